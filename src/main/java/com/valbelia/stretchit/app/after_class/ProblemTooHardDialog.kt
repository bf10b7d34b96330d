/*
 * Shows a bottom sheet with a message and positive, negative and close actions, drawn by
 * ProblemDialogScreen inside a ComposeView. The positive callback is handed the sheet's dismiss
 * function, so the caller decides when the sheet goes away. The negative and close callbacks run
 * first and the sheet then dismisses itself. The sheet is made non-cancelable once its view
 * exists, so the on-screen actions are the expected way out.
 */
package com.valbelia.stretchit.app.after_class

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView

/**
 * The positive callback receives a function that dismisses this sheet; calling it is up to the
 * callback.
 */
class ProblemTooHardDialog(
    val message: String,
    private val positiveTitle: String,
    val onPositiveClick: ((() -> Unit) -> Unit),
    val onNegativeClick: () -> Unit,
    val onClose: () -> Unit
) : BottomSheetDialogFragment() {

    // For the system's restore only; onCreate closes such a dialog.
    constructor() : this("", "", {}, {}, {})

    companion object {
        // Builds the sheet with its texts and callbacks held in constructor properties rather than
        // in fragment arguments.
        fun newInstance(
            message: String,
            positiveTitle: String,
            onPositiveClick: ((() -> Unit) -> Unit),
            onNegativeClick: () -> Unit,
            onClose: () -> Unit
        ): ProblemTooHardDialog {
            return ProblemTooHardDialog(
                message,
                positiveTitle,
                onPositiveClick,
                onNegativeClick,
                onClose
            )
        }
    }

    /**
     * Runs onClose before the framework handles the cancel, so a cancel reports like the close
     * button does.
     */
    override fun onCancel(dialog: DialogInterface) {
        onClose()
        super.onCancel(dialog)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Its texts and callbacks are not saved, so a dialog that the system restores (after a
        // rotation or a process restore) closes at once.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(inflater.context).apply {
            setContent {
                // Each wrapper is remembered with this fragment as key, so recomposition reuses
                // the same lambda instead of creating a new one.
                val positiveClick = remember(this@ProblemTooHardDialog) {
                    { onPositiveClick(this@ProblemTooHardDialog::dismiss) }
                }
                val negativeClick = remember(this@ProblemTooHardDialog) {
                    { onNegativeClick(); dismiss() }
                }
                val closeClick = remember(this@ProblemTooHardDialog) {
                    { onClose(); dismiss() }
                }
                ProblemDialogScreen(
                    message = message,
                    positiveTitle = positiveTitle,
                    onPositiveClick = positiveClick,
                    onNegativeClick = negativeClick,
                    onClose = closeClick
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clears the tint and background of the view that holds the ComposeView, so only the
        // composable's own background shows; this assumes that parent is a View.
        requireView().parent.apply {
            (this as View).backgroundTintMode = PorterDuff.Mode.CLEAR
            (this as View).backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            (this as View).setBackgroundColor(Color.TRANSPARENT)
        }
        // Both flags are set after the view exists, so back presses and taps outside the sheet do
        // not close it.
        dialog?.setCancelable(false)
        dialog?.setCanceledOnTouchOutside(false)
    }
}
