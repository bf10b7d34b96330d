/*
 * Koin module that builds a new report view model on each injection, backed by the navigator's
 * achievement repository.
 */
package com.valbelia.stretchit.app.statistics.reportAchievement

import com.valbelia.stretchit.core_lib.extensions.featuresNavigator
import org.koin.dsl.module

val reportAchievementModule = module {
    factory { ReportAchievementViewModel(featuresNavigator.achievementRepository) }
}
