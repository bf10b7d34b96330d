package com.valbelia.stretchit.app.yes_no_dialog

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
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class YesNoDialog : BottomSheetDialogFragment(){

    private val title:String get() = arguments?.getString("title")?:""


    private val message:String get() = arguments?.getString("message")?:""

    /**
     * Defaults to true only when there are no arguments at all. A bundle without the key gives
     * false.
     */
    private val isCapsButtons:Boolean get() = arguments?.getBoolean("isCapsButtons")?:true

    /**
     * Closing through a button calls dismiss(), not cancel, so onClose() is not sent twice.
     */
    override fun onCancel(dialog: DialogInterface) {
        onClose()
        super.onCancel(dialog)
    }

    /**
     * Looks for a listener on the parent fragment first, then on the activity. This also runs on
     * cancel, so back press and outside taps notify it too.
     */
    fun onClose(){
        ((parentFragment as? YesNoDialogListener) ?: (activity as? YesNoDialogListener))?.onClose()
    }

    /**
     * Reaches only a listener that is the host context, never a parent fragment.
     */
    fun onNegativeClick(){
        (context as? YesNoDialogListener)?.onNegativeClick()
    }

    fun onPositiveClick(){
        (context as? YesNoDialogListener)?.onPositiveClick()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the container around the content transparent
        (requireView().parent as View).also {
            it.backgroundTintMode = PorterDuff.Mode.CLEAR
            it.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            it.setBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(inflater.context).apply {

            setContent {

                val title = this@YesNoDialog.title
                val message = this@YesNoDialog.message
                val isCapsButtons = this@YesNoDialog.isCapsButtons

                YesNoDialogScreen(
                    title,
                    message,
                    isCapsButtons,
                    onYes = remember(this@YesNoDialog) {
                        {
                            onPositiveClick()
                            dismiss()
                        }
                    },
                    onNo = remember(this@YesNoDialog) {
                        {
                            onNegativeClick()
                            dismiss()
                        }
                    },
                    onClose = remember(this@YesNoDialog) {
                        {
                            onClose()
                            dismiss()
                        }
                    }
                )

            }

        }
    }

    companion object{
        fun newInstance(title: String, message: String, isCapsButtons: Boolean): YesNoDialog {
            return YesNoDialog().also {
                // Stored as arguments so the values survive the fragment being recreated.
                it.arguments = bundleOf(
                    "title" to title,
                    "message" to message,
                    "isCapsButtons" to isCapsButtons
                )
            }
        }
    }

}
