/*
 * Builds the data for the two help-me quiz screens: the goal choice and the focus choice that
 * depends on the goal already stored in the navigation. The goal screen maps every GoalsRes entry
 * to a label whose tap calls selectGoal. The focus screen reads nav.goal to pick its analytics
 * name, an optional description and its labels through getItemsList and getFocusOnResources. When
 * a focus tap hits a program that is already connected, the pick dialog opens, and one of its
 * actions leads to the cancel dialog. Both screens handle cancel with skip and back with
 * previousStep(RemoveParam.Program).
 */
package com.valbelia.stretchit.app.help_me.views

import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.help_me.HelpMeNavigation
import com.valbelia.stretchit.app.help_me.HelpMeViewModel
import com.valbelia.stretchit.app.help_me.dataset.RemoveParam
import com.valbelia.stretchit.app.help_me.getAlreadyConnectedProgramPickDialog
import com.valbelia.stretchit.app.help_me.views.help_files.GoalsRes
import com.valbelia.stretchit.app.help_me.views.help_files.HelpMeQuizeData
import com.valbelia.stretchit.app.help_me.views.help_files.getNavigationStub
import com.valbelia.stretchit.app.lobby.quize.ui.LabelVariant
import com.valbelia.stretchit.core_lib.utils.getAlertDialogBuilder
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.sendViewScreenEvent

// Asks whether the already connected program should be cancelled before selecting the new focus
private fun showCancelProgramDialog(navigation: HelpMeNavigation, withData: Int) {
    // All events from this dialog are logged under this one fixed screen name, whichever goal is
    // active.
    val screenName = "home-survey-step2-achieve-splits"
    sendTapButtonEvent(screenName, "cancel-program")
    // The description is filled with the connected program value for this focus, or with an empty
    // string when isProgramConnected returns null.
    navigation.activity.getAlertDialogBuilder()
        .setTitle(R.string.cancel_program_title)
        .setMessage(
            navigation.activity.getString(
                R.string.cancel_program_description,
                navigation.isProgramConnected(withData).orEmpty()
            )
        )
        .setPositiveButton(R.string.action_yes) { _, _ ->
            HelpMeViewModel.isCancelProgram = true
            // The flag is set before selectFocus runs, so anything that reads it during or after
            // the selection already sees true.
            sendTapButtonEvent(screenName, "cancel-program-yes")
            navigation.selectFocus(withData)
        }
        .setNegativeButton(R.string.action_no) { d, _ ->
            sendTapButtonEvent(screenName, "cancel-program-no")
            // Declining only closes the dialog: no focus is selected and isCancelProgram is left
            // unchanged.
            d.cancel()
        }
        .show()
}

fun getGoalScreenData(navigation: HelpMeNavigation?): HelpMeQuizeData {
    // With a null navigation, a stub built with no goal id is used, so the screen data can still
    // be built.
    val nav = navigation ?: getNavigationStub(null)
    return HelpMeQuizeData(
        R.string.help_me_goal_title,
        null,
        GoalsRes.entries.map {
            // The bound reference keeps the nav chosen above, so taps reach the stub when
            // navigation was null.
            LabelVariant(it.resId, nav::selectGoal)
        },
        true,
        true,
        { sendViewScreenEvent("home-survey-step1-main-goal") },
        {
            // Cancel logs its tap and then leaves the survey through skip.
            sendTapButtonEvent("home-survey-step1-main-goal", "cancel")
            nav.skip()
        },
        {
            sendTapButtonEvent("home-survey-step1-main-goal", "back")
            // Back logs its tap and returns one step, removing the Program parameter.
            nav.previousStep(RemoveParam.Program)
        },
    )
}

internal fun getItemsList(navigation: HelpMeNavigation): List<LabelVariant> {
    // A non-null isProgramConnected result means a program is already attached to this focus. The
    // let block ends with show(), which returns Unit and never null, so the elvis branch runs only
    // when there is no connected program.
    val onFocusSelected: (Int) -> Unit = { withData ->
        navigation.isProgramConnected(withData)?.let {
            sendTapButtonEvent("already-connected-program", "opened")
            navigation.activity.getAlreadyConnectedProgramPickDialog(
                navigation.isProgramConnected(withData).orEmpty(),
                { showCancelProgramDialog(navigation, withData) },
                {}
            ).show(navigation.activity.supportFragmentManager, null)
        } ?: navigation.selectFocus(withData)
    }
    // The stored goal is turned back into its GoalsRes entry, and every focus string id becomes a
    // label that shares the same tap handler.
    return getFocusOnResources(GoalsRes.getGoal(navigation.goal)).map {
        LabelVariant(it, onFocusSelected)
    }
}

/**
 * The when has no else branch, so adding a GoalsRes entry stops compilation until a list is given
 * here. The list sizes per goal are 6, 6, 8, 3, 7, 5 and 6.
 */
fun getFocusOnResources(goalRes: GoalsRes): List<Int> = when(goalRes){
    GoalsRes.ImproveHealth -> listOf(
        R.string.focus_on_via_improve_health_1,
        R.string.focus_on_via_improve_health_2,
        R.string.focus_on_via_improve_health_3,
        R.string.focus_on_via_improve_health_4,
        R.string.focus_on_via_improve_health_5,
        R.string.focus_on_via_improve_health_6,
    )
    GoalsRes.AlleviateBodyAches -> listOf(
        R.string.focus_on_via_alleviate_body_aches_1,
        R.string.focus_on_via_alleviate_body_aches_2,
        R.string.focus_on_via_alleviate_body_aches_3,
        R.string.focus_on_via_alleviate_body_aches_4,
        R.string.focus_on_via_alleviate_body_aches_5,
        R.string.focus_on_via_alleviate_body_aches_6,
        )
    GoalsRes.MobilityFlexibility -> listOf(
        R.string.focus_on_via_mobility_and_flexibility_1,
        R.string.focus_on_via_mobility_and_flexibility_2,
        R.string.focus_on_via_mobility_and_flexibility_3,
        R.string.focus_on_via_mobility_and_flexibility_4,
        R.string.focus_on_via_mobility_and_flexibility_5,
        R.string.focus_on_via_mobility_and_flexibility_6,
        R.string.focus_on_via_mobility_and_flexibility_7,
        R.string.focus_on_via_mobility_and_flexibility_8,
        )
    GoalsRes.AchieveSplits -> listOf(
        R.string.focus_on_via_achieve_splits_1,
        R.string.focus_on_via_achieve_splits_2,
        R.string.focus_on_via_achieve_splits_3
        )
    GoalsRes.ImproveFitnessPerformance -> listOf(
        R.string.focus_on_via_improve_fitness_perfomance_1,
        R.string.focus_on_via_improve_fitness_perfomance_2,
        R.string.focus_on_via_improve_fitness_perfomance_3,
        R.string.focus_on_via_improve_fitness_perfomance_4,
        R.string.focus_on_via_improve_fitness_perfomance_5,
        R.string.focus_on_via_improve_fitness_perfomance_6,
        R.string.focus_on_via_improve_fitness_perfomance_7,
        )
    GoalsRes.ReleaseStiffness -> listOf(
        R.string.focus_on_via_release_stiffness_1,
        R.string.focus_on_via_release_stiffness_2,
        R.string.focus_on_via_release_stiffness_3,
        R.string.focus_on_via_release_stiffness_4,
        R.string.focus_on_via_release_stiffness_5,
        )
    GoalsRes.ReduceStress -> listOf(
        R.string.focus_on_via_reduce_stress_1,
        R.string.focus_on_via_reduce_stress_2,
        R.string.focus_on_via_reduce_stress_3,
        R.string.focus_on_via_reduce_stress_4,
        R.string.focus_on_via_reduce_stress_5,
        R.string.focus_on_via_reduce_stress_6,
        )
}

/**
 * res is used only to seed the stub when navigation is null. A real navigation supplies its own
 * goal.
 */
fun getFocusOnScreenData(res: GoalsRes?, navigation: HelpMeNavigation?): HelpMeQuizeData {
    val nav = navigation ?: getNavigationStub(res?.resId)
    // Each goal maps to its own step-2 analytics name, logged when the screen is viewed.
    val screenName = when (GoalsRes.getGoal(nav.goal)) {
        GoalsRes.ImproveHealth -> "home-survey-step2-improve-health"
        GoalsRes.AlleviateBodyAches -> "home-survey-step2-alleviate-body-aches"
        GoalsRes.MobilityFlexibility -> "home-survey-step2-mobility-and-flexibility"
        GoalsRes.AchieveSplits -> "home-survey-step2-achieve-splits"
        GoalsRes.ImproveFitnessPerformance -> "home-survey-step2-improve-fitness-performance"
        GoalsRes.ReleaseStiffness -> "home-survey-step2-release-stiffness"
        GoalsRes.ReduceStress -> "home-survey-step2-reduce-stress"
    }
    return HelpMeQuizeData(
        R.string.help_me_select_focus_title,
        when (GoalsRes.getGoal(nav.goal)) {
            // Only this goal shows a description under the title. Every other goal passes null.
            GoalsRes.ImproveFitnessPerformance -> R.string.help_me_improve_fitness_performance_description
            else -> null
        },
        getItemsList(nav),
        true,
        true,
        { sendViewScreenEvent(screenName) },
        {
            // Cancel and back behave as on the goal screen and log under the step-1 name.
            sendTapButtonEvent("home-survey-step1-main-goal", "cancel")
            nav.skip()
        },
        {
            sendTapButtonEvent("home-survey-step1-main-goal", "back")
            nav.previousStep(RemoveParam.Program)
        },
    )
}
