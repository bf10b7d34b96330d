/*
 * Shows a Compose list of start-challenge choices that depends on the goal already saved in
 * QuizeStore.goal, and logs a screen-view event named after that goal when the screen starts.
 * Tapping a choice writes its Int into QuizeStore.program and asks the host to go to the next
 * step. Skipping sets QuizeStore.program to null and asks the host for the previous step. The host
 * activity supplies navigation in onAttach, so the fragment must be attached to a LobbyNavigation
 * host before any choice or skip runs. QuizeStore is shared state: goal is only read here, and
 * program is only written.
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
import com.valbelia.stretchit.core_lib.extensions.setMargins
import com.valbelia.stretchit.utils.sendViewScreenEvent

class ProgramPickerFragment : Fragment() {

    /**
     * Assigned only in onAttach, so calling nextStep or skip under a host that is not a
     * LobbyNavigation throws UninitializedPropertyAccessException.
     */
    private lateinit var navigation: LobbyNavigation

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A host of any other type is ignored without an error and leaves navigation unset.
        if (context is LobbyNavigation) navigation = context
    }

    /**
     * Every LabelVariant in itemsList passes this function by reference, so whatever Int the item
     * callback supplies is stored as the chosen program. The store is written before navigating,
     * so the next step already sees the choice.
     */
    private fun nextStep(id: Int) {
        QuizeStore.program = id
        navigation.nextStep()
    }

    /**
     * Clears any earlier choice so that a later step does not see a stale program, then steps
     * backward.
     */
    private fun skip() {
        QuizeStore.program = null
        navigation.previousStep()
    }


    override fun onStart() {
        super.onStart()
        // The event name is chosen on every start, so returning to the screen logs it again. A
        // goal that matches none of the nine branches, including null, sends an empty string.
        sendViewScreenEvent(
            when (QuizeStore.goal) {
                R.string.what_is_your_main_goal_improve_health -> "survey-step2-improve-health"
                R.string.what_is_your_main_goal_alleviate_body_aches -> "survey-step2-alleviate-body-aches"
                R.string.what_is_your_main_goal_achieve_flexibility_goals -> "survey-step2-achieve-flexibility-goals"
                R.string.what_is_your_main_goal_achieve_splits -> "survey-step2-achieve-splits"
                R.string.what_is_your_main_goal_improve_fitness_performance -> "survey-step2-improve-fitness-performance"
                R.string.what_is_your_main_goal_release_stiffness -> "survey-step2-release-stiffness"
                R.string.what_is_your_main_goal_stay_young -> "survey-step2-stay-young"
                R.string.what_is_your_main_goal_reduce_stress -> "survey-step2-reduce-stress"
                R.string.what_is_your_main_goal_feel_happier -> "survey-step2-fill-happier"
                else -> ""
            }
        )
    }


    /**
     * This is a getter, not a stored field, so each read rebuilds a fresh list from the current
     * QuizeStore.goal. Several goals reuse the same challenge ids, and reduce_stress and
     * feel_happier produce identical eight-item lists. For example, achieve_splits yields four
     * items (challenges 15, 16, 17, 18), while an unknown goal yields an empty list. An empty list
     * gives the screen no choices, so onSkip is the only action left.
     */
    private val itemsList: List<LabelVariant>
        get() = when (QuizeStore.goal) {
            R.string.what_is_your_main_goal_improve_health -> listOf(
                LabelVariant(R.string.what_is_your_start_challenge_1, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_2, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_3, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_4, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_5, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_6, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_7, ::nextStep),
            )
            R.string.what_is_your_main_goal_alleviate_body_aches -> listOf(
                LabelVariant(R.string.what_is_your_start_challenge_3, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_8, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_9, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_5, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_7, ::nextStep),
            )
            R.string.what_is_your_main_goal_achieve_splits -> listOf(
                LabelVariant(R.string.what_is_your_start_challenge_15, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_16, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_17, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_18, ::nextStep),
            )
            R.string.what_is_your_main_goal_achieve_flexibility_goals -> listOf(
                LabelVariant(R.string.what_is_your_start_challenge_10, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_11, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_12, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_13, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_14, ::nextStep),
            )
            R.string.what_is_your_main_goal_improve_fitness_performance -> listOf(
                LabelVariant(R.string.what_is_your_start_challenge_7, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_13, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_2, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_10, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_11, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_12, ::nextStep),
            )
            R.string.what_is_your_main_goal_release_stiffness -> listOf(
                LabelVariant(R.string.what_is_your_start_challenge_7, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_5, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_2, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_3, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_13, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_14, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_1, ::nextStep),
            )
            R.string.what_is_your_main_goal_stay_young -> listOf(
                LabelVariant(R.string.what_is_your_start_challenge_1, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_2, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_19, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_3, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_8, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_6, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_20, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_13, ::nextStep),
            )
            R.string.what_is_your_main_goal_reduce_stress -> listOf(
                LabelVariant(R.string.what_is_your_start_challenge_1, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_21, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_4, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_3, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_8, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_9, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_5, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_7, ::nextStep),
            )
            R.string.what_is_your_main_goal_feel_happier -> listOf(
                LabelVariant(R.string.what_is_your_start_challenge_1, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_21, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_4, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_3, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_8, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_9, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_5, ::nextStep),
                LabelVariant(R.string.what_is_your_start_challenge_7, ::nextStep),
            )
            else -> listOf()
        }

    /**
     * The return type is narrowed from View to ComposeView, which is allowed because Kotlin return
     * types are covariant.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        // The view is built in code rather than inflated from a layout, so the inflater and
        // container are unused.
        return ComposeView(requireContext()).apply {
            // itemsList is read inside the composable content, so the goal is sampled when the
            // content composes, not when the view is created.
            setContent {
                // progress is fixed at 16 and the title resource is fixed. Only the items depend
                // on the stored goal.
                VariantsScreen(
                    progress = 16,
                    title = R.string.what_is_your_start_challenge,
                    items = itemsList,
                    onSkip = ::skip
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each time window insets are dispatched, the root view's top margin is set to the system
        // window top inset, which keeps the content below the status bar. The insets are returned
        // unchanged rather than consumed, so the same insets continue to reach other listeners.
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            v.setMargins(top = insets.systemWindowInsetTop)
            insets
        }
    }
}
