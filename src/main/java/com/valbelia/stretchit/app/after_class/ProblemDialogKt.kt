/*
 * Draws the body of the problem dialog: a white panel with rounded top corners holding a close
 * icon at the right, a fixed bold heading, the given message, an outlined button with the positive
 * title and a grey "keep current" text button. The three click lambdas are attached unchanged, so
 * any dismissal must come from the caller, as ProblemDialog does by wrapping each one. The button
 * title's font size lives in remembered state and shrinks after each layout that ends in an
 * ellipsis, which starts another layout until the title fits. A private preview renders it with
 * sample text.
 */
@file:JvmName("ProblemDialogKt")

package com.valbelia.stretchit.app.after_class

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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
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
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.DefaultTextButton
import com.valbelia.stretchit.ui.compose.grey81Color
import com.valbelia.stretchit.ui.compose.mainTextColor
import com.valbelia.stretchit.ui.compose.proximanovaFont
import com.valbelia.stretchit.ui.compose.whiteColor

/**
 * onPositiveClick and onNegativeClick default to no-ops, but onClose has no default, so every
 * caller must say what the close icon does.
 */
@Composable
fun ProblemDialogScreen(
    message: String,
    positiveTitle: String,
    onPositiveClick: () -> Unit = {},
    onNegativeClick: () -> Unit = {},
    onClose: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(21.dp))
        Row(
            modifier = Modifier.padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The weighted spacer takes all free width in the row, pushing the close icon to its
            // end edge.
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = stringResource(id = R.string.close),
                modifier = Modifier.clickable(onClick = onClose),
                tint = mainTextColor
            )
        }
        // The heading comes from a string resource, so only the message below changes from call to
        // call.
        DefaultBoldText(
            text = stringResource(id = R.string.something_about_recommendations),
            modifier = Modifier
                .fillMaxWidth(),
            fontSize = 24.sp,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(16.dp))
        DefaultRegularText(
            text = message,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            fontSize = 16.sp,
            lineHeight = 22.sp,
            textAlign = TextAlign.Center,
        )
        Spacer(modifier = Modifier.height(40.dp))
        // remember keeps the reduced size across recompositions, so each shrink pass continues
        // from the last value instead of starting again at 15.sp.
        var textSize: TextUnit by remember { mutableStateOf(15.sp) }
        Button(onClick = onPositiveClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .height(52.dp),
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
            border = BorderStroke(1.dp, mainTextColor),
            shape = RoundedCornerShape(2.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = whiteColor
            )) {
            Text(
                text = positiveTitle.uppercase(),
                modifier = Modifier
                    .fillMaxWidth(),
                color = mainTextColor,
                fontSize = textSize,
                fontWeight = FontWeight.Bold,
                fontFamily = proximanovaFont,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                // Shrink the title step by step until it fits on a single line
                onTextLayout = { textLayoutResult: TextLayoutResult ->
                    if (textLayoutResult.isLineEllipsized(textLayoutResult.lineCount - 1)) {
                        // With maxLines = 1 the last line index is 0, so this checks whether the
                        // single line was cut. Each hit scales the size by 0.9, which changes
                        // state and lays the text out again: 15.sp becomes 13.5.sp, then 12.15.sp,
                        // and so on until no ellipsis appears.
                        textSize *= 0.9f
                    }
                },
            )
        }
        // The 24.dp bottom padding on this button is the panel's only margin below its last
        // element.
        DefaultTextButton(
            onClick = onNegativeClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, end = 24.dp, top = 0.dp, bottom = 24.dp)
                .height(52.dp)
        ) {
            DefaultRegularText(
                text = stringResource(id = R.string.keep_current),
                modifier = Modifier
                    .fillMaxWidth(),
                fontSize = 16.sp,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center,
                color = grey81Color
            )
        }
    }
}

/**
 * Renders the screen with sample text and no-op callbacks for the design preview only.
 */
@Preview
@Composable
private fun Preview_ProblemDialog() {
    ProblemDialogScreen(
        message = "Please don’t push yourself too hard. You can amend your training schedule if you’d like",
        positiveTitle = "switch to personal recommendations",
        onPositiveClick = {},
        onNegativeClick = {},
        onClose = {}
    )
}
