/*
 * Renders one selectable answer as a bordered box whose border colour and text weight change while
 * a finger is down. Raw touch events from pointerInteropFilter drive a remembered pressed flag.
 * Lifting the finger clears the flag and calls the item's callback with its label id, while a
 * cancel only clears the flag.
 */
package com.valbelia.stretchit.app.lobby.quize.ui

import android.view.MotionEvent
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.GrayD4Color
import com.valbelia.stretchit.ui.compose.MainTextColor

@Preview
@Composable
fun Preview_VariantView() {
    VariantView(LabelVariant(2131951677, {}))
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun VariantView(item: LabelVariant) {
    // The flag is remembered without a key, so it survives recomposition and a change of item; the
    // handler below is rebuilt for each new item but writes to this same state.
    val pressed = remember { mutableStateOf(false) }
    // Highlights the variant while pressed and reports the selection on release
    val touchAction = remember(item) {
        { v: MotionEvent ->
            when (v.action) {
                MotionEvent.ACTION_DOWN -> {
                    pressed.value = true
                }

                MotionEvent.ACTION_UP -> {
                    pressed.value = false
                    // Selection fires on every ACTION_UP, even when the finger lifts outside the
                    // box, because the event position is never checked.
                    item.onSelectAction(item.label)
                }

                // A cancel, such as a parent taking over the gesture, removes the highlight
                // without selecting.
                MotionEvent.ACTION_CANCEL -> {
                    pressed.value = false
                }
            }
            // Returning true for every action, including ignored ones such as ACTION_MOVE,
            // consumes the gesture so the later UP or CANCEL reaches this box.
            true
        }
    }
    Box(
        Modifier
            .pointerInteropFilter(onTouchEvent = touchAction)
            .border(
                width = 1.dp,
                color = if (pressed.value) MainTextColor else GrayD4Color,
                shape = RoundedCornerShape(2.dp)
            )
            .heightIn(min = 68.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.CenterStart
    ) {
        // The text sits 20dp inside the box, and its bold weight matches the pressed border.
        DefaultRegularText(
            text = stringResource(item.label),
            modifier = Modifier.padding(20.dp),
            fontSize = 16.sp,
            fontWeight = if (pressed.value) FontWeight.Bold else FontWeight.Normal,
            textAlign = TextAlign.Center
        )
    }
}
