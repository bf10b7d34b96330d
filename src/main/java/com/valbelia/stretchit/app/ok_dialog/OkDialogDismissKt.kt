/*
 * Two Compose layouts for a bottom-sheet style dialog, plus three previews that render them with
 * sample text. Both stack the same parts inside a full-width white column with 30dp rounded top
 * corners: a header, a centred title, a message, a positive button and an optional negative text
 * button. The header is a drag bar or a close icon, chosen by withImage. The two layouts differ
 * only in how the positive button is drawn. The caller supplies all text and callbacks, and the
 * only state is the remembered label size in the outlined variant.
 */
package com.valbelia.stretchit.app.ok_dialog

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.DefaultTextButton
import com.valbelia.stretchit.ui.compose.grey81Color
import com.valbelia.stretchit.ui.compose.mainTextColor
import com.valbelia.stretchit.ui.compose.whiteColor

/**
 * Uses only a positive button and withImage = false, so it shows the drag-bar header and the
 * positive button carries the 24dp bottom inset itself.
 */
@Preview(showSystemUi = true)
@Composable
private fun Preview_OkDialog() {
    BottomTwoButtonsDialog2(
        title = "Success",
        message = "Thank you for joing the challenge. Your classes have been scheduled",
        close = {},
        withImage = false
    )
}

/**
 * Supplies negativeTitle, so both buttons appear, and withImage = true swaps the drag bar for the
 * close icon.
 */
@Preview(showSystemUi = true)
@Composable
private fun Preview_BottomTwoButtonsDialog() {
    BottomTwoButtonsDialog2(
        title = "Competition invite",
        message = "Alice invited you to complete the Platinum Flexibility Course together",
        positiveTitle = "Accept".uppercase(),
        negativeTitle = "Decline",
        onPositive = {},
        onNegative = {},
        close = {},
        withImage = true
    )
}

/**
 * Passes the same arguments as the preview above to the outlined variant, so the two button styles
 * can be compared side by side.
 */
@Preview(showSystemUi = true)
@Composable
private fun Preview_BottomTwoButtonsDialogOutline() {
    BottomTwoButtonsDialogOutlineMain(
        title = "Competition invite",
        message = "Alice invited you to complete the Platinum Flexibility Course together",
        positiveTitle = "Accept".uppercase(),
        negativeTitle = "Decline",
        onPositive = {},
        onNegative = {},
        close = {},
        withImage = true
    )
}

/**
 * Filled-button dialog. When negativeTitle is null the second button is not composed, so
 * onNegative can never fire. The close callback can only be triggered when withImage is true,
 * because only that branch draws the close icon.
 */
@Composable
fun BottomTwoButtonsDialog2(
    title: String,
    message: String,
    positiveTitle: String = "Ok".uppercase(),
    negativeTitle: String? = null,
    onPositive: () -> Unit = {},
    onNegative: () -> Unit = {},
    close: () -> Unit,
    withImage: Boolean,
) {
    // The white background is drawn with a shape whose bottom corners are square, so only the top
    // edge is rounded.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // withImage = false draws a 34x5dp grey pill with 8dp above and 16dp below. withImage =
        // true instead draws a 21dp gap and a right-aligned close icon.
        if (!withImage) {
            Spacer(modifier = Modifier.height(8.dp))

            // drag bar
            Divider(
                modifier = Modifier
                    .size(34.dp, 5.dp)
                    .background(
                        grey81Color,
                        RoundedCornerShape(5.dp)
                    )
            )

            Spacer(modifier = Modifier.height(16.dp))
        }
        else {
            Spacer(modifier = Modifier.height(21.dp))

            Row {
                // The weighted spacer takes all leftover row width, which pushes the icon to the
                // right edge. The trailing 24dp spacer then matches the horizontal inset used by
                // the message and buttons.
                Spacer(modifier = Modifier.weight(1f))

                // close button
                Icon(
                    painter = painterResource(R.drawable.ic_close_2),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable(onClick = close),
                )

                Spacer(modifier = Modifier.width(24.dp))
            }
        }

        // Title
        DefaultBoldText(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            fontSize = 24.sp,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Message
        DefaultRegularText(
            text = message,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            lineHeight = 22.sp,
        )

        // The 40dp gap separates the text block from the buttons. The positive button below gets a
        // 24dp bottom padding only when there is no negative button; otherwise the negative button
        // provides that inset.
        Spacer(modifier = Modifier.height(40.dp))

        // Positive
        Button(
            onClick = onPositive,
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 24.dp,
                    end = 24.dp,
                    bottom = if (negativeTitle != null) 0.dp else 24.dp
                )
                .height(52.dp),
            shape = RoundedCornerShape(2),
            colors = ButtonDefaults.buttonColors(backgroundColor = mainTextColor),
        ) {
            // The label fills the button width, so TextAlign.Center centres it across the full
            // 52dp-high button.
            DefaultBoldText(
                text = positiveTitle,
                modifier = Modifier.fillMaxWidth(),
                color = Color.White,
                fontSize = 16.sp,
                letterSpacing = 0.3.sp,
                textAlign = TextAlign.Center,
            )
        }

        // Negative
        if (negativeTitle != null) {
            // The negative action is shown as a borderless text button at the same 52dp height. It
            // carries the 24dp bottom inset that ends the sheet.
            DefaultTextButton(
                onClick = onNegative,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
                    .height(52.dp),
            ) {
                DefaultRegularText(
                    text = negativeTitle,
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 16.sp,
                    letterSpacing = 0.32.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }

    }
}

/**
 * Takes the same parameters and draws the same header, title and message as
 * BottomTwoButtonsDialog2. The positive button is instead white with a 1dp mainTextColor border
 * and no elevation, and its label shrinks to fit. That button has only horizontal padding, so with
 * negativeTitle null nothing sits below it.
 */
@Composable
fun BottomTwoButtonsDialogOutlineMain(
    title: String,
    message: String,
    positiveTitle: String = "Ok".uppercase(),
    negativeTitle: String? = null,
    onPositive: () -> Unit = {},
    onNegative: () -> Unit = {},
    close: () -> Unit,
    withImage: Boolean,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Uses the same header choice as the filled variant: a drag bar when withImage is false,
        // otherwise a close icon that invokes close.
        if (!withImage) {
            Spacer(modifier = Modifier.height(8.dp))

            // drag bar
            Divider(
                modifier = Modifier
                    .size(34.dp, 5.dp)
                    .background(
                        grey81Color,
                        RoundedCornerShape(5.dp)
                    )
            )

            Spacer(modifier = Modifier.height(16.dp))
        }
        else {
            Spacer(modifier = Modifier.height(21.dp))

            Row {
                // The weighted spacer pushes the close icon to the right edge, and the trailing
                // spacer keeps it 24dp from that edge.
                Spacer(modifier = Modifier.weight(1f))

                // close button
                Icon(
                    painter = painterResource(R.drawable.ic_close_2),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable(onClick = close),
                )

                Spacer(modifier = Modifier.width(24.dp))
            }
        }

        // Title
        DefaultBoldText(
            text = title,
            modifier = Modifier.fillMaxWidth(),
            fontSize = 24.sp,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Message
        DefaultRegularText(
            text = message,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            lineHeight = 22.sp,
        )

        // This 40dp gap plays the same role as in the filled variant, sitting between the message
        // and the buttons.
        Spacer(modifier = Modifier.height(40.dp))

        // Positive title shrinks until it fits on one line
        var textSize by remember {
            // remember has no key, so the shrunk size survives recompositions and is not reset if
            // positiveTitle later changes. It starts at 15sp, one step below the filled variant's
            // fixed 16sp label.
            mutableStateOf(15.sp)
        }

        // Positive
        Button(
            onClick = onPositive,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .height(52.dp),
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
            shape = RoundedCornerShape(2),
            border = BorderStroke(1.dp, mainTextColor),
            colors = ButtonDefaults.buttonColors(backgroundColor = whiteColor),
        ) {
            DefaultBoldText(
                text = positiveTitle,
                modifier = Modifier.fillMaxWidth(),
                fontSize = textSize,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                onTextLayout = { textLayoutResult ->
                    if (textLayoutResult.isLineEllipsized(textLayoutResult.lineCount - 1)) {
                        // Each ellipsized layout scales the size by 0.9, and writing the state
                        // triggers another composition and layout. This repeats until the label
                        // fits, for example 15 to 13.5 to 12.15 to 10.935sp. The shown code sets
                        // no lower bound on the size.
                        textSize *= 0.9f
                    }
                },
            )
        }

        // Negative
        if (negativeTitle != null) {
            // This is the same borderless negative button as in the filled variant. It is the only
            // place a bottom inset is added in this layout.
            DefaultTextButton(
                onClick = onNegative,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
                    .height(52.dp),
            ) {
                DefaultRegularText(
                    text = negativeTitle,
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 16.sp,
                    letterSpacing = 0.32.sp,
                    textAlign = TextAlign.Center,
                )
            }
        }

    }
}
