/*
 * Builds the Compose content of the bottom sheet: an optional drag handle or close icon, a centred
 * alert title, the message, a bordered button labelled with the uppercased go string, and a
 * full-width text button beneath it. getAlreadyConnectedProgramPickDialog formats the message from
 * a program name and wraps this layout in an AlreadyConnectedProgramPick fragment, which passes
 * its own callbacks into the composable.
 */
package com.valbelia.stretchit.app.help_me

import android.content.Context
import androidx.compose.foundation.BorderStroke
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
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.grey81Color
import com.valbelia.stretchit.ui.compose.mainTextColor
import com.valbelia.stretchit.ui.compose.whiteColor

/**
 * Lays out the sheet top-down in one centred column on white with 30dp rounded top corners.
 * positiveClick and negativeClick default to no-ops, and onClose is used only when isShowCloseIcon
 * is true.
 */
@Composable
fun BottomTwoButtonsDialog2(
    message: String,
    positiveClick: () -> Unit = {},
    negativeClick: () -> Unit = {},
    onClose: () -> Unit,
    isShowCloseIcon: Boolean
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Without a close icon, a 34 by 5 dp grey handle sits between 8dp and 16dp gaps. With the
        // icon, a 21dp gap comes before a row that holds it.
        if (!isShowCloseIcon) {
            Spacer(modifier = Modifier.height(8.dp))
            Divider(
                modifier = Modifier
                    .size(34.dp, 5.dp)
                    .background(grey81Color, RoundedCornerShape(5.dp))
            )
            Spacer(modifier = Modifier.height(16.dp))
        } else {
            Spacer(modifier = Modifier.height(21.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The weighted spacer takes all free width and pushes the icon to the right edge,
                // and the 24dp spacer after it keeps the icon clear of that edge.
                Spacer(modifier = Modifier.weight(1f))
                Icon(
                    painter = painterResource(id = R.drawable.ic_close_round_grey_24),
                    contentDescription = null,
                    modifier = Modifier.clickable(onClick = onClose)
                )
                Spacer(modifier = Modifier.width(24.dp))
            }
        }
        DefaultBoldText(
            text = stringResource(id = R.string.title_alert),
            modifier = Modifier.fillMaxWidth(),
            fontSize = 24.sp,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(16.dp))

        DefaultRegularText(
            text = message,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            lineHeight = 22.sp
        )
        Spacer(modifier = Modifier.height(40.dp))

        // The size is held across recompositions so the shrink in onTextLayout persists. It starts
        // at 15sp and is read as the label's font size.
        var textSize by remember { mutableStateOf(15.sp) }
        Button(
            onClick = positiveClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .height(52.dp),
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
            shape = RoundedCornerShape(2.dp),
            border = BorderStroke(1.dp, mainTextColor),
            colors = ButtonDefaults.buttonColors(backgroundColor = whiteColor)
        ) {
            DefaultBoldText(
                text = stringResource(id = R.string.go).uppercase(),
                modifier = Modifier.fillMaxWidth(),
                fontSize = textSize,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                onTextLayout = { textLayoutResult ->
                    // Shrink the label while its last line is still cut off
                    if (textLayoutResult.isLineEllipsized(textLayoutResult.lineCount - 1)) {
                        // Each ellipsized layout cuts the size by a tenth and triggers another
                        // layout, so 15sp becomes 13.5sp, then 12.15sp, until the uppercased label
                        // fits on one line.
                        textSize *= 0.9f
                    }
                }
            )
        }
        // Tapping anywhere in this 52dp-high row calls negativeClick. Its 24dp bottom padding
        // forms the sheet's bottom margin.
        TextButton(
            onClick = negativeClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
                .height(52.dp)
        ) {

        }
    }

}

/**
 * Formats the active-subscription string with programName and builds the sheet with empty onShowed
 * and onClose callbacks. It passes no close icon, so the drag handle shows. The returned fragment
 * still has to be shown by the caller.
 */
fun Context.getAlreadyConnectedProgramPickDialog(
    programName: String,
    onPositiveClick: () -> Unit,
    onNegativeClick: () -> Unit,
): AlreadyConnectedProgramPick {
    val txt = getString(R.string.you_already_have_active_subscription_to_scoring_transactions, programName)
    return AlreadyConnectedProgramPick.newInstance(
        txt,
        {},
        onPositiveClick,
        onNegativeClick,
        false,
        {},
    )
}
