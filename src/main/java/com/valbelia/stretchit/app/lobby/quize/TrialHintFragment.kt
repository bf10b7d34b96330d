package com.valbelia.stretchit.app.lobby.quize

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.valbelia.stretchit.app.lobby.LobbyNavigation
import com.valbelia.stretchit.core_lib.extensions.setMargins
import com.valbelia.stretchit.utils.sendViewScreenEvent
import com.valbelia.stretchit.utils.ViewScreens

class TrialHintFragment : Fragment() {

    /**
     * Assigned only when the host implements LobbyNavigation; otherwise nextStep throws because it
     * was never initialised.
     */
    private lateinit var navigation: LobbyNavigation

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LobbyNavigation) {
            navigation = context
        }
    }

    /**
     * The hint flag is saved before navigating, so it is recorded even though this fragment is
     * left immediately.
     */
    private fun nextStep() {
        QuizeStore.setTrialHintShowed(true)
        navigation.nextStep()
    }

    override fun onStart() {
        super.onStart()
        sendViewScreenEvent(ViewScreens.QUIZE_PUSH)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            HintScreen { nextStep() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applies the top system inset as a margin and returns the insets unconsumed, so child
        // views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            view.setMargins(top = insets.systemWindowInsetTop)
            insets
        }
    }
}
