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
import com.valbelia.stretchit.core_lib.dataset.Tall
import com.valbelia.stretchit.core_lib.extensions.setMargins
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendViewScreenEvent

class HeightFragment: Fragment() {

    lateinit var navigation: LobbyNavigation


    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is LobbyNavigation) navigation = context
    }

    override fun onStart() {
        super.onStart()

        sendViewScreenEvent(ViewScreens.QUIZE_HEIGHT)
    }

    fun nextStep(value: Tall) {
        QuizeStore.tall = value
    }

    fun skip() {
        QuizeStore.tall = null
        navigation.previousStep()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView = ComposeView(requireContext()).apply {
        setContent {
            val tall = remember {
                mutableStateOf(QuizeStore.tall ?: Tall.default)
            }

            HeightContent(
                progress = 95,
                onSkip = ::skip,
                onSubmit = {
                    QuizeStore.tall = QuizeStore.tall ?: Tall.default
                    navigation.nextStep()
                },
                selected = tall.value,
                selectValue = {
                    nextStep(it)
                    tall.value = it
                }
            )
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
