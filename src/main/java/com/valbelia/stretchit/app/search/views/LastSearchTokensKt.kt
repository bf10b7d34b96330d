/*
 * Lists recent search strings under a bold header, and the caller owns the list and handles the
 * events. Each row is a text button that sends SearchEvent.SelectRecent for its string. A trailing
 * cross button in the row sends SearchEvent.RemoveRecent for the same string. Grey dividers
 * separate the rows, and the preview passes four sample strings while ignoring events.
 */
package com.valbelia.stretchit.app.search.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.search.dataset.SearchEvent
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.DefaultTextButton
import com.valbelia.stretchit.ui.compose.grayD4Color
import com.valbelia.stretchit.ui.compose.grey81Color

/**
 * Header, rows and dividers all use the same 24dp start and end inset, so their edges line up.
 */
@Composable
fun LastSearchTokens(
    items: List<String>,
    event: (SearchEvent) -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        DefaultBoldText(
            text = stringResource(R.string.last_searches),
            modifier = Modifier.padding(start = 24.dp, end = 24.dp),
            fontSize = 18.sp,
            lineHeight = 20.sp
        )
        // Each row captures its own string, so duplicate entries appear as separate rows but send
        // identical events.
        items.forEachIndexed { index, recent ->
            DefaultTextButton(
                onClick = { event(SearchEvent.SelectRecent(recent)) },
                modifier = Modifier.padding(0.dp),
                contentPadding = PaddingValues(start = 24.dp, end = 24.dp, top = 16.dp, bottom = 16.dp),
                content = {
                    Icon(
                        painter = painterResource(R.drawable.ic_search),
                        contentDescription = null,
                        tint = grey81Color,
                    )
                    DefaultRegularText(
                        text = recent,
                        modifier = Modifier.padding(start = 8.dp).weight(1f),
                        fontSize = 14.sp,
                        letterSpacing = 0.sp
                    )
                    IconButton(
                        onClick = { event(SearchEvent.RemoveRecent(recent)) },
                        modifier = Modifier.size(24.dp)
                    ) {
                        // Taps on the 24dp cross reach the IconButton's own onClick, so they
                        // remove the entry rather than select it.
                        Icon(
                            painter = painterResource(R.drawable.ic_cross_bold_var_1),
                            contentDescription = null,
                            tint = grey81Color,
                        )
                    }
                }
            )
            // Dividers appear only between rows. With four items, indexes 0 to 2 each get a
            // divider and index 3, the lastIndex, does not; an empty list shows just the header.
            if (index != items.lastIndex) {
                Divider(
                    modifier = Modifier.padding(start = 24.dp, end = 24.dp),
                    color = grayD4Color
                )
            }
        }
    }
}

@Preview
@Composable
private fun Preview_LastSearchTokens() {
    val ops = listOf("Stretching", "Workouts", "Lose weight", "Office")
    LastSearchTokens(ops) {

    }
}
