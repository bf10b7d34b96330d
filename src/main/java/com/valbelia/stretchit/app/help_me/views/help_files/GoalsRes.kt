/*
 * Lists the help-me goals, each tied to a string resource id that also serves as the key for
 * looking the goal up.
 */
package com.valbelia.stretchit.app.help_me.views.help_files

import com.valbelia.stretchit.R

enum class GoalsRes(
    val resId: Int
) {
    ImproveHealth(
        resId = R.string.help_me_goal_improve_health,
    ),
    AlleviateBodyAches(
        resId = R.string.help_me_goal_alleviate_body_aches
    ),
    AchieveSplits(
        resId = R.string.help_me_goal_achieve_splits
    ),
    MobilityFlexibility(
        resId = R.string.help_me_goal_mobility_flexibility
    ),
    ImproveFitnessPerformance(
        resId = R.string.help_me_goal_improve_fitness_performance
    ),
    ReleaseStiffness(
        resId = R.string.help_me_goal_release_stiffness
    ),
    ReduceStress(
        resId = R.string.help_me_goal_reduce_stress
    ),
    ;

    companion object {
        /**
         * Scans entries for the one whose resId equals the argument; a null or unknown id matches
         * none and first throws NoSuchElementException.
         */
        fun getGoal(
            integer: Int?
        ) = entries.first { it.resId == integer }
    }
}
