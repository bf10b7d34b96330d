/*
 * Presents the stretching-familiarity quiz question as a Compose screen with five answer choices
 * inside a plain fragment. Picking a choice stores its id in QuizeStore.familiar and moves
 * navigation forward. Skipping clears that value and calls previousStep instead. The navigation
 * handle is taken from the host when the fragment attaches, and both callbacks depend on it.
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

class FamiliarFragment : Fragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The lateinit field is set only when the host implements LobbyNavigation, which nextStep
        // and skip rely on.
        if (context is LobbyNavigation) navigation = context
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, so the event repeats whenever the fragment becomes visible again.
        sendViewScreenEvent(ViewScreens.QUIZE_FAMILIAR)
    }

    private lateinit var navigation: LobbyNavigation

    private fun nextStep(id: Int) {
        QuizeStore.familiar = id
        navigation.nextStep()
    }

    private fun skip() {
        // Null marks the question as unanswered instead of keeping an earlier choice.
        QuizeStore.familiar = null
        navigation.previousStep()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // All five variants route to nextStep, so the stored id depends on the value LabelVariant
        // passes to the callback.
        setContent {
            VariantsScreen(
                progress = 24,
                title = R.string.what_is_your_familiar_with_stretching,
                items = listOf(
                    LabelVariant(R.string.what_is_your_familiar_with_stretching_1, ::nextStep),
                    LabelVariant(R.string.what_is_your_familiar_with_stretching_2, ::nextStep),
                    LabelVariant(R.string.what_is_your_familiar_with_stretching_3, ::nextStep),
                    LabelVariant(R.string.what_is_your_familiar_with_stretching_4, ::nextStep),
                    LabelVariant(R.string.what_is_your_familiar_with_stretching_5, ::nextStep),
                ),
                onSkip = ::skip
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The insets are returned unchanged, so child views still receive them. The margin is
        // reapplied on every inset dispatch, such as after a rotation.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            view.setMargins(top = insets.systemWindowInsetTop)
            insets
        }
    }

}
