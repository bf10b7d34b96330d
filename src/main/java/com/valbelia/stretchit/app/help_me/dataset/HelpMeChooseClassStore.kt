/*
 * Holds the answers collected while helping a user choose a class, as nullable mutable fields that
 * start unset, and derives program data from them. Both programId and getProgramName look up the
 * goal and focus pair through getAfterFocusData.
 */
package com.valbelia.stretchit.app.help_me.dataset

import android.content.Context
import com.valbelia.stretchit.app.chat_onboarding.dataset.getAfterFocusData
import com.valbelia.stretchit.app.help_me.views.help_files.GoalsRes
import com.valbelia.stretchit.app.lessons.dataset.Duration
import com.valbelia.stretchit.core_lib.dataset.Trainer
import java.util.Date

data class HelpMeChooseClassStore(
    var regimen: Int? = null,
    var goal: GoalsRes? = null,
    var focus: Int? = null,
    var familiar: Int? = null,
    var flexible: Int? = null,
    var durations: Set<Duration>? = null,
    var trainers: Set<Trainer>? = null,
    var reminderTime: Date? = null,
    var daysCount: Int? = null,
    var classesPerWeek: Int? = null,
    var isNotify: Boolean? = null,
) {
    /**
     * Resets the answer tied to the given parameter; any other RemoveParam value leaves every
     * field as it is.
     */
    fun clearParam(param: RemoveParam) {
        when (param) {
            RemoveParam.Familiar -> familiar = null
            RemoveParam.Flexibility -> flexible = null
            RemoveParam.Program -> focus = null
            RemoveParam.Regimen -> regimen = null
            else -> {}
        }
    }

    val programLevel get() = getProgramLevelMapper(flexible, familiar)

    /**
     * Any exception from the lookup, including an unset focus, yields 0.
     */
    val programId: Int get() {
        return try {
            getAfterFocusData(GoalsRes.getGoal(goal?.resId), focus!!).programId
        } catch (ignored: Exception) {
            0
        }
    }

    fun getProgramName(context: Context): String {
        return try {
            // If the lookup throws, focus itself is read as a string resource id.
            context.getString(getAfterFocusData(goal!!, focus!!).programName)
        } catch (e: Exception) {
            context.getString(focus!!)
        }
    }

    fun isShowButtonForFocus(): Boolean {
        return goal == GoalsRes.AchieveSplits
    }
}
