// The paywall's two subscription options (month, year), written from its caller (SubscribeScreen): the selected one is framed.
package com.valbelia.stretchit.app.lobby.quize.start_trial

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.app.chat_onboarding.dataset.AbTestPaywallContract
import com.valbelia.stretchit.app.subscribe.SubscribeScreenState
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.GrayD4Color
import com.valbelia.stretchit.ui.compose.MainTextColor
import com.valbelia.stretchit.utils.asComposeColor

/**
 * Stacks the two options. The first gets isMonth and the second gets its negation, so exactly one
 * is framed. A null item still draws both rows, with blank texts and no badge.
 */
@Composable
fun PaywallPicker(item: SubscribeScreenState?, isMonth: Boolean, event: (AbTestPaywallContract.Event) -> Unit) {
    Column(Modifier.padding(horizontal = 24.dp)) {
        // The month row never shows a badge. A tap only sends MonthSelect; the frame moves when
        // the caller passes a new isMonth.
        PaywallOption(item?.firstSubsTitle, item?.firstSubsDescription, item?.firstPrice, null, item, isMonth) { event(AbTestPaywallContract.Event.MonthSelect) }
        // The year row carries badgeTitle and sends YearSelect.
        PaywallOption(item?.secondSubsTitle, item?.secondSubsDescription, item?.secondPrice, item?.badgeTitle, item, !isMonth) { event(AbTestPaywallContract.Event.YearSelect) }
    }
}

@Composable
private fun PaywallOption(title: String?, description: String?, price: String?, badge: String?, item: SubscribeScreenState?, selected: Boolean, onClick: () -> Unit) {
    // Modifier order matters. The top padding sits outside the border and the click area, while
    // the 16 dp padding comes after clickable, so it is inside both.
    Row(
        Modifier.padding(top = 12.dp).fillMaxWidth()
            .border(if (selected) 2.dp else 1.dp, if (selected) MainTextColor else GrayD4Color, RoundedCornerShape(8.dp))
            .clickable(onClick = onClick).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weighted text column takes the width the price leaves, which pushes the badge and
        // the price to the end.
        Column(Modifier.weight(1f)) {
            DefaultBoldText(title ?: "", fontSize = 16.sp)
            DefaultRegularText(description ?: "", fontSize = 14.sp)
        }
        // Both checks are needed because the badge's text and background colours come from item.
        if (!badge.isNullOrEmpty() && item != null) {
            // The badge shares the remaining width equally with the text column but, with fill
            // false, takes no more than it needs. The end padding lies outside the rounded
            // background and the inner padding inside it.
            DefaultBoldText(
                badge, fontSize = 12.sp, color = item.badgeTextColor.asComposeColor(),
                modifier = Modifier.weight(1f, fill = false).padding(end = 8.dp).background(item.badgeBackground.asComposeColor(), RoundedCornerShape(4.dp)).padding(horizontal = 6.dp, vertical = 2.dp)
            )
        }
        // The price has no weight, so it is measured first and keeps its full width.
        DefaultBoldText(price ?: "", fontSize = 16.sp)
    }
}
