/*
 * Draws a bordered, full-width row at least 68 dp high that shows the text; a tap parses the text
 * as an Int and hands it to onSelect.
 */
package com.valbelia.stretchit.app.lobby.quize.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.GrayD4Color

/** VariantView for a number given as text (written from its caller, SelectFrequencyScreen): a tap hands the number back. */
@Composable
fun IntVariantView(text: String, onSelect: (Int) -> Unit) {
    // The parse runs on each tap, not on composition; text that is not a plain integer, such as
    // "3x", throws NumberFormatException at that moment.
    Box(
        Modifier
            .border(width = 1.dp, color = GrayD4Color, shape = RoundedCornerShape(2.dp))
            .heightIn(min = 68.dp)
            .fillMaxWidth()
            .clickable { onSelect(text.toInt()) },
        contentAlignment = Alignment.CenterStart
    ) {
        // The padding is on the text inside the box, so the whole box, padding included, stays
        // clickable.
        DefaultRegularText(text = text, modifier = Modifier.padding(20.dp), fontSize = 16.sp)
    }
}
