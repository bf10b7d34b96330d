/*
 * Shows a problem message as a dialog fragment whose content is the ProblemDialogScreen composable
 * inside a ComposeView. Each screen action runs the caller's callback and then dismisses the
 * dialog, while a system cancel reaches onClose through onCancel. Once the view exists, its
 * container is made transparent.
 */
package com.valbelia.stretchit.app.after_class

import dialog.BaseDialogFragment

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView

class ProblemDialog(
    val message: String,
    private val positiveTitle: String,
    val onPositiveClick: () -> Unit,
    val onNegativeClick: () -> Unit,
    val onClose: () -> Unit,
) : BaseDialogFragment() {

    // For the system's restore only; onCreate closes such a dialog.
    constructor() : this("", "", {}, {}, {})

    /**
     * Covers cancels that don't come from the close icon; the icon path calls onClose itself
     * before dismiss(), which does not route through onCancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        onClose()
        super.onCancel(dialog)
    }

    companion object {

        /**
         * Forwards every argument to the primary constructor; nothing is put into the fragment's
         * arguments.
         */
        fun newInstance(message: String, positiveTitle: String, onPositiveClick: () -> Unit, onNegativeClick: () -> Unit, onClose: () -> Unit): ProblemDialog {
            return ProblemDialog(
                message = message,
                positiveTitle = positiveTitle,
                onPositiveClick = onPositiveClick,
                onNegativeClick = onNegativeClick,
                onClose = onClose
            )
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        // Make the dialog container transparent so only the composable's own background shows
        val parent = requireView().parent as View
        // The tint is cleared as well as the colour, because a background tint stays applied to
        // whatever drawable setBackgroundColor installs.
        parent.backgroundTintMode = PorterDuff.Mode.CLEAR
        parent.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        parent.setBackgroundColor(Color.TRANSPARENT)

    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Its texts and callbacks are not saved, so a dialog that the system restores (after a
        // rotation or a process restore) closes at once.
        if (bundle != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): ComposeView {
        return ComposeView(inflater.context).apply {
            // The screen gets wrappers, so every button closes the dialog after the caller's
            // action; ProblemDialogScreen itself never dismisses anything.
            setContent {
                ProblemDialogScreen(
                    message = message,
                    positiveTitle = positiveTitle,
                    onPositiveClick = {
                        onPositiveClick()
                        dismiss()
                    },
                    onNegativeClick = {
                        onNegativeClick()
                        dismiss()
                    },
                    onClose = {
                        onClose()
                        dismiss()
                    }
                )
            }
        }
    }
}
