/*
 * Draws the filter screen's top bar at a fixed height of 44dp. A close icon sits at the start and
 * the bold filters title sits in the centre. When visible is true, a clear-all text button sits at
 * the end. Both buttons report through the single change callback, sending Cancel or Clear, and
 * the composable keeps no state of its own.
 */
package com.valbelia.stretchit.app.filter.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.filter.FilterChangeAction
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.DefaultTextButton
import com.valbelia.stretchit.ui.compose.whiteColor

@Composable
fun FilterScreenToolbar(change: (FilterChangeAction) -> Unit, visible: Boolean) {
    // remember has no keys, so this lambda is built once and keeps calling the change passed on
    // first composition, even if a later recomposition passes a different one.
    val clear = remember {{
        change(FilterChangeAction.Clear)
    }}
    val cancel = remember {{
        change(FilterChangeAction.Cancel)
    }}
    // Each child picks its own spot with align, so the TopStart default applies to none of them.
    // Padding only trims the sides, so the 44dp height is unaffected.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = whiteColor,
                shape = RectangleShape
            )
            .padding(start = 12.dp, end = 16.dp)
            .height(44.dp),
        contentAlignment = Alignment.TopStart,
    ) {
        // Tapping the close icon sends Cancel.
        IconButton(
            onClick = cancel,
            modifier = Modifier.align(Alignment.CenterStart),
        ) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
        // The title is read from resources on each recomposition.
        DefaultBoldText(
            text = LocalContext.current.getString(R.string.filters),
            modifier = Modifier.align(Alignment.Center),
            fontSize = 18.sp,
        )
        // The clear action is only offered when requested by the caller
        if (visible) {
            // Zero elevation keeps the clear button flat against the white bar.
            DefaultTextButton(
                onClick = clear,
                modifier = Modifier.align(Alignment.CenterEnd),
                elevation = ButtonDefaults.buttonElevation(defaultElevation = 0.dp),
                content = {
                    DefaultRegularText(text = LocalContext.current.getString(R.string.clear_all))
                })
        }
    }
}

@Preview
@Composable
private fun Preview_FilterToolbar() {
    // The no-op callback and visible = true let the preview show all three elements.
    FilterScreenToolbar(change = {}, visible = true)
}
