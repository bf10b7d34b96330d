/*
 * Hosts the Compose animation shown while a program is generated. It starts the view model with
 * the activity's data, shows the view model's errors as messages, and when the animation finishes
 * it hands the view model's joinedProgramWrapper back to the activity.
 */
package com.valbelia.stretchit.app.help_me.create_animation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.valbelia.stretchit.app.competition.create.select_friends.OnLifecycleEvent
import com.valbelia.stretchit.app.help_me.HelpMeNavigation
import com.valbelia.stretchit.core_lib.app.BaseFragment
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.utils.sendViewScreenEvent
import kotlinx.coroutines.launch
import kotlin.random.Random
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class GenerateProgramAnimationFragment : BaseFragment() {

    private val viewModel by viewModel<GenerateProgramViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireActivity() as? HelpMeNavigation)?.let {
            viewModel.start(it.storeData, it.program, requireContext())
        }


        randomK = Random.nextInt(-10, 10)

        lifecycleScope.launch {
            // Collection runs only while the view lifecycle is at least STARTED. It is cancelled
            // on stop and restarted on the next start, so errors are not shown on a stopped
            // screen.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.error.collect {
                    showErrorMessage(it)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                // The result is passed on only if the view's context implements HelpMeNavigation.
                // Otherwise next does nothing.
                GenerateProgramAnimationScreen(
                    next = {
                        (context as? HelpMeNavigation)?.animationEnded(viewModel.joinedProgramWrapper)
                    }
                )
                // remember keeps one lambda across recompositions, so OnLifecycleEvent gets a
                // stable action. The screen view is logged on every ON_START, including each
                // return to the foreground.
                val myLifecycleAction = remember {
                    { _: LifecycleOwner, event: Lifecycle.Event ->
                        when (event) {
                            Lifecycle.Event.ON_START -> {
                                sendViewScreenEvent("home-survey-step10-generate-program")
                            }
                            else -> {}
                        }
                    }
                }
                OnLifecycleEvent(myLifecycleAction)
            }
        }
    }

}
