/*
 * A bottom-sheet fragment that asks a yes/no question and reports the answer to a listener.
 * newInstance stores the title, message and caps flag in the fragment arguments, and the getters
 * read them back when the Compose content is built. Each answer or close action looks up the
 * listener at call time, checking the parent fragment first and then the host activity, and then
 * dismisses the sheet. Tapping Yes or No is followed by a close callback, so a listener gets
 * onPositiveClick or onNegativeClick and then onClose.
 */
package com.valbelia.stretchit.app.yes_no_dialog

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.mainTextColor

class YesNoDialog : BottomSheetDialogFragment(){

    /**
     * Falls back to an empty string when there are no arguments or the key is absent.
     */
    private val title:String get() = arguments?.getString("title")?:""


    private val message:String get() = arguments?.getString("message")?:""

    /**
     * Defaults to true only when arguments are null. If a bundle exists without the key,
     * Bundle.getBoolean returns false.
     */
    private val isCapsButtons:Boolean get() = arguments?.getBoolean("isCapsButtons")?:true

    /**
     * Cancelling by back press or an outside tap reaches the listener as onClose before the
     * dialog's own cancel handling runs.
     */
    override fun onCancel(dialog: DialogInterface) {
        onClose()
        super.onCancel(dialog)
    }

    /**
     * The cast lookup runs on every call, so it follows the current host. If neither the parent
     * nor the activity implements YesNoDialogListener, the call does nothing.
     */
    fun onClose(){
        ((parentFragment as? YesNoDialogListener) ?: (activity as? YesNoDialogListener))?.onClose()
    }

    /**
     * Reaches the same listener as onClose: the parent fragment first, then the host activity.
     */
    fun onNegativeClick(){
        ((parentFragment as? YesNoDialogListener) ?: (activity as? YesNoDialogListener))?.onNegativeClick()
    }

    fun onPositiveClick(){
        ((parentFragment as? YesNoDialogListener) ?: (activity as? YesNoDialogListener))?.onPositiveClick()
    }

    /**
     * The parent of the ComposeView is the bottom-sheet container. Clearing its tint and colour
     * lets the rounded white top corners drawn by YesNoDialogScreen show through instead of a
     * square sheet background.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes the container around the content transparent
        (requireView().parent as View).also {
            it.backgroundTintMode = PorterDuff.Mode.CLEAR
            it.backgroundTintList = ColorStateList.valueOf(android.graphics.Color.TRANSPARENT)
            it.setBackgroundColor(android.graphics.Color.TRANSPARENT)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        // The view is built entirely in Compose, so there is no layout to inflate and the inflater
        // only supplies the context.
        return ComposeView(inflater.context).apply {

            setContent {

                // Reading the arguments inside setContent means the values come from the bundle
                // the fragment holds when composition runs.
                val title = this@YesNoDialog.title
                val message = this@YesNoDialog.message
                val isCapsButtons = this@YesNoDialog.isCapsButtons

                YesNoDialogScreen(
                    title,
                    message,
                    isCapsButtons,
                    onYes = remember(this@YesNoDialog) {
                        {
                            // The listener is notified before dismiss() removes the fragment,
                            // while parentFragment and activity are still reachable.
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
        /**
         * Values go into arguments rather than fields because the fragment manager restores
         * arguments when it recreates the fragment.
         */
        fun newInstance(title: String, message: String, isCapsButtons: Boolean): YesNoDialog {
            return YesNoDialog().also {
                it.arguments = bundleOf(
                    "title" to title,
                    "message" to message,
                    "isCapsButtons" to isCapsButtons
                )
            }
        }
    }

}

/**
 * Stateless sheet content: onYes and onNo default to no-ops, but onClose is required because both
 * buttons and the close icon call it.
 */
@Composable
internal fun YesNoDialogScreen(
    title: String,
    message: String,
    isCapsButtons: Boolean,
    onYes: () -> Unit = {},
    onNo: () -> Unit = {},
    onClose: () -> Unit
) {
    Column(
        Modifier.fillMaxWidth().background(Color.White, RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(21.dp))
        Row {
            // The weighted spacer pushes the close icon to the right edge, leaving a 24.dp margin
            // after it.
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = "close",
                modifier = Modifier.clickable { onClose() }
            )
            Spacer(modifier = Modifier.width(24.dp))
        }
        DefaultBoldText(title, Modifier.fillMaxWidth(), fontSize = 24.sp, textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.height(16.dp))
        DefaultRegularText(
            message,
            Modifier.fillMaxWidth().padding(horizontal = 24.dp),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            lineHeight = 22.sp
        )
        Spacer(modifier = Modifier.height(40.dp))
        Row {
            // Both buttons take weight 1f, so they split the row width equally. The 5.dp inner
            // padding on each side gives a 10.dp gap, with 24.dp at the outer edges.
            OutlinedButton(
                onClick = {
                    onNo()
                    onClose()
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 24.dp, end = 5.dp, bottom = 40.dp)
                    .height(50.dp),
                shape = RoundedCornerShape(2.dp),
                border = BorderStroke(
                    width = 1.dp,
                    color = mainTextColor
                )
            ) {
                // With caps on, uppercase() is locale-invariant, so a label such as "no" becomes
                // "NO".
                val str = stringResource(id = R.string.no)
                DefaultBoldText(
                    text = if (isCapsButtons) str.uppercase() else str,
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            }
            OutlinedButton(
                onClick = {
                    onYes()
                    onClose()
                },
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 5.dp, end = 24.dp, bottom = 40.dp)
                    .height(50.dp),
                shape = RoundedCornerShape(2.dp),
                border = BorderStroke(
                    width = 1.dp,
                    color = mainTextColor
                )
            ) {
                val str = stringResource(id = R.string.yes)
                DefaultBoldText(
                    text = if (isCapsButtons) str.uppercase() else str,
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun Preview_YesNoDialogScreen() {
    // Supplies no-op callbacks so the layout can render in the IDE preview without a fragment or
    // listener.
    YesNoDialogScreen(
        title = "Do you like STRETCHIT?",
        message = "Your feedback will help us improve user experience",
        isCapsButtons = true,
        onYes = {},
        onNo = {},
        onClose = {}
    )
}
