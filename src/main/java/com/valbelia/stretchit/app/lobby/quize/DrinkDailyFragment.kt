/*
 * Shows the water-drinking question of the lobby quiz as a Compose list of four answers. It saves
 * the picked answer in QuizeStore.water and then asks the host's LobbyNavigation to move on. The
 * host activity supplies that navigation in onAttach, and both the answer callbacks and the skip
 * callback rely on it.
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

class DrinkDailyFragment: Fragment() {

    /**
     * Set only when the host context implements LobbyNavigation; otherwise it stays uninitialized
     * and any call to nextStep or skip throws on access.
     */
    private lateinit var navigation: LobbyNavigation

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is LobbyNavigation) navigation = context
    }

    fun nextStep(id: Int) {
        // Stores whatever Int the tapped LabelVariant hands back, unchanged, before navigation
        // runs.
        QuizeStore.water = id
        navigation.nextStep()
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the fragment returns to the started state, so this event can be
        // sent more than once per instance.
        sendViewScreenEvent(ViewScreens.QUIZE_DRINK)
    }

    fun skip() {
        // Setting null removes any answer kept from an earlier visit to this question.
        QuizeStore.water = null
        navigation.previousStep()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            // All four variants share ::nextStep, so which answer was tapped reaches the store
            // only through the id argument.
            VariantsScreen(
                progress = 72,
                title = R.string.what_is_your_drink_water,
                items = listOf(
                    LabelVariant(R.string.what_is_your_drink_water_1, ::nextStep),
                    LabelVariant(R.string.what_is_your_drink_water_2, ::nextStep),
                    LabelVariant(R.string.what_is_your_drink_water_3, ::nextStep),
                    LabelVariant(R.string.what_is_your_drink_water_4, ::nextStep),
                ),
                onSkip = ::skip,
            )
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Keep the content below the status bar
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            view.setMargins(top = insets.systemWindowInsetTop)
            // Returning the insets unconsumed lets child views still receive them after the margin
            // is applied.
            insets
        }
    }

}
