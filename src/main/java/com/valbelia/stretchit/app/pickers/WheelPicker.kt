package com.valbelia.stretchit.app.pickers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.chargemap.compose.numberpicker.NumberPicker

// The wheel the date picker turns: the number picker over the item indexes in range.
@Composable
fun WheelPicker(
    modifier: Modifier = Modifier,
    itemText: (Int) -> String,
    selectedIndex: Int,
    onSelect: (Int) -> Unit,
    color: Color,
    range: IntRange,
    textStyle: TextStyle,
) = NumberPicker(modifier = modifier, label = itemText, value = selectedIndex, onValueChange = onSelect,
    dividersColor = color, range = range, textStyle = textStyle)
