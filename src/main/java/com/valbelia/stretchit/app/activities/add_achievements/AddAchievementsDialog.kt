/*
 * Shows a bottom sheet that hosts a Compose screen for adding an achievement, with state and side
 * effects supplied by an injected view model. Screen events first pass through handleEventHook.
 * Close and PickMedia are handled here, and every other event goes on to the view model. One-off
 * effects are collected only while the fragment is started. A success effect posts the new
 * achievement as a fragment result under ACHIEVEMENT_ADDED and closes the sheet.
 */
package com.valbelia.stretchit.app.activities.add_achievements

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.photo_picker.PhotoPickerDialog
import com.valbelia.stretchit.core_lib.extensions.capitalize
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.utils.DateUtils
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.sendViewScreenEvent
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

class AddAchievementsDialog : BottomSheetDialogFragment() {

    private val viewModel: AddAchievementsViewModel by inject()

    /**
     * Close logs the tap and then dismisses. PickMedia opens the photo picker, whose callback
     * sends the chosen media back as a SetMedia event, so neither event reaches the view model
     * directly.
     */
    private fun handleEventHook(event: AddAchievementContract.Event) {
        when (event) {
            AddAchievementContract.Event.Close -> {
                sendTapButtonEvent(ViewScreens.EDIT_ACHIEVEMENT, "close")
                dismiss()
            }

            AddAchievementContract.Event.PickMedia -> {
                PhotoPickerDialog.newInstance { viewModel.event(AddAchievementContract.Event.SetMedia(it)) }
                    .show(parentFragmentManager, null)
            }

            else -> viewModel.event(event)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sendViewScreenEvent(ViewScreens.EDIT_ACHIEVEMENT)
        // The sheet's container is the parent of this view. Clearing its tint and background
        // leaves only the Compose content's own drawing visible.
        requireView().parent.let {
            it as View
            it.backgroundTintMode = PorterDuff.Mode.CLEAR
            it.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            it.setBackgroundColor(Color.TRANSPARENT)
        }

        // Open the sheet fully expanded once the dialog is shown
        dialog?.let {
            // The cast to View requires the dialog to contain the standard Material bottom sheet
            // container.
            it.setOnShowListener { dialogInterface ->
                val view = (dialogInterface as BottomSheetDialog).findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as View
                BottomSheetBehavior.from(view).state = BottomSheetBehavior.STATE_EXPANDED
                // With skipCollapsed false, a downward drag can stop at the collapsed state
                // instead of hiding the sheet straight away.
                BottomSheetBehavior.from(view).skipCollapsed = false
            }
        }

        // repeatOnLifecycle restarts collection each time the fragment reaches STARTED and cancels
        // it when the fragment drops below that state, so effects are not handled while it is
        // stopped.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect.collect {
                    when (it) {
                        is AddAchievementContract.Effect.ShowError -> {
                            showErrorMessage(it.error)
                        }

                        is AddAchievementContract.Effect.Added -> {
                            // A listener on the parent fragment manager for ACHIEVEMENT_ADDED
                            // reads the achievement from the "RESULT" key.
                            // dismissAllowingStateLoss still closes the sheet if state has already
                            // been saved.
                            parentFragmentManager.setFragmentResult(
                                ACHIEVEMENT_ADDED,
                                bundleOf("RESULT" to it.achievement)
                            )
                            dismissAllowingStateLoss()
                        }
                    }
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
                val state = viewModel.state.collectAsState().value
                // Each allowed date is formatted with the view model's format and the singular and
                // plural day strings, then capitalized. This runs again on every recomposition.
                val allowedDates = viewModel.state.collectAsState().value.allowedDates
                    .map {
                        DateUtils.format(
                            viewModel.daysVariantsFormat,
                            it,
                            getString(R.string.day),
                            getString(R.string.days)
                        )
                            .capitalize
                    }
                // Passing ::handleEventHook sends every event from the screen through this
                // fragment first.
                AddAchievementScreen(
                    state = state,
                    allowedDatesRange = allowedDates,
                    event = ::handleEventHook
                )
            }
        }
    }

    companion object {
        /**
         * Callers use this key to listen for the added achievement.
         */
        const val ACHIEVEMENT_ADDED = "ACHIEVEMENT_ADDED"

        fun newInstance(): AddAchievementsDialog {
            return AddAchievementsDialog()
        }
    }

}
