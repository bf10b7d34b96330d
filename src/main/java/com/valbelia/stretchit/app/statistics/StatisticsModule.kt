/*
 * Registers Koin factories, so each request for the statistics presenter or view model builds a
 * new instance.
 */
package com.valbelia.stretchit.app.statistics

import com.valbelia.stretchit.core_lib.extensions.featuresNavigator
import org.koin.dsl.module

val statisticsScreenModule = module {
    factory { StatisticsPresenter(get(), get()) }
    factory { StatisticsViewModel(featuresNavigator.achievementRepository) }
}
