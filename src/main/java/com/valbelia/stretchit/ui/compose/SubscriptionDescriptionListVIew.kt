/*
 * Renders a description string as an annotated, full-width paragraph with 30dp of horizontal
 * padding on each side, plus a small inline placeholder for dot markers.
 */
package com.valbelia.stretchit.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.app.chat_onboarding.views.asDescriptionAnnotatedString

@Composable
fun SubscriptionDescriptionListVIew(
    value: String, modifier: Modifier = Modifier,
    fontSize: TextUnit = 14.sp,
    lineHeight: TextUnit = 24.sp
) {
    // Inline content is matched by the id carried in the annotated text. The 5sp square
    // placeholder, vertically centred, therefore appears only where the string uses the "dot" id.
    DefaultRegularText(
        text = value.asDescriptionAnnotatedString(),
        modifier = modifier.fillMaxWidth().padding(horizontal = 30.dp),
        fontSize = fontSize, lineHeight = lineHeight,
        inlineContent = mapOf(
            Pair("dot", InlineTextContent(Placeholder(5.sp, 5.sp, PlaceholderVerticalAlign.Center)) {
            })
        )
    )
}
