/*
 * Shows a message in a Material bottom sheet whose content is the Compose layout
 * BottomTwoButtonsDialog2, and routes each button to a caller-supplied callback followed by
 * dismiss(). The callbacks arrive through the constructor, normally via newInstance. onShowed
 * fires from onResume, and onClose fires both on cancel and from the close icon.
 */
package com.valbelia.stretchit.app.help_me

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

class AlreadyConnectedProgramPick(
    val message: String,
    private val onShowed: () -> Unit,
    var onPositiveClick: () -> Unit,
    val onNegativeClick: () -> Unit,
    val onClose: () -> Unit,
    val isShowCloseIcon: Boolean = false,
) : BottomSheetDialogFragment() {

    /**
     * Back press or an outside tap cancels the sheet, and onClose runs here before the base class
     * handles the cancel.
     */
    override fun onCancel(dialog: DialogInterface) {
        onClose()
        super.onCancel(dialog)
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so a sheet that returns from the background reports onShowed
        // again.
        onShowed()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The ComposeView's parent is the sheet container. Clearing its tint and colour lets the
        // rounded white top corners drawn in Compose show through.
        val bottomSheet = requireView().parent as View
        bottomSheet.backgroundTintMode = PorterDuff.Mode.CLEAR
        bottomSheet.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        val ctx = inflater.context
        return ComposeView(ctx).apply {
            setContent {
                BottomTwoButtonsDialog2(
                    message,
                    positiveClick = {
                        onPositiveClick()
                        dismiss()
                    },
                    negativeClick = {
                        onNegativeClick()
                        dismiss()
                    },
                    onClose = {
                        onClose()
                        dismiss()
                    },
                    isShowCloseIcon = isShowCloseIcon
                )
            }
        }
    }

    companion object {
        /**
         * onClose is placed last so callers can pass it as a trailing lambda, while the
         * constructor takes it before isShowCloseIcon.
         */
        fun newInstance(
            message: String,
            onShowed: () -> Unit,
            onPositiveClick: () -> Unit,
            onNegativeClick: () -> Unit,
            isShowCloseIcon: Boolean = false,
            onClose: () -> Unit,
        ): AlreadyConnectedProgramPick {
            return AlreadyConnectedProgramPick(
                message,
                onShowed,
                onPositiveClick,
                onNegativeClick,
                onClose,
                isShowCloseIcon,
            )
        }
    }
}
