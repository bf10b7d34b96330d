/*
 * Shows a Material alert dialog only while show is true. The dialog has a centered bold title,
 * message content supplied by the caller, and a right-aligned row with the negative button before
 * the positive one. Back press and outside taps both dismiss through onNegativeClick. Nothing
 * inside the dialog clears show, so the caller's click handlers must set it to false for the
 * dialog to close.
 */
package com.valbelia.stretchit.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import com.valbelia.stretchit.R

@Composable
fun DefaultAlertDialog(
    modifier: Modifier = Modifier,
    show: Boolean = false,
    title: String,
    message:  @Composable () -> Unit,
    positiveButton: String,
    negativeButton: String,
    isEnabledOk: Boolean = true,
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit
){

    // When show is false nothing is composed at all, so the caller's state alone decides whether
    // the dialog is on screen.
    if (show) {
        // Dismissal reuses onNegativeClick, so a back press or a tap outside acts the same as
        // pressing the negative button.
        AlertDialog(
            onDismissRequest = onNegativeClick,
            buttons = {
                Row (
                    modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.CenterVertically
                ){
                    DefaultTextButton(onClick = onNegativeClick) {
                        DefaultRegularText(text = negativeButton, fontSize = 16.sp, letterSpacing = 0.sp)
                    }

                    // When isEnabledOk is false the positive button ignores taps and its label
                    // turns Grey81Color instead of MainTextColor, so the disabled state is also
                    // visible.
                    DefaultTextButton(onClick = onPositiveClick,
                        enabled = isEnabledOk) {
                        DefaultRegularText(text = positiveButton,
                            color = if (isEnabledOk) MainTextColor else Grey81Color,
                            fontSize = 16.sp, letterSpacing = 0.sp)
                    }
                }
                             },
            modifier = modifier,
            title = {
                DefaultBoldText(text = title,
                    modifier = Modifier.fillMaxWidth(),
                    color = BlackColor,
                    fontSize = 20.sp,
                    textAlign = TextAlign.Center)
            },
            text = message,
            shape = RoundedCornerShape(20.dp),
            backgroundColor = MaterialTheme.colors.surface,
            contentColor = contentColorFor(BackgroundColor),
            properties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = true))
    }
}

@Preview
@Composable
fun Preview_DefaultAlertDialog(){
    // The trailing empty lambda is passed as onNegativeClick, the last parameter.
    DefaultAlertDialog(show = true, title = "Delete Account", message = { }, positiveButton = stringResource(id = R.string.ok), negativeButton = "Cancel", onPositiveClick = {}) {

    }
}
