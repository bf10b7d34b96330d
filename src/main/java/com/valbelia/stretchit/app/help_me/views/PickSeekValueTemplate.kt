/*
 * Builds a help-me step screen where the user picks one SeekValue on a slider, with a toolbar,
 * title, next button and a loading overlay. PickSeekValueTemplate keeps no selection state of its
 * own: it renders selectedValue and reports each slider move through onValueChanged, so the caller
 * must pass the new value back for the slider to move. SeekSelectView maps the slider position to
 * an item index and places a label above the track by the value's share of the largest value. It
 * also swaps in the chosen item's icon and hints with an animation.
 */
package com.valbelia.stretchit.app.help_me.views

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.LoaderView
import com.valbelia.stretchit.ui.compose.mainTextColor

@Composable
fun PickSeekValueTemplate(
    isLoading: Boolean,
    titleRes: Int,
    selectedValue: SeekValue,
    items: List<SeekValue>,
    onValueChanged: (SeekValue) -> Unit,
    back: () -> Unit,
    close: () -> Unit,
    next: () -> Unit,
) {
    // Starts hidden and targets visible right away, so the seek view animates in on first show
    val visible = remember { MutableTransitionState(false).apply { targetState = true } }
    // Read here because the slide-in offset below is given in dp but needs pixels.
    val density = LocalDensity.current
    Box(modifier = Modifier.fillMaxSize()) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            HelpMeToolbar(true, true, close, back)
            Spacer(modifier = Modifier.height(5.dp))
            DefaultBoldText(
                text = stringResource(titleRes),
                modifier = Modifier.padding(horizontal = 24.dp),
                fontSize = 24.sp,
                textAlign = TextAlign.Center,
                lineHeight = 33.6.sp
            )
            // This weighted spacer and the one after the seek view share the free height equally,
            // so the seek view sits centered between the title and the button.
            Spacer(modifier = Modifier.weight(1f))
            AnimatedVisibility(
                visibleState = visible,
                enter = slideInVertically(initialOffsetY = { with(density) { 40.dp.roundToPx() } }) + fadeIn(),
                exit = slideOutVertically() + fadeOut()
            ) {
                SeekSelectView(value = selectedValue, items, onValueChanged)
            }
            Spacer(modifier = Modifier.weight(1f))
            ActionButton(label = R.string.next, enabled = true, modifier = Modifier.padding(horizontal = 24.dp), onClick = next)
            Spacer(modifier = Modifier.height(60.dp))
        }
        // Declared after the Column inside the Box, so the loader is layered above all the screen
        // content.
        LoaderView(isLoading)
    }
}

@Composable
private fun SeekSelectView(value: SeekValue, list: List<SeekValue>, onValueChanged: (SeekValue) -> Unit) {
    // Slider runs over item indexes; the upper bound uses integer division of the value span by the first value
    val max = ((list.last().value - list.first().value) / list.first().value).toFloat()
    // Fraction of the largest value, clamped so neither spacer weight below reaches zero, which
    // Compose rejects; value 20 of 30 gives 0.67 and pushes the label two thirds of the way
    // across.
    val pos = (value.value.toFloat() / list.last().value).coerceIn(0.01f, 0.99f)

    Column(modifier = Modifier.height(300.dp)) {
        Row(modifier = Modifier.fillMaxWidth()) {
            Spacer(modifier = Modifier.weight(pos))
            DefaultBoldText(text = stringResource(R.string.currently_doing, value.value), fontSize = 20.sp, lineHeight = 24.sp)
            Spacer(modifier = Modifier.weight(1f - pos))
        }
        Slider(
            value = list.indexOf(value).toFloat(),
            onValueChange = { onValueChanged(list[it.toInt()]) },
            modifier = Modifier.padding(horizontal = 18.dp),
            valueRange = 0f..max,
            colors = SliderDefaults.colors(thumbColor = mainTextColor, inactiveTrackColor = Color(0xFFE7E7E7), activeTrackColor = mainTextColor),
        )
        Box(modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp)) {
            DefaultRegularText(text = list.first().value.toString(), fontSize = 14.sp, letterSpacing = 0.28.sp, lineHeight = 19.6.sp)
            DefaultRegularText(text = list.last().value.toString(), modifier = Modifier.align(Alignment.CenterEnd), fontSize = 14.sp, letterSpacing = 0.28.sp, lineHeight = 19.6.sp)
        }
        Spacer(modifier = Modifier.height(20.dp))
        // Reserves at least 150dp for the hint block, whatever its content.
        Column(modifier = Modifier.heightIn(min = 150.dp)) {
            // Keyed on the whole data class, so any change of the selected item animates the swap
            // of icon and hints.
            AnimatedContent(targetState = value, label = "") { seekValue ->
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Image(painter = painterResource(seekValue.icon), contentDescription = null)
                    DefaultBoldText(text = stringResource(seekValue.titleHint), fontSize = 20.sp)
                    DefaultRegularText(text = stringResource(seekValue.messageHint), fontSize = 14.sp)
                }
            }
        }
    }
}
