/*
 * Shows the how-the-trial-works Compose screen and logs a screen view each time the fragment
 * starts. When the button is tapped, it marks the screen as shown in QuizeStore and then asks the
 * host's LobbyNavigation for the next step. The flag is cleared every time the view is created, so
 * it is true only after the user has tapped through on the current view.
 */
package com.valbelia.stretchit.app.lobby.how_trial_work

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import com.valbelia.stretchit.app.lobby.LobbyNavigation
import com.valbelia.stretchit.app.lobby.quize.QuizeStore
import com.valbelia.stretchit.utils.sendViewScreenEvent

class HowTrialWorkFragment : Fragment() {

    /**
     * The host activity must implement LobbyNavigation, because nextStep reads this property and
     * it is assigned nowhere else.
     */
    private lateinit var navigation: LobbyNavigation

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LobbyNavigation) {
            navigation = context
        }
    }

    override fun onStart() {
        super.onStart()
        sendViewScreenEvent("how-trial-work")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset on each view creation, including after back navigation, so an earlier pass does
        // not count as having seen the screen.
        QuizeStore.isHowTrialWorkShowed = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                HowTrialWorkScreen(::nextStep)
            }
        }
    }

    private fun nextStep() {
        // The flag is set before navigating, so whatever the next step checks already sees it as
        // true.
        QuizeStore.isHowTrialWorkShowed = true
        navigation.nextStep()
    }

}
