/*
 * Shows the daily-routine question of the lobby quiz as three labelled choices and stores the pick
 * in QuizeStore.routine. Choosing any label saves the id that VariantsScreen passes back and
 * advances with navigation.nextStep, while skip clears the stored routine and steps back with
 * navigation.previousStep. navigation comes from the host in onAttach, so the host must implement
 * LobbyNavigation.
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

class RoutineFragment : Fragment() {

    private lateinit var navigation: LobbyNavigation

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LobbyNavigation) navigation = context
    }

    override fun onStart() {
        super.onStart()
        sendViewScreenEvent(ViewScreens.QUIZE_ROUTINE)
    }

    /**
     * Unlike the height step, saving and advancing happen in one call, so a single tap both
     * records the answer and leaves the screen.
     */
    fun nextStep(id: Int) {
        QuizeStore.routine = id
        navigation.nextStep()
    }

    fun skip() {
        QuizeStore.routine = null
        navigation.previousStep()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            VariantsScreen(
                progress = 40,
                title = R.string.what_is_your_daily_routine,
                items = listOf(
                    LabelVariant(label = R.string.what_is_your_daily_routine_1, ::nextStep),
                    LabelVariant(label = R.string.what_is_your_daily_routine_2, ::nextStep),
                    LabelVariant(label = R.string.what_is_your_daily_routine_3, ::nextStep)
                ),
                onSkip = ::skip
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keeps the Compose view below the status bar by matching its top margin to the top system
        // inset.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            view.setMargins(top = insets.systemWindowInsetTop)
            insets
        }
    }
}
