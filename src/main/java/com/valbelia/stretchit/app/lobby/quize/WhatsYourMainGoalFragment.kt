/*
 * Shows the quiz step that asks for the user's main goal as a Compose list of nine options inside
 * a fragment. Picking an option stores the value it hands back in QuizeStore.goal and asks the
 * host's LobbyNavigation to move forward. Skipping clears the goal and calls previousStep instead.
 * The host activity must implement LobbyNavigation, since both actions and the dimmed flag read
 * it.
 */
package com.valbelia.stretchit.app.lobby.quize

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.lobby.LobbyNavigation
import com.valbelia.stretchit.app.lobby.quize.ui.LabelVariant
import com.valbelia.stretchit.app.lobby.quize.ui.VariantsScreen
import com.valbelia.stretchit.app.logged_onboarding.LoggedOnboardingActivity
import com.valbelia.stretchit.core_lib.extensions.setMargins
import com.valbelia.stretchit.utils.sendViewScreenEvent
import com.valbelia.stretchit.utils.ViewScreens

class WhatsYourMainGoalFragment : Fragment() {

    /**
     * Set in onAttach only when the host context implements LobbyNavigation; reading it before
     * then, or under any other host, throws UninitializedPropertyAccessException.
     */
    private lateinit var navigation: LobbyNavigation

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LobbyNavigation) navigation = context
    }

    private fun nextStep(id: Int) {
        // Written before navigating, so the value is already in place when nextStep() runs.
        QuizeStore.goal = id
        navigation.nextStep()
    }

    private fun skip() {
        // Clears any goal chosen earlier, so a skipped step leaves no stale answer behind.
        QuizeStore.goal = null
        navigation.previousStep()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the event is sent again each time the fragment comes back to the
        // foreground.
        sendViewScreenEvent(ViewScreens.QUIZE_MAIN_GOAL)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            // Each option passes the Int that its LabelVariant callback receives to nextStep; the
            // list is rebuilt whenever this content recomposes.
            val labels = listOf(
                LabelVariant(R.string.what_is_your_main_goal_improve_health) {
                    nextStep(it)
                },
                LabelVariant(R.string.what_is_your_main_goal_alleviate_body_aches) {
                    nextStep(it)
                },
                LabelVariant(R.string.what_is_your_main_goal_achieve_splits) {
                    nextStep(it)
                },
                LabelVariant(R.string.what_is_your_main_goal_achieve_flexibility_goals) {
                    nextStep(it)
                },
                LabelVariant(
                    R.string.what_is_your_main_goal_improve_fitness_performance
                ) {
                    nextStep(it)
                },
                LabelVariant(
                    R.string.what_is_your_main_goal_release_stiffness
                ) {
                    nextStep(it)
                },
                LabelVariant(
                    R.string.what_is_your_main_goal_stay_young
                ) {
                    nextStep(it)
                },
                LabelVariant(
                    R.string.what_is_your_main_goal_reduce_stress
                ) {
                    nextStep(it)
                },
                LabelVariant(
                    R.string.what_is_your_main_goal_feel_happier
                ) {
                    nextStep(it)
                },
            )
            // dimmed is true for any host that is not a LoggedOnboardingActivity; onSkip routes to
            // skip().
            VariantsScreen(
                progress = 8,
                title = R.string.what_is_your_main_goal,
                items = labels,
                dimmed = navigation !is LoggedOnboardingActivity,
                onSkip = { skip() }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applies the system window's top inset as the root view's top margin; returning
        // windowInsets unchanged leaves them unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, windowInsets ->
            view.setMargins(top = windowInsets.systemWindowInsetTop)
            windowInsets
        }
    }

}
