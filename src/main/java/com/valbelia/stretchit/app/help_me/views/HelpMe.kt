/*
 * Builds the steps of a stretching survey as HelpMeChooseClassFragment instances, each configured
 * with a HelpMeQuizeData that holds a title string, the answer options and the callbacks for show,
 * skip and back. Every option lambda forwards a fixed string resource id to a select method on the
 * HelpMeNavigation passed in, so an answer is identified by that id. Skip and back handlers first
 * log a tap event under the step's screen name and then call skip or previousStep. The shown
 * handler logs a view event under that same name. The lambdas capture the navigation object, so
 * each fragment keeps calling the instance it was built with.
 */
package com.valbelia.stretchit.app.help_me.views

import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.help_me.HelpMeNavigation
import com.valbelia.stretchit.app.help_me.dataset.RemoveParam
import com.valbelia.stretchit.app.help_me.views.help_files.HelpMeQuizeData
import com.valbelia.stretchit.app.lobby.quize.ui.LabelVariant
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.sendViewScreenEvent

/**
 * Holds no state: each factory builds a new fragment and new callbacks on every call.
 */
object HelpMe {
    /**
     * Five options, each wired to its own handler, plus back and skip buttons and a view event
     * logged under the step3 screen name.
     */
    fun getFamiliarFragment(navigation: HelpMeNavigation): HelpMeChooseClassFragment {
        return HelpMeChooseClassFragment(
            HelpMeQuizeData(
                title = R.string.familiar_with_stretching,
                items = listOf(
                    LabelVariant(R.string.what_is_your_familiar_with_stretching_1) { onFamiliarOption1(navigation, it) },
                    LabelVariant(R.string.what_is_your_familiar_with_stretching_2) { onFamiliarOption2(navigation, it) },
                    LabelVariant(R.string.what_is_your_familiar_with_stretching_3) { onFamiliarOption3(navigation, it) },
                    LabelVariant(R.string.what_is_your_familiar_with_stretching_4) { onFamiliarOption4(navigation, it) },
                    LabelVariant(R.string.what_is_your_familiar_with_stretching_5) { onFamiliarOption5(navigation, it) }
                ),
                isShowBackButton = true,
                isShowSkipButton = true,
                onScreenShowed = { onFamiliarScreenShown() },
                skip = { cancelFamiliar(navigation) },
                back = { backFamiliar(navigation) }
            )
        )
    }

    /**
     * Same shape as the familiar step but with three options; its events use the step4 screen
     * name.
     */
    fun getFlexibleFragment(navigation: HelpMeNavigation): HelpMeChooseClassFragment {
        return HelpMeChooseClassFragment(
            HelpMeQuizeData(
                title = R.string.are_you_flexible,
                items = listOf(
                    LabelVariant(R.string.what_is_your_are_you_flexible_1) { onFlexibleOption1(navigation, it) },
                    LabelVariant(R.string.what_is_your_are_you_flexible_2) { onFlexibleOption2(navigation, it) },
                    LabelVariant(R.string.what_is_your_are_you_flexible_3) { onFlexibleOption3(navigation, it) }
                ),
                isShowBackButton = true,
                isShowSkipButton = true,
                onScreenShowed = { onFlexibleScreenShown() },
                skip = { cancelFlexible(navigation) },
                back = { backFlexible(navigation) }
            )
        )
    }

    /**
     * Title, hint, button flags and callbacks come from getFocusOnScreenData called with null,
     * while the option list comes from getItemsList(navigation). The HelpMeQuizeData arguments
     * here are positional, so they must stay in the order of its constructor's parameters or
     * values land in the wrong fields.
     */
    fun getFocusFragment(navigation: HelpMeNavigation): HelpMeChooseClassFragment {
        val focusOnScreenData = getFocusOnScreenData(null, navigation)
        return HelpMeChooseClassFragment(
            HelpMeQuizeData(focusOnScreenData.title, focusOnScreenData.hint, getItemsList(navigation), focusOnScreenData.isShowBackButton, focusOnScreenData.isShowSkipButton, focusOnScreenData.onScreenShowed, focusOnScreenData.skip, focusOnScreenData.back)
        )
    }

    /**
     * The goals step is built entirely by getGoalScreenData; this only wraps the result in the
     * fragment.
     */
    fun getGoalsFragment(navigation: HelpMeNavigation): HelpMeChooseClassFragment {
        return HelpMeChooseClassFragment(getGoalScreenData(navigation))
    }

    /**
     * Two answers, both reported through selectRegimen; this step logs its events as step0 of the
     * survey.
     */
    fun getRegimenFragment(navigation: HelpMeNavigation): HelpMeChooseClassFragment {
        return HelpMeChooseClassFragment(
            HelpMeQuizeData(
                title = R.string.what_would_you_do,
                items = listOf(
                    LabelVariant(R.string.rec_yes_of_course) { onRegimenOption1(navigation, it) },
                    LabelVariant(R.string.no_i_prefer) { onRegimenOption2(navigation, it) }
                ),
                isShowBackButton = true,
                isShowSkipButton = true,
                onScreenShowed = { onRegimenScreenShown() },
                skip = { cancelRegimen(navigation) },
                back = { backRegimen(navigation) }
            )
        )
    }

    /**
     * Each familiar handler passes its own option's label id to selectFamiliar, so the stored
     * answer is the same resource as the text the user tapped.
     */
    private fun onFamiliarOption1(helpMeNavigation: HelpMeNavigation, i: Int) {
        helpMeNavigation.selectFamiliar(R.string.what_is_your_familiar_with_stretching_1)
    }

    private fun onFamiliarOption2(helpMeNavigation: HelpMeNavigation, i: Int) {
        helpMeNavigation.selectFamiliar(R.string.what_is_your_familiar_with_stretching_2)
    }

    private fun onFamiliarOption3(helpMeNavigation: HelpMeNavigation, i: Int) {
        helpMeNavigation.selectFamiliar(R.string.what_is_your_familiar_with_stretching_3)
    }

    private fun onFamiliarOption4(helpMeNavigation: HelpMeNavigation, i: Int) {
        helpMeNavigation.selectFamiliar(R.string.what_is_your_familiar_with_stretching_4)
    }

    private fun onFamiliarOption5(helpMeNavigation: HelpMeNavigation, i: Int) {
        helpMeNavigation.selectFamiliar(R.string.what_is_your_familiar_with_stretching_5)
    }

    /**
     * Runs from the fragment's onStart, so the view event is logged each time the step starts
     * again, not only on first display.
     */
    private fun onFamiliarScreenShown() {
        sendViewScreenEvent("home-survey-step3-familiar-with-stretching")
    }

    /**
     * The tap is logged with action cancel before navigation, under the same screen name as the
     * view event so the two can be matched.
     */
    private fun cancelFamiliar(helpMeNavigation: HelpMeNavigation) {
        sendTapButtonEvent("home-survey-step3-familiar-with-stretching", "cancel")
        helpMeNavigation.skip()
    }

    /**
     * After logging the back tap, RemoveParam.Familiar is passed to previousStep to name this
     * step.
     */
    private fun backFamiliar(helpMeNavigation: HelpMeNavigation) {
        sendTapButtonEvent("home-survey-step3-familiar-with-stretching", "back")
        helpMeNavigation.previousStep(RemoveParam.Familiar)
    }

    /**
     * Flexible handlers mirror the familiar ones: each option's own label id goes to
     * selectFlexible.
     */
    private fun onFlexibleOption1(helpMeNavigation: HelpMeNavigation, i: Int) {
        helpMeNavigation.selectFlexible(R.string.what_is_your_are_you_flexible_1)
    }

    private fun onFlexibleOption2(helpMeNavigation: HelpMeNavigation, i: Int) {
        helpMeNavigation.selectFlexible(R.string.what_is_your_are_you_flexible_2)
    }

    private fun onFlexibleOption3(helpMeNavigation: HelpMeNavigation, i: Int) {
        helpMeNavigation.selectFlexible(R.string.what_is_your_are_you_flexible_3)
    }

    private fun onFlexibleScreenShown() {
        sendViewScreenEvent("home-survey-step4-are-you-flexible")
    }

    /**
     * Same cancel path as the other steps, logged under the step4 screen name.
     */
    private fun cancelFlexible(helpMeNavigation: HelpMeNavigation) {
        sendTapButtonEvent("home-survey-step4-are-you-flexible", "cancel")
        helpMeNavigation.skip()
    }

    /**
     * Back from this step passes RemoveParam.Flexibility to previousStep.
     */
    private fun backFlexible(helpMeNavigation: HelpMeNavigation) {
        sendTapButtonEvent("home-survey-step4-are-you-flexible", "back")
        helpMeNavigation.previousStep(RemoveParam.Flexibility)
    }

    private fun onRegimenOption1(helpMeNavigation: HelpMeNavigation, i: Int) {
        // The one-class answer is stored as take_class, the id HelpMeViewModel compares (2131952873).
        helpMeNavigation.selectRegimen(R.string.take_class)
    }

    /**
     * The second answer stores the same id as its label, no_i_prefer.
     */
    private fun onRegimenOption2(helpMeNavigation: HelpMeNavigation, i: Int) {
        helpMeNavigation.selectRegimen(R.string.no_i_prefer)
    }

    private fun onRegimenScreenShown() {
        sendViewScreenEvent("home-survey-step0-what-to-do")
    }

    private fun cancelRegimen(helpMeNavigation: HelpMeNavigation) {
        sendTapButtonEvent("home-survey-step0-what-to-do", "cancel")
        helpMeNavigation.skip()
    }

    /**
     * Logs the back tap, then passes RemoveParam.Regimen to previousStep.
     */
    private fun backRegimen(helpMeNavigation: HelpMeNavigation) {
        sendTapButtonEvent("home-survey-step0-what-to-do", "back")
        helpMeNavigation.previousStep(RemoveParam.Regimen)
    }
}
