/*
 * Defines the closed set of actions the activities code can emit, several carrying a payload such
 * as a period, achievement, media item or scheduled event. Because the class is sealed, a `when`
 * over ActivityAction can be exhaustive, so a new subclass must be handled everywhere such a
 * `when` exists.
 */
package com.valbelia.stretchit.app.activities.dataset

import android.graphics.drawable.Drawable
import com.valbelia.stretchit.core_lib.dataset.Achievement
import com.valbelia.stretchit.core_lib.dataset.Media
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.core_lib.dataset.StatisticPeriod

sealed class ActivityAction {
    class ChangePeriod(val period: StatisticPeriod): ActivityAction()
    data object OpenAllAchievements : ActivityAction()
    class OpenAchievement(val achievement: Achievement): ActivityAction()
    data object AddAchievements : ActivityAction()
    data object AddPhoto : ActivityAction()
    data object OpenAllPhotos : ActivityAction()
    /**
     * The drawable is nullable, so handlers must accept a null drawable alongside the Media.
     */
    class OpenPhoto(val photos: Media, val drawable: Drawable?): ActivityAction()
    data object OpenAllTrainings : ActivityAction()
    class OpenTraining(val event: ScheduledEvent): ActivityAction()
    data object OpenStatuses : ActivityAction()
}
