package com.valbelia.stretchit.app.ok_dialog

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

@Deprecated("Use OkDialogDismiss")
class OkDialog(
    val title: String,
    val message: String,
    val positiveTitle: String,
    val negativeTitle: String?,
    private val onShowed: () -> Unit,
    val onPositiveClick: () -> Unit,
    val onNegativeClick: () -> Unit,
    val onClose: () -> Unit,
    val isShowCloseIcon: Boolean = false,
) : BottomSheetDialogFragment() {

    companion object {
        /**
         * This builds a single-button dialog with a fixed "OK" label and a null negative title.
         * Tapping OK only dismisses it, because onPositiveClick does nothing.
         */
        fun newInstance(
            title: String,
            message: String,
            onShowed: () -> Unit,
            isShowCloseIcon: Boolean = false,
            onClose: () -> Unit,
        ) = OkDialog(
            title = title,
            message = message,
            positiveTitle = "OK",
            negativeTitle = null,
            onShowed = onShowed,
            onPositiveClick = {},
            onNegativeClick = {},
            isShowCloseIcon = isShowCloseIcon,
            onClose = onClose,
        )

        fun newInstance(
            title: String,
            message: String,
            positiveTitle: String,
            negativeTitle: String,
            onShowed: () -> Unit,
            onPositiveClick: () -> Unit,
            onNegativeClick: () -> Unit,
            isShowCloseIcon: Boolean = false,
            onClose: () -> Unit,
        ) = OkDialog(
            title = title,
            message = message,
            positiveTitle = positiveTitle,
            negativeTitle = negativeTitle,
            onShowed = onShowed,
            onPositiveClick = onPositiveClick,
            onNegativeClick = onNegativeClick,
            isShowCloseIcon = isShowCloseIcon,
            onClose = onClose,
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(inflater.context).apply {
        setContent {
            BottomTwoButtonsDialog(
                title = title,
                message = message,
                positiveTitle = positiveTitle,
                negativeTitle = negativeTitle,
                onPositiveClick = {
                    onPositiveClick()
                    dismiss()
                },
                onNegativeClick = {
                    onNegativeClick()
                    dismiss()
                },
                onClose = onClose,
                isShowCloseIcon = isShowCloseIcon,
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, not once, so onShowed fires again each time the dialog
        // returns to the foreground.
        onShowed()
    }

    /**
     * Only a cancel (back press or tap outside) reaches here. The button handlers call dismiss(),
     * which does not cancel, so they never trigger onClose.
     */
    override fun onCancel(dialog: DialogInterface) {
        onClose()
        super.onCancel(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Make the bottom sheet container transparent so only the composed content is visible
        val bottomSheet =
            requireView().parent as View
        // The tint and the background colour are both cleared, so no default sheet colour shows
        // behind the composed content.
        bottomSheet.apply {
            backgroundTintMode = PorterDuff.Mode.CLEAR
            backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

}
