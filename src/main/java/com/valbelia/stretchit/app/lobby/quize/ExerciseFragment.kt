/*
 * Shows the exercise-frequency question of the lobby quiz as a Compose list of five answers. A tap
 * stores the chosen value in QuizeStore.exercise and advances through the host's LobbyNavigation;
 * skipping stores null instead. The navigation reference comes from the host activity in onAttach,
 * so the callbacks work only after the fragment is attached to a host that implements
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

class ExerciseFragment: Fragment() {

    /**
     * Stays uninitialized unless the host context implements LobbyNavigation, in which case
     * nextStep and skip fail with an uninitialized-property exception.
     */
    private lateinit var navigation: LobbyNavigation

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is LobbyNavigation) navigation = context
    }

    fun nextStep(id: Int) {
        // The id is saved exactly as VariantsScreen delivers it; this fragment does no mapping of
        // its own.
        QuizeStore.exercise = id
        navigation.nextStep()
    }

    override fun onStart() {
        super.onStart()
        // Because onStart repeats whenever the fragment comes back to the foreground, this screen
        // event may be logged several times.
        sendViewScreenEvent(ViewScreens.QUIZE_EXERCISE)
    }

    fun skip() {
        // Null marks the question as unanswered and overwrites any earlier choice.
        QuizeStore.exercise = null
        navigation.previousStep()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = ComposeView(requireContext()).apply {
        setContent {
            // Every variant routes to the same ::nextStep, so the chosen answer is told apart only
            // by the id passed in.
            VariantsScreen(
                progress = 48,
                title = R.string.what_is_your_how_often_do_you_exercise,
                items = listOf(
                    LabelVariant(R.string.what_is_your_how_often_do_you_exercise_1, ::nextStep),
                    LabelVariant(R.string.what_is_your_how_often_do_you_exercise_2, ::nextStep),
                    LabelVariant(R.string.what_is_your_how_often_do_you_exercise_3, ::nextStep),
                    LabelVariant(R.string.what_is_your_how_often_do_you_exercise_4, ::nextStep),
                    LabelVariant(R.string.what_is_your_how_often_do_you_exercise_5, ::nextStep),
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
            // Passing the insets on unconsumed keeps them available to children after the top
            // margin is set.
            insets
        }
    }

}
