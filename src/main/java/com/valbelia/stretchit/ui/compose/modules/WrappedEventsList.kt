/*
 * Lays out the events as full-width rows in a plain Column. It neither scrolls nor composes
 * lazily, so every event is composed at once, and any scrolling must come from the caller.
 */
package com.valbelia.stretchit.ui.compose.modules

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.home.dataset.HomeEventWrapper
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.DefaultTextButton
import com.valbelia.stretchit.ui.compose.grey81Color
import com.valbelia.stretchit.ui.compose.mainTextColor

// The events one under another: a tap on a row opens the event, its add button (when shown) adds it.
@Composable
fun WrappedEventsList(
    events: List<HomeEventWrapper>,
    showAddButton: Boolean,
    showAddButtonText: Boolean,
    eventClick: (HomeEventWrapper) -> Unit,
    addClick: (HomeEventWrapper) -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        // Rows keep the list's order, and an empty list leaves the Column with no children. Each
        // row applies clickable before padding, so the padded margin around the text is part of
        // the tap target.
        events.forEach { event ->
            Row(
                Modifier.fillMaxWidth().clickable { eventClick(event) }.padding(horizontal = 24.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The weight gives the text column whatever space the button leaves, so a long
                // title wraps instead of pushing the button off the row.
                Column(Modifier.weight(1f)) {
                    DefaultBoldText(text = event.title, fontSize = 16.sp)
                    DefaultRegularText(text = event.description, color = grey81Color, fontSize = 14.sp)
                }
                // The button sits inside the clickable row but consumes its own taps, so tapping
                // it calls only addClick, not eventClick.
                if (showAddButton) DefaultTextButton(onClick = { addClick(event) }) {
                    Icon(painterResource(R.drawable.ic_plus), contentDescription = null, tint = mainTextColor)
                    // The label appears only when both flags are true. showAddButtonText has no
                    // effect on its own.
                    if (showAddButtonText) DefaultRegularText(text = stringResource(R.string.add), fontSize = 14.sp)
                }
            }
        }
    }
}
