/*
 * Koin module creating a fresh EditAchievementViewModel per request, backed by featuresNavigator's
 * achievement repository.
 */
package com.valbelia.stretchit.app.statistics.editAchievement

import com.valbelia.stretchit.core_lib.extensions.featuresNavigator
import org.koin.dsl.module

val editAchievementModule = module {
    factory { EditAchievementViewModel(featuresNavigator.achievementRepository) }
}
