/*
 * Renders a row of equal-width segment boxes, one per entry of toggleStates, separated by 8dp
 * spacers, and highlights the entry that matches currentSelection. The selection is owned by the
 * caller: a tap on an unselected box only reports that entry's raw text through onToggleChange, so
 * the caller must pass the new value back as currentSelection for the highlight to move. Entries
 * that equal a StatisticPeriod tag after lowercasing show a string resource, and any other entry
 * shows its own text.
 */
package com.valbelia.stretchit.app.activities.views

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.dataset.StatisticPeriod
import com.valbelia.stretchit.core_lib.extensions.capitalize
import com.valbelia.stretchit.ui.compose.mainTextColor
import com.valbelia.stretchit.ui.compose.grey81Color
import com.valbelia.stretchit.ui.compose.grayD4Color
import com.valbelia.stretchit.ui.compose.whiteColor
import com.valbelia.stretchit.ui.compose.proximanovaFont

@Preview
@Composable
private fun Preview_Toggle() {
    val toggleStates = listOf("Week", "Month", "Year", "All")
    val currentSelection: String = "Week"
    // remember keeps the same no-op lambda instance across recompositions of the preview.
    val onToggleChange: (String) -> Unit = remember { {} }

    Toggle(currentSelection, toggleStates, onToggleChange)
}

@Composable
fun Toggle(
    currentSelection: String,
    toggleStates: List<String>,
    onToggleChange: (String) -> Unit
) {
    Row(
        Modifier
            .padding(horizontal = 24.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The index is needed for two things: choosing the corner shape and deciding whether to
        // add a trailing spacer.
        toggleStates.forEachIndexed { index, text ->
            val isSelected = currentSelection.lowercase() == text.lowercase()
            val textColor = if (isSelected) mainTextColor else grey81Color
            val outlineColor = if (isSelected) mainTextColor else grayD4Color

            // Only the first and last boxes get 2dp rounding, on their outer corners. With a
            // single entry, index 0 is also lastIndex, but the first branch wins, so only its left
            // corners are rounded.
            val shape = when (index) {
                0 -> RoundedCornerShape(topStart = 2.dp, topEnd = 0.dp, bottomEnd = 0.dp, bottomStart = 2.dp)
                toggleStates.lastIndex -> RoundedCornerShape(topStart = 0.dp, topEnd = 2.dp, bottomEnd = 2.dp, bottomStart = 0.dp)
                else -> RectangleShape
            }

            Box(
                modifier = Modifier
                    .weight(1f)
                    .background(
                        whiteColor,
                        shape
                    )
                    .border(1.dp, outlineColor, RectangleShape)
                    .height(40.dp)
                    // Only switching a state on reports a change
                    .toggleable(value = isSelected) { checked ->
                        if (checked) onToggleChange(text)
                    }
            ) {
                // The text is lowercased before it is matched against the tags. If no tag matches,
                // the fallback label is the lowercased text passed through the capitalize
                // extension.
                val label = when (text.lowercase()) {
                    StatisticPeriod.WEEK.tag -> stringResource(id = R.string.week)
                    StatisticPeriod.MONTH.tag -> stringResource(id = R.string.month)
                    StatisticPeriod.YEAR.tag -> stringResource(id = R.string.year)
                    StatisticPeriod.ALL.tag -> stringResource(id = R.string.all)
                    else -> text.lowercase().capitalize
                }

                Text(
                    text = label,
                    modifier = Modifier.align(Alignment.Center),
                    color = textColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = proximanovaFont
                )
            }

            // Spacers go only between boxes, so n entries get n-1 gaps of 8dp. For example, 4
            // entries get 3 gaps, or 24dp taken from the row before the weights share out the
            // rest.
            if (index != toggleStates.lastIndex) {
                Spacer(modifier = Modifier.width(8.dp))
            }
        }
    }
}
