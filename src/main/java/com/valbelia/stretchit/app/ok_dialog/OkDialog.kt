/*
 * Shows a titled message in a Material bottom sheet whose content is drawn with Compose. OkDialog,
 * a BottomSheetDialogFragment built through its newInstance factories, takes its texts and
 * callbacks as constructor values and hosts BottomTwoButtonsDialog in a ComposeView. It also
 * clears the sheet container's background so that the composable's rounded white surface is what
 * shows. A button tap runs that button's callback, dismisses the fragment, then runs onClose from
 * inside the composable. A back press or outside tap reaches onCancel, which runs onClose as well.
 */
package com.valbelia.stretchit.app.ok_dialog

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.grey81Color
import com.valbelia.stretchit.ui.compose.mainTextColor
import com.valbelia.stretchit.ui.compose.proximanovaFont

/**
 * The texts and callbacks live only in constructor properties, not in arguments, so they exist
 * only for an instance built in code, which is why onCreate closes restored instances.
 */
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

    // For the system's restore only; onCreate closes such a sheet.
    constructor() : this("", "", "", null, {}, {}, {}, {})

    companion object {
        // One-button form: the positive label is fixed to "OK", and a null negativeTitle hides the
        // second button. Both click callbacks are no-ops, so onClose is the only reaction to a
        // tap.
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

        // Two-button form: negativeTitle is non-null here, so the composable always draws the text
        // button below the filled one.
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Its texts and callbacks are not saved, so a sheet that the system restores (after a
        // rotation or a process restore) closes at once.
        if (savedInstanceState != null) dismiss()
    }

    /**
     * Each click lambda is wrapped so that the fragment dismisses itself after the caller's
     * callback. The composable then calls onClose after that, so a positive tap runs
     * onPositiveClick, dismiss, onClose in that order.
     */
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

    /**
     * onResume runs on every return to the foreground, so onShowed can fire more than once for one
     * sheet.
     */
    override fun onResume() {
        super.onResume()
        onShowed()
    }

    /**
     * Reached only by cancelling (back press or a tap outside the sheet). The dismiss() calls from
     * the buttons do not come here, so onClose is not run twice for a button tap.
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
        bottomSheet.apply {
            // Clearing only the color could leave a tint painted over it, so the tint mode and
            // tint list are reset too. Without this, the container's own background would show
            // around the 30dp rounded top corners.
            backgroundTintMode = PorterDuff.Mode.CLEAR
            backgroundTintList = ColorStateList.valueOf(android.graphics.Color.TRANSPARENT)
            setBackgroundColor(android.graphics.Color.TRANSPARENT)
        }
    }

}

/**
 * Design-time preview of the one-button form with a drag handle instead of a close icon.
 */
@Preview
@Composable
private fun Preview_OkDialog() {
    BottomTwoButtonsDialog(
        title = "Success",
        message = "Thank you for joing the challenge. Your classes have been scheduled",
        onClose = {},
        isShowCloseIcon = false
    )
}

/**
 * Design-time preview of the two-button form with the close icon shown.
 */
@Preview
@Composable
private fun Preview_BottomTwoButtonsDialog() {
    BottomTwoButtonsDialog(
        title = "Competition invite",
        message = "Alice invited you to complete the Platinum Flexibility Course together",
        positiveTitle = "Accept".uppercase(),
        negativeTitle = "Decline",
        onPositiveClick = { },
        onNegativeClick = { },
        onClose = {},
        isShowCloseIcon = true
    )
}

/**
 * Draws a white column with rounded top corners, a header (drag handle or close icon), the title,
 * the message, a filled positive button and an optional text button. Each button runs its own
 * callback and then onClose, so onClose runs for every button tap as well as for the close icon.
 */
@Composable
fun BottomTwoButtonsDialog(
    title: String,
    message: String,
    positiveTitle: String = "Ok".uppercase(),
    negativeTitle: String? = null,
    onPositiveClick: () -> Unit = {},
    onNegativeClick: () -> Unit = {},
    onClose: () -> Unit,
    isShowCloseIcon: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Color.White,
                RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp)
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Without the close icon, a small grey 34x5dp bar is drawn as a drag handle, with 8dp
        // above and 16dp below.
        if (isShowCloseIcon == false) {
            Spacer(modifier = Modifier.height(8.dp))
            Divider(
                modifier = Modifier
                    .size(34.dp, 5.dp)
                    .background(
                        grey81Color,
                        RoundedCornerShape(5.dp)
                    )
            )
            Spacer(modifier = Modifier.height(16.dp))
        } else{
            // With the close icon, a 21dp top gap replaces the handle.
            Spacer(modifier = Modifier.height(21.dp))

            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The weighted spacer takes all width the icon and its 24dp end gap leave free,
                // pushing the icon to the right edge.
                Spacer(modifier = Modifier.weight(1f))
                Icon(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = null,
                    modifier = Modifier.clickable { onClose() })
                Spacer(modifier = Modifier.width(24.dp))
            }
        }
        Text(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            color = mainTextColor,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            fontFamily = proximanovaFont,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = message,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            color = mainTextColor,
            fontSize = 16.sp,
            fontWeight = FontWeight.Normal,
            fontFamily = proximanovaFont,
            textAlign = TextAlign.Center,
            lineHeight = 22.sp
        )

        Spacer(modifier = Modifier.height(40.dp))

        // The filled button uses the main text color as its background, with white label text
        // inside.
        val colors = ButtonDefaults.buttonColors(backgroundColor = mainTextColor)

        // Bottom padding of the filled button depends on whether a button follows it. With
        // negativeTitle null it is the last item and gets 24dp. Otherwise it gets 0dp, because the
        // text button below carries its own 24dp bottom padding.
        val paddingDialog = if (negativeTitle == null) {
            24.dp
        } else 0.dp
        // The callback runs before onClose. In OkDialog the callback given here already dismisses,
        // so onClose runs after the dismiss call.
        Button(
            onClick = {
                onPositiveClick()
                onClose()
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 24.dp,
                    end = 24.dp,
                    bottom = paddingDialog
                )
                .height(52.dp), colors = colors
        ) {
            Text(
                text = positiveTitle,
                modifier = Modifier.fillMaxWidth(),
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = proximanovaFont,
                letterSpacing = 0.3.sp,
                textAlign = TextAlign.Center
            )
        }

        // The null check also smart-casts negativeTitle to String for the label below.
        if (negativeTitle != null) {
            // Same order as the filled button: the negative callback first, then onClose.
            TextButton(
                onClick = {
                    onNegativeClick()
                    onClose()
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = 24.dp,
                        end = 24.dp,
                        bottom = 24.dp
                    )
                    .height(52.dp)
            ) {
                // Regular weight and the main text color set this label apart from the bold white
                // label of the filled button.
                Text(
                    text = negativeTitle,
                    modifier = Modifier.fillMaxWidth(),
                    color = mainTextColor,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    fontFamily = proximanovaFont,
                    letterSpacing = 0.32.sp,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
