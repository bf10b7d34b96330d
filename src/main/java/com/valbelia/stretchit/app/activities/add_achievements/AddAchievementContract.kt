/*
 * Defines the add-achievement screen contract: Event values carry user actions in, State holds the
 * snapshot to render, and Effect carries one-off outcomes out, either an error or the saved
 * Achievement.
 */
package com.valbelia.stretchit.app.activities.add_achievements

import android.net.Uri
import com.valbelia.stretchit.core_lib.dataset.Achievement
import com.valbelia.stretchit.core_lib.dataset.AchievementType
import java.util.Date

interface AddAchievementContract{

    sealed class Effect{
        class ShowError(val error:Throwable):Effect()

        class Added(val achievement:Achievement):Effect()
    }

    sealed class Event{

        class SetMedia(val uri:Uri):Event()

        data object PickMedia : Event()

        data object ClearMedia : Event()

        class SelectAchievementType(val value:AchievementType):Event()

        /**
         * Carries no target value, unlike SelectDate, so the new visibility must come from the
         * current State flag.
         */
        data object TogglePickerVisibility : Event()

        data object ToggleDatePickerVisibility : Event()

        /**
         * The date arrives as a String, matching State.date rather than the Date values in
         * allowedDates.
         */
        class SelectDate(val value:String):Event()

        data object Save : Event()

        data object Close : Event()

    }

    data class State(
        val achievementTypes:List<AchievementType>,
        val isLoading:Boolean,
        val date:String,
        val isPickerVisible:Boolean,
        val selectedAchievement:AchievementType?,
        val mediaUri:Uri?,
        val isDatePickerVisible: Boolean,
        val allowedDates:List<Date>
    )

}
