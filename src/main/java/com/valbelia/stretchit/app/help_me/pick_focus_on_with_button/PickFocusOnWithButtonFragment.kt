/*
 * Shows a Compose screen with three toggleable variants, keeps the chosen ids in a state flow, and
 * hands the choice to the host activity. The host must implement HelpMeNavigation, because every
 * navigation call goes through that cast. The Compose content reads the selection flow, while
 * next() reads it to build the focus. If the navigation reports an already connected program, a
 * dialog chain asks whether to cancel it before continuing; otherwise the focus is selected
 * straight away.
 */
package com.valbelia.stretchit.app.help_me.pick_focus_on_with_button

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

import com.valbelia.stretchit.app.help_me.HelpMeNavigation
import com.valbelia.stretchit.app.help_me.HelpMeViewModel
import com.valbelia.stretchit.app.help_me.dataset.RemoveParam
import com.valbelia.stretchit.app.help_me.dataset.pickMultiplyFocus
import com.valbelia.stretchit.app.help_me.getAlreadyConnectedProgramPickDialog
import com.valbelia.stretchit.app.lobby.quize.ui.LabelVariant
import com.valbelia.stretchit.core_lib.app.BaseFragment
import com.valbelia.stretchit.core_lib.extensions.setMargins
import com.valbelia.stretchit.core_lib.utils.getAlertDialogBuilder
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.sendViewScreenEvent

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class PickFocusOnWithButtonFragment: BaseFragment() {

    private val screen = "home-survey-step2-achieve-splits"
    /**
     * Every change assigns a new set so the StateFlow emits and the Compose screen recomposes,
     * since mutating the held set in place would not be detected.
     */
    private val selected = MutableStateFlow(setOf<Int>())

    /**
     * Throws ClassCastException if the host activity does not implement HelpMeNavigation.
     */
    private fun getNavigation() = requireActivity() as HelpMeNavigation

    fun clickVariant(id: Int) {
        val newSelected = selected.value.toMutableSet()
        // Toggles the id because add returns false when it is present: {1} clicking 2 gives {1,2},
        // then clicking 1 gives {2}.
        if (!newSelected.add(id)) newSelected.remove(id)
        selected.value = newSelected
    }

    private fun next() {
        // A non-null result means a program is already connected, and that value is shown in the
        // dialog and formatted into the confirmation message.
        val already = getNavigation().isProgramConnected(
            pickMultiplyFocus(selected.value)
        )

        if (already != null) {
            sendTapButtonEvent("already-connected-program", "opened")
            requireContext().getAlreadyConnectedProgramPickDialog(
                already,
                {
                    // The first callback opens a second confirmation before anything is cancelled.
                    sendTapButtonEvent(screen, "cancel-program")
                    getAlertDialogBuilder()
                        .setTitle(2131952261)
                        .setMessage(getString(2131952258, already))
                        .setPositiveButton(
                            2131952260
                        ) { _, _ ->
                            HelpMeViewModel.isCancelProgram = true
                            sendTapButtonEvent(screen, "cancel-program-yes")
                            // The flag is set before navigating, so it is already true when
                            // selectFocus runs.
                            getNavigation().selectFocus(pickMultiplyFocus(selected.value))
                        }
                        .setNegativeButton(2131952259) { dialog, _ ->
                            sendTapButtonEvent(screen, "cancel-program-no")
                            // Declining clears the selection, so every variant renders unselected
                            // again.
                            selected.update { emptySet() }
                            dialog.cancel()
                        }
                        .show()
                },
                {
                    selected.update { emptySet() }
                }
            ).show(parentFragmentManager, null)
        } else {
            // With no connected program, the current selection is submitted directly.
            getNavigation().selectFocus(pickMultiplyFocus(selected.value))
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the fragment becomes visible, so this event can fire more than
        // once per instance.
        sendViewScreenEvent(screen)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keep the content below the system bars
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            view.setMargins(top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top)
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                // Recomposes whenever clickVariant or a dialog callback replaces the selection.
                val selectedIds by selected.collectAsState()
                val variants = listOf(
                    LabelVariant(2131952188, ::clickVariant),
                    LabelVariant(2131952189, ::clickVariant),
                    LabelVariant(2131952190, ::clickVariant),
                )
                // The arguments are the continue action, a skip action and a back action, in that
                // order.
                HelpMeChooseFocusButtonScreen(
                    variants,
                    selectedIds,
                    ::next,
                    {
                        sendTapButtonEvent(screen, "cancel")
                        getNavigation().skip()
                    },
                    {
                        sendTapButtonEvent(screen, "back")
                        getNavigation().previousStep(RemoveParam.Program)
                    },
                )
            }
        }
    }

}
