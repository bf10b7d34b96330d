package com.valbelia.stretchit.app.lobby.quize

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.valbelia.stretchit.app.lobby.LobbyNavigation
import com.valbelia.stretchit.core_lib.dataset.Weight
import com.valbelia.stretchit.core_lib.extensions.setMargins
import com.valbelia.stretchit.utils.sendViewScreenEvent
import com.valbelia.stretchit.utils.ViewScreens

class WeightFragment : Fragment() {

    private lateinit var navigation: LobbyNavigation

    /**
     * The host must implement LobbyNavigation, or navigation stays unset and skip or Next throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? LobbyNavigation)?.let {
            navigation = it
        }
    }

    private fun nextStep(value: Weight) {
        QuizeStore.weight = value
    }

    private fun skip() {
        // Skip clears any stored weight before going back.
        QuizeStore.weight = null
        navigation.previousStep()
    }

    override fun onStart() {
        super.onStart()
        sendViewScreenEvent(ViewScreens.QUIZE_WEIGHT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            // Seeded from the store, or the default when none is stored.
            val weight = remember { mutableStateOf((QuizeStore.weight ?: Weight.default)) }
            // Next stores the default if the value was never changed, so later steps always get a
            // weight.
            WeightContent(
                100,
                onBack = ::skip,
                onNext = {
                    QuizeStore.weight = QuizeStore.weight ?: Weight.default
                    navigation.nextStep()
                },
                weight.value
            ) {
                // The store is written on every change, so the value survives leaving the screen.
                nextStep(it)
                weight.value = it
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            view.setMargins(top = insets.systemWindowInsetTop)
            insets
        }
    }

}
