/*
 * Shows a bottom sheet whose content is the BottomTwoButtonsDialog composable, built from the
 * texts and callbacks passed to the constructor. Each of the three composable actions runs its
 * callback and then dismisses the sheet. A cancel, such as a back press, reaches onClose through
 * onCancel instead. onShowed fires on every resume, not once per showing. newInstance builds a
 * single "OK" variant whose button callbacks do nothing, so tapping OK only dismisses, and onClose
 * runs just for the close action or a cancel.
 */
package com.valbelia.stretchit.app.ok_dialog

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
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

@Deprecated("Use OkDialogDismiss")
class OkDialogClosable(
    val title: String,
    val message: String,
    val positiveTitle: String,
    val negativeTitle: String?,
    private val onShowed: () -> Unit,
    val onPositiveClick: () -> Unit,
    val onNegativeClick: () -> Unit,
    val onClose: () -> Unit,
    val isShowCloseIcon: Boolean = false
) : BottomSheetDialogFragment() {

    // For the system's restore only; onCreate closes such a sheet.
    constructor() : this("", "", "", null, {}, {}, {}, {})

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Its texts and callbacks are not saved, so a sheet that the system restores (after a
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
                // Each lambda is remembered with this fragment as its key, so recompositions hand
                // the composable the same instances instead of new ones.
                BottomTwoButtonsDialog(
                    title,
                    message,
                    positiveTitle,
                    negativeTitle,
                    remember(this@OkDialogClosable) { { onPositiveClick(); dismiss() } },
                    remember(this@OkDialogClosable) { { onNegativeClick(); dismiss() } },
                    remember(this@OkDialogClosable) { { onClose(); dismiss() } },
                    isShowCloseIcon
                )
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // This runs again whenever the fragment resumes, for example after the user leaves the app
        // and comes back, so onShowed should cope with repeated calls.
        onShowed()
    }

    override fun onCancel(dialog: DialogInterface) {
        // A dismiss() from the buttons does not pass through here, so onClose is not called twice
        // for a close action.
        onClose()
        super.onCancel(dialog)
    }

    companion object {
        fun newInstance(
            title: String,
            message: String,
            onShowed: () -> Unit,
            isShowCloseIcon: Boolean = false,
            onClose: () -> Unit,
        ): OkDialogClosable {
            return OkDialogClosable(
                title = title,
                message = message,
                positiveTitle = "OK",
                negativeTitle = null,
                onShowed = onShowed,
                onPositiveClick = {},
                onNegativeClick = {},
                onClose = onClose,
                isShowCloseIcon = isShowCloseIcon
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Make the bottom sheet container transparent so only the composable content is visible
        val parent = (requireView().parent as View)
        // Both the tint and the background color are set to transparent, so that neither shows
        // behind the composable.
        parent.backgroundTintMode = PorterDuff.Mode.CLEAR
        parent.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        parent.setBackgroundColor(Color.TRANSPARENT)
    }

}
