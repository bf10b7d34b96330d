/*
 * Shows the program-generation animation in a Compose view and advances the lobby flow when it
 * ends. onStart draws a new randomK and logs a screen view, and onViewCreated resets
 * QuizeStore.analyzAnimationShowed. The screen's completion callback runs nextStep, which sets
 * both animation flags in QuizeStore before asking the attached LobbyNavigation host to move on.
 */
package com.valbelia.stretchit.app.lobby.quize

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

import com.valbelia.stretchit.app.help_me.create_animation.GenerateProgramAnimationScreen
import com.valbelia.stretchit.app.lobby.LobbyNavigation
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendViewScreenEvent

import kotlin.random.Random

class GenerateAnimationFragment: Fragment() {

    companion object {
        /**
         * Shared by all instances and redrawn in each onStart to a value from -10 to 9, because
         * the upper bound of Random.nextInt is exclusive.
         */
        var randomK = 0
    }

    private lateinit var navigation: LobbyNavigation

    /* onAttach */

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // nextStep needs the host to implement LobbyNavigation, because otherwise navigation is
        // never initialized.
        if (context is LobbyNavigation) navigation = context
    }

    /* onStart */

    override fun onStart() {
        super.onStart()
        randomK = Random.nextInt(-10, 10)
        sendViewScreenEvent(ViewScreens.QUIZE_ANALYZ)
    }

    /* onViewCreated */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        QuizeStore.analyzAnimationShowed = false
    }

    /* onCreateView */

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                GenerateProgramAnimationScreen {
                   nextStep()
                }
            }
        }
    }

    /* public */

    fun nextStep() {
        QuizeStore.run {
            isAnimationShowed = true
            analyzAnimationShowed = true
        }
        navigation.nextStep()
    }

}
