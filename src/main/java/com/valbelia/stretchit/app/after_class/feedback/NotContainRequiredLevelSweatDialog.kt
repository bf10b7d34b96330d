package com.valbelia.stretchit.app.after_class.feedback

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

class NotContainRequiredLevelSweatDialog(
    val onPositiveClick: () -> Unit,
    val onNegativeClick: () -> Unit,
    val onClose: () -> Unit
): BottomSheetDialogFragment() {

    companion object {
        fun newInstance(
            onPositiveClick: () -> Unit,
            onNegativeClick: () -> Unit,
            onClose: () -> Unit
        ): NotContainRequiredLevelSweatDialog {
            return NotContainRequiredLevelSweatDialog(
                onPositiveClick,
                onNegativeClick,
                onClose
            )
        }
    }

    /**
     * Each button runs its callback and then dismisses. Dismissing from code does not trigger
     * onCancel, so onClose runs once on the back button.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        return ComposeView(inflater.context).apply {
            setContent {
                NotContainRequiredLevelSweatScreen(
                    onPositiveButtonClick = {
                        onPositiveClick()
                        dismiss()
                    },
                    onSecondButtonClick = {
                        onNegativeClick()
                        dismiss()
                    },
                    onBackButtonClick = {
                        onClose()
                        dismiss()
                    }
                )
            }
        }
    }

    /**
     * A tap outside or system back cancels the sheet, and this reports it through onClose just
     * like the back button.
     */
    override fun onCancel(dialog: DialogInterface) {
        onClose()
        super.onCancel(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (requireView().parent as View).apply {
            backgroundTintMode = PorterDuff.Mode.CLEAR
            backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

}
