/*
 * Draws one suggested search phrase as a flat full-width button with a magnifier icon followed by
 * the phrase. Tapping it calls the caller's action with SearchEvent.SelectHint carrying that exact
 * phrase.
 */
package com.valbelia.stretchit.app.search.hints

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.search.dataset.SearchEvent
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.mainTextColor

@Composable
fun SearchVariant(variant: String, action: (SearchEvent) -> Unit) {
    // The click lambda is keyed on both action and variant. A new lambda is built only when one of
    // them changes, and each click reports the phrase this row is currently showing.
    val onPick = remember(action, variant) { { action(SearchEvent.SelectHint(variant)) } }

    Button(
        onClick = onPick,
        modifier = Modifier
            .fillMaxWidth()
            .height(54.dp),
        enabled = true,
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            disabledElevation = 0.dp,
            hoveredElevation = 0.dp,
            focusedElevation = 0.dp,
        ),
        colors = ButtonDefaults.textButtonColors(),
        contentPadding = PaddingValues(horizontal = 24.dp),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_magnifier),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = mainTextColor,
            )
            // The 8dp start padding separates the phrase from the 24dp icon inside the row.
            DefaultRegularText(
                text = variant,
                modifier = Modifier.padding(start = 8.dp),
                fontSize = 14.sp,
                letterSpacing = 0.sp,
            )
        }
    }
}
