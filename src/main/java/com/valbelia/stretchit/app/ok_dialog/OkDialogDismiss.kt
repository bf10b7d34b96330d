/*
 * Shows a bottom sheet whose Compose content has a title, a message, a positive button, an
 * optional negative button and an optional close icon. The companion factories fill the
 * constructor with preset button texts and callbacks. Each button or the icon runs its callback
 * and then dismisses the sheet. A cancel by back press or outside tap runs onClose instead.
 * onShowed runs on each resume, and texts and callbacks live only in fields, so the sheet cannot
 * rebuild them after a restore.
 */
package com.valbelia.stretchit.app.ok_dialog

import sheet.BaseSheetDialogFragment
import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView

class OkDialogDismiss: BaseSheetDialogFragment {

    val title: String
    val message: String
    val positiveTitle: String
    val negativeTitle: String?
    val isShowCloseIcon: Boolean

    /**
     * Declared var, unlike the other callbacks, so it can be replaced after construction. The
     * click lambda reads it at click time, so the replacement is the one that runs.
     */
    var onPositiveClick: () -> Unit
    val onNegativeClick: () -> Unit
    val onClose: () -> Unit
    /**
     * Run from onResume, so it fires each time the sheet resumes, not only when it first appears.
     */
    private val onShowed: () -> Unit

    constructor(
        title: String,
        message: String,
        positiveTitle: String,
        negativeTitle: String?,
        onShowed: () -> Unit,
        onPositiveClick: () -> Unit,
        onNegativeClick: () -> Unit,
        onClose: () -> Unit,
        isShowCloseIcon: Boolean = false,
    ) {
        this.title = title
        this.message = message
        this.positiveTitle = positiveTitle
        this.negativeTitle = negativeTitle
        this.isShowCloseIcon = isShowCloseIcon

        this.onShowed = onShowed
        this.onPositiveClick = onPositiveClick
        this.onNegativeClick = onNegativeClick
        this.onClose = onClose
    }

    // For the system's restore only; onCreate closes such a sheet.
    constructor() : this("", "", "", null, {}, {}, {}, {})

    companion object {
        // Single OK button whose positive callback is empty, so OK only dismisses. onClose runs
        // only from the close icon or a cancel.
        fun newInstance(
            title: String,
            message: String,
            onShowed: () -> Unit,
            isShowCloseIcon: Boolean = false,
            onClose: () -> Unit
        ): OkDialogDismiss {
            return OkDialogDismiss(title, message,
                "OK",
                null, onShowed, {}, {}, onClose, isShowCloseIcon)
        }

        // Like newInstance above, except that onClose is also passed as the positive callback, so
        // OK, the close icon and a cancel all run it.
        fun newInstancePositive(
            title: String,
            message: String,
            onShowed: () -> Unit,
            isShowCloseIcon: Boolean = false,
            onClose: () -> Unit
        ): OkDialogDismiss {
            return OkDialogDismiss(title, message,
                "OK",
                null, onShowed, onClose, {}, onClose, isShowCloseIcon)
        }

        // Two-button form: here negativeTitle is non-null, while the single-button factories pass
        // null.
        fun newInstance(
            title: String,
            message: String,
            positiveTitle: String,
            negativeTitle: String,
            onShowed: () -> Unit,
            onPositiveClick: () -> Unit,
            onNegativeClick: () -> Unit,
            isShowCloseIcon: Boolean = false,
            onClose: () -> Unit
        ): OkDialogDismiss {
            return OkDialogDismiss(title, message, positiveTitle, negativeTitle, onShowed, onPositiveClick, onNegativeClick, onClose, isShowCloseIcon)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Its texts and callbacks are not saved, so a sheet that the system restores (after a
        // rotation or a process restore) closes at once.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {
        val ctx = inflater.context
        val raw = ComposeView(ctx)
            .apply {
                setContent {
                    // In each lambda the callback runs first and dismiss second, so the callback
                    // runs before the sheet goes away.
                    BottomTwoButtonsDialog2(
                        title = title,
                        message = message,
                        positiveTitle,
                        negativeTitle,
                        {
                            this@OkDialogDismiss.onPositiveClick()
                            this@OkDialogDismiss.dismiss()
                        },
                        {
                            this@OkDialogDismiss.onNegativeClick()
                            this@OkDialogDismiss.dismiss()
                        },
                        {
                            this@OkDialogDismiss.onClose()
                            this@OkDialogDismiss.dismiss()
                        },
                        isShowCloseIcon)
                }
            }

        return raw
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Clear the container's background so only the composed content is drawn.
        val p = requireView().parent as View
        p.backgroundTintMode = PorterDuff.Mode.CLEAR
        p.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        p.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onResume() {
        super.onResume()
        onShowed()
    }

    /**
     * Only a cancel (back press or outside tap) reaches here. The dismiss called from the button
     * lambdas does not call onCancel, so onClose runs once for each closing.
     */
    override fun onCancel(dialog: DialogInterface) {
        onClose()
        super.onCancel(dialog)
    }
}
