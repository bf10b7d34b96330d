/*
 * Draws a notice card for the search feature: a white rounded panel with an icon and title row,
 * explanatory text and a confirmation button, with an arrow image in a box below it. The caller's
 * modifier is applied only to the arrow's box, not to the card. Pressing the button calls close,
 * and the composable keeps no state of its own, so hiding the card is left to whoever owns that
 * callback.
 */
package com.valbelia.stretchit.app.search.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.mainTextColor
import com.valbelia.stretchit.ui.compose.whiteColor

@Composable
fun SearchNewFeature(modifier: Modifier, close: () -> Unit) {
    Column {
        // The background is drawn before the padding, so the 15dp rounded white shape also covers
        // the padded area; reversing the two would leave the padding outside the white panel.
        Column(
            modifier = Modifier
                .background(
                    whiteColor, RoundedCornerShape(15.dp)
                )
                .padding(start = 24.dp, top = 20.dp, end = 24.dp, bottom = 40.dp)
        ) {
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null content description marks the icon as decorative for accessibility,
                // leaving the title text beside it to be read.
                Icon(
                    painter = painterResource(R.drawable.icon_new_feature),
                    contentDescription = null,
                    modifier = Modifier.size(36.dp),
                    tint = mainTextColor
                )
                DefaultBoldText(
                    text = stringResource(id = R.string.search_title),
                    modifier = Modifier.padding(start = 8.dp),
                    fontSize = 24.sp,
                    lineHeight = 30.sp
                )
            }
            DefaultRegularText(
                text = stringResource(id = R.string.search_new_feature_text),
                modifier = Modifier.padding(top = 10.dp, bottom = 20.dp),
                fontSize = 16.sp,
                lineHeight = 22.4.sp
            )
            ActionButton(R.string.got_it, true, onClick = close)
        }
        // The box fills the width minus 29dp at the end, and the image's own CenterEnd alignment
        // overrides the box's TopStart, so the arrow sits 29dp in from the right edge.
        Box(
            modifier = modifier
                .fillMaxWidth()
                .padding(end = 29.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(id = R.drawable.arrow_narrow),
                contentDescription = null,
                modifier = Modifier.align(Alignment.CenterEnd)
            )
        }

    }
}

/**
 * The preview passes a plain Modifier and an empty close, so tapping the button there does
 * nothing.
 */
@Preview(showBackground = true)
@Composable
private fun Preview_SearchNewFeature() {
    SearchNewFeature(
        Modifier,
        close = {}
    )
}
