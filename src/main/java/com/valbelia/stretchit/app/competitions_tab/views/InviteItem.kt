/*
 * Renders one tappable invite row: a round avatar loaded asynchronously from the InviteInfo avatar
 * string, the invite name, and a right-aligned date range. All of it sits inside a shadowed text
 * button that calls openInvite when pressed. A private preview builds a sample InviteInfo so the
 * row can be viewed in the IDE.
 */
package com.valbelia.stretchit.app.competitions_tab.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.valbelia.stretchit.app.home.views.drawColoredShadow
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.DefaultTextButton
import com.valbelia.stretchit.ui.compose.grey81Color
import com.valbelia.stretchit.ui.compose.whiteColor
import java.util.Date

/**
 * Only name, avatar and the two dates are shown here, and openInvite takes no arguments, so the
 * caller must bind the lambda to the specific invite.
 */
@Composable
fun InviteItem(
    info: InviteInfo,
    openInvite: () -> Unit,
) {

    // Modifier order matters: the shadow modifier comes before padding(24dp), so reordering them
    // changes which bounds the shadow is drawn on; contentPadding then insets the row 15dp inside
    // the button.
    DefaultTextButton(
        onClick = openInvite,
        modifier = Modifier.drawColoredShadow(
            Color(0x83BDC1CC),
            0.25f,
            offsetY = 7.dp,
            offsetX = 0.dp
        ).padding(
            horizontal = 24.dp
        ),
        contentPadding = PaddingValues(15.dp)
    ) {
        // The white background spans the full width, and children are centered vertically so the
        // 40dp avatar lines up with text of different line heights.
        Row(
            modifier = Modifier
                .background(color = whiteColor, shape = RectangleShape)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Size is set before the circular clip, so the loaded image is cropped to a 40dp
            // circle.
            AsyncImage(
                model = info.avatar,
                contentDescription = info.name,
                modifier = Modifier.size(40.dp).clip(CircleShape),
                // avatar placeholder drawable
                placeholder = painterResource(2131231651),
            )
            Spacer(Modifier.width(8.dp))
            DefaultRegularText(
                text = info.name,
                fontSize = 16.sp,
                lineHeight = 22.sp,
                letterSpacing = 0.28.sp
            )
            // This weighted spacer takes all leftover width, pushing the date text to the end of
            // the row.
            Spacer(Modifier.weight(1f))
            // The 5dp start padding keeps the date off the name even when the spacer shrinks to
            // nothing.
            DefaultRegularText(
                text = formatCompetitionsDateRange(info.startDate, info.endDate),
                modifier = Modifier.padding(start = 5.dp),
                color = grey81Color,
                fontSize = 14.sp,
                letterSpacing = 0.28.sp,
                textAlign = TextAlign.End,
                lineHeight = 20.sp
            )
        }
    }

}

@Preview()
@Composable
private fun Preview_InviteItem() {
    // Start and end are both the current time, so the preview shows a zero-length range.
    val info = InviteInfo(
        name = "Friends Competition",
        avatar = "nihil",
        inviteId = "netus",
        startDate = Date(),
        endDate = Date()
    )
    // The trailing lambda is openInvite; it is left empty, so tapping the preview does nothing.
    InviteItem(
        info = info,
    ) {

    }
}
