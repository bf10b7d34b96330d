/*
 * Shows the flexibility question of the lobby quiz as a Compose list of three answers, and records
 * the chosen one in the shared QuizeStore. The host activity supplies LobbyNavigation in onAttach.
 * Tapping an answer stores its id and calls nextStep, while skipping clears the stored value and
 * calls previousStep. The view's top margin follows the system window inset.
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
import com.valbelia.stretchit.utils.ViewScreens

class FlexibleFragment:Fragment(){

    /**
     * Assigned only when the host context implements LobbyNavigation; otherwise the first nextStep
     * or skip throws UninitializedPropertyAccessException because this lateinit field was never
     * set.
     */
    private lateinit var navigation:LobbyNavigation

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LobbyNavigation){
            navigation=context
        }
    }

    /**
     * Writes the answer to QuizeStore before navigating, so the next step can already read it.
     */
    private fun nextStep(id: Int){
        QuizeStore.flexible = id
        navigation.nextStep()
    }

    /**
     * Resets flexible to null so a skipped question leaves no earlier choice behind, then calls
     * previousStep.
     */
    private fun skip(){
        QuizeStore.flexible = null
        navigation.previousStep()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to this screen from the background logs the view
        // event again.
        sendViewScreenEvent(ViewScreens.QUIZE_FLEXIBLE)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            // Each of the three variants routes through nextStep, and the Int its callback passes
            // is what gets stored; progress and title are handed to VariantsScreen as given.
            VariantsScreen(
                progress = 32,
                title = R.string.what_is_your_are_you_flexible,
                items = listOf(
                    LabelVariant(R.string.what_is_your_are_you_flexible_1){
                        nextStep(it)
                    },
                    LabelVariant(R.string.what_is_your_are_you_flexible_2){
                        nextStep(it)
                    },
                    LabelVariant(R.string.what_is_your_are_you_flexible_3){
                        nextStep(it)
                    },
                ),
                onSkip = ::skip
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the content below the top system inset; the insets are returned unchanged, so they
        // are not consumed and still reach the children.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            view.setMargins(top = insets.systemWindowInsetTop)
            insets
        }
    }

}
