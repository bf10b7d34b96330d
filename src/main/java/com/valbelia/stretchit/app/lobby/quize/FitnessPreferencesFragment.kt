/*
 * Shows one quiz step as a Compose screen with ten fitness-preference options and records the
 * user's choice. Choosing an option stores the Int that VariantsScreen passes back into
 * QuizeStore.preference and moves the host's LobbyNavigation forward, while the skip action clears
 * that value and steps back. The navigation reference is taken from the host in onAttach, so the
 * host activity must implement LobbyNavigation before either callback runs. QuizeStore is shared
 * with the other quiz steps.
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
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendViewScreenEvent

class FitnessPreferencesFragment : Fragment() {

    /**
     * Set only when the attached context implements LobbyNavigation; there is no fallback.
     */
    private lateinit var navigation: LobbyNavigation

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LobbyNavigation) {
            navigation = context
        }
    }

    /**
     * Receives whatever Int VariantsScreen passes for the tapped option and stores it before
     * advancing, so the next step already sees the value.
     */
    private fun nextStep(id: Int) {
        QuizeStore.preference = id
        navigation.nextStep()
    }

    /**
     * Clears any earlier answer so a skipped question does not keep a stale preference, then moves
     * to the previous step.
     */
    private fun skip() {
        QuizeStore.preference = null
        navigation.previousStep()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the screen event fires again each time the fragment returns to
        // the foreground.
        sendViewScreenEvent(ViewScreens.QUIZE_FITNESS)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                VariantsScreen(
                    56,
                    R.string.what_is_your_fitness_preference,
                    listOf(
                        LabelVariant(R.string.what_is_your_fitness_preference_1, ::nextStep),
                        LabelVariant(R.string.what_is_your_fitness_preference_2, ::nextStep),
                        LabelVariant(R.string.what_is_your_fitness_preference_3, ::nextStep),
                        LabelVariant(R.string.what_is_your_fitness_preference_4, ::nextStep),
                        LabelVariant(R.string.what_is_your_fitness_preference_5, ::nextStep),
                        LabelVariant(R.string.what_is_your_fitness_preference_6, ::nextStep),
                        LabelVariant(R.string.what_is_your_fitness_preference_7, ::nextStep),
                        LabelVariant(R.string.what_is_your_fitness_preference_8, ::nextStep),
                        LabelVariant(R.string.what_is_your_fitness_preference_9, ::nextStep),
                        LabelVariant(R.string.what_is_your_fitness_preference_10, ::nextStep),
                    ),
                ) { skip() }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adds the top system-window inset as a top margin so the content sits below the status
        // bar; the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            view.setMargins(top = insets.systemWindowInsetTop)
            insets
        }
    }
}
