/*
 * Shows the sleep question of the lobby quiz as four answer variants in VariantsScreen and moves
 * the quiz flow on from it. Each answer's callback stores the Int it receives in
 * QuizeStore.sleepLong and then calls nextStep on the host's LobbyNavigation. The skip action
 * clears that value to null and calls previousStep instead. The host activity must implement
 * LobbyNavigation, since onAttach is the only place navigation is set.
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

class SleepNightFragment : Fragment() {

    /**
     * Stays unset if the host is not a LobbyNavigation, and the first answer or skip would then
     * throw on access.
     */
    private lateinit var navigation: LobbyNavigation


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LobbyNavigation) {
            navigation = context
        }
    }

    private fun nextStep(id: Int) {
        QuizeStore.sleepLong = id
        navigation.nextStep()
    }
    private fun skip(){
        QuizeStore.sleepLong = null
        navigation.previousStep()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the screen event is sent again when the user comes back to this
        // screen.
        sendViewScreenEvent(ViewScreens.QUIZE_SLEEP)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            VariantsScreen(
                progress = 64,
                title = R.string.what_is_your_sleep,
                items = listOf(
                    LabelVariant(R.string.what_is_your_sleep_1) { nextStep(it) },
                    LabelVariant(R.string.what_is_your_sleep_2) { nextStep(it) },
                    LabelVariant(R.string.what_is_your_sleep_3) { nextStep(it) },
                    LabelVariant(R.string.what_is_your_sleep_4) { nextStep(it) },
                ),
                onSkip = {skip()}
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the content below the status bar by using the top inset as the top margin; the
        // insets are returned unchanged for further handling.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            view.setMargins(top = insets.systemWindowInsetTop)
            insets
        }
    }
}
