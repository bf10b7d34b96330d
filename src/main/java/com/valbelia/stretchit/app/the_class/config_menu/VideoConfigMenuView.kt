/*
 * Draws the small on-video settings panel, which shows either a three-row main menu, a list picker
 * for speed or flip, or a volume slider, depending on the given VideoPlayConfigState.
 * VideoConfigMenuView picks the sub-view. The private helpers only render what they are given and
 * report taps through callbacks. Each tap becomes a ConfigMenuEvent passed to the caller's event
 * lambda. The view keeps no state, so a selection shows only after the caller sends back a new
 * state.
 */
package com.valbelia.stretchit.app.the_class.config_menu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.grey81Color
import com.valbelia.stretchit.ui.compose.grayD4Color
import com.valbelia.stretchit.ui.compose.whiteColor

/**
 * One tappable 51dp row: a leading icon, a label from a string resource with the current value in
 * smaller grey text below it, and a trailing chevron. The whole row width triggers onClick.
 */
@Composable
private fun MainMenuItem(
    @DrawableRes iconRes: Int,
    @StringRes textRes: Int,
    text: String,
    onClick: () -> Unit
) {
    // The height is applied after the padding, so the 51dp covers the padded area. Only start and
    // end insets are set, which keeps the two text lines centred vertically.
    Row(
        Modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .padding(
                start = 16.dp,
                top = 0.dp,
                end = 10.dp
            )
            .height(51.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            tint = whiteColor
        )
        Spacer(modifier = Modifier.width(10.dp))
        // Weight 1f makes the text column take all leftover width, which pushes the chevron to the
        // far end of the row.
        Column(modifier = Modifier.weight(1f)) {
            DefaultRegularText(
                text = stringResource(id = textRes),
                color = whiteColor,
                fontSize = 14.sp,
                letterSpacing = 0.sp,
            )
            DefaultRegularText(
                text = text,
                color = grayD4Color,
                fontSize = 12.sp,
                letterSpacing = 0.sp,
            )
        }
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_right),
            contentDescription = null,
            tint = grayD4Color
        )
    }
}

/**
 * Shows a back row, a divider, and one 40dp row per string in the list. It reports the tapped
 * string itself, so callers map it back to a value by text.
 */
@Composable
private fun MenuPicker(
    list: List<String>,
    selected: String,
    onBackClick: () -> Unit,
    onSelect: (String) -> Unit,
) {
    Column {
        Row(
            modifier = Modifier
                .height(40.dp)
                .fillMaxWidth()
                .clickable { onBackClick() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.abc_ic_ab_back_material),
                contentDescription = null,
                modifier = Modifier.padding(start = 12.dp, end = 10.dp),
                tint = whiteColor
            )
            DefaultRegularText(
                text = stringResource(id = R.string.back),
                color = whiteColor,
                fontSize = 12.sp,
            )
        }

        Divider(modifier = Modifier.fillMaxWidth(), color = grey81Color)

        // The highlight uses plain string equality with selected. If selected matches no entry,
        // nothing is highlighted. If the list holds duplicates, every matching row is highlighted.
        list.forEach {
            // The background comes before the padding, so the highlight fills the full row,
            // including its 12dp side insets.
            Row(
                modifier = Modifier
                    .height(40.dp)
                    .fillMaxWidth()
                    .clickable { onSelect(it) }
                    .background(if (selected == it) Color(0xE5818181) else Color(0x00000000))
                    .padding(horizontal = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                DefaultRegularText(
                    text = it,
                    color = whiteColor,
                    fontSize = 12.sp,
                    letterSpacing = 0.sp,
                )
                // The trailing weighted spacer fills the rest of the row, so the row keeps its
                // width when the text is short.
                Spacer(modifier = Modifier.weight(1f))
            }
        }
    }
}

/**
 * Volume sub-view with the same back row as MenuPicker, followed by a 0 to 100 slider and a
 * percentage label that moves with it. The slider is controlled: it always shows the volume
 * argument, so the thumb moves only if pickVolume leads the caller to recompose with a new value.
 */
@Composable
fun MenuVolumePicker(
    volume: Int,
    pickVolume: (Int) -> Unit,
    onBackClick: () -> Unit,
) {
    Column {
        Row(
            modifier = Modifier
                .height(40.dp)
                .fillMaxWidth()
                .clickable { onBackClick() },
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                painter = painterResource(id = R.drawable.abc_ic_ab_back_material),
                contentDescription = null,
                modifier = Modifier.padding(start = 12.dp, end = 10.dp),
                tint = whiteColor
            )
            DefaultRegularText(
                text = stringResource(id = R.string.back),
                color = whiteColor,
                fontSize = 12.sp,
            )
        }

        Divider(modifier = Modifier.fillMaxWidth(), color = grey81Color)

        Spacer(modifier = Modifier.height(8.dp))

        DefaultRegularText(
            text = "Voice Volume",
            modifier = Modifier.padding(horizontal = 12.dp),
            color = Color(0xFFFFFFFF),
            fontSize = 12.sp,
            lineHeight = 16.8.sp,
        )

        // Volume slider from 0 to 100
        Slider(
            value = volume.toFloat(),
            onValueChange = { pickVolume(it.toInt()) },
            modifier = Modifier.padding(horizontal = 4.dp),
            valueRange = 0f..100f,
            colors = SliderDefaults.colors(
                thumbColor = whiteColor,
                activeTrackColor = whiteColor,
                inactiveTrackColor = Color(0xFF8D8D8D)
            )
        )

        // The label is placed by splitting the row between two weighted spacers. The clamp keeps
        // both weights above zero, because Compose rejects a weight of zero. For example, 75 gives
        // 0.75 before the label and 0.25 after it, while 0 gives 0.01 and 0.99.
        val progress = (volume.toFloat() / 100).coerceIn(.01f, .99f)
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 8.dp)
        ) {
            Spacer(Modifier.weight(progress))
            DefaultRegularText(
                text = "$volume%",
                color = Color(0xFFFFFFFF),
                fontSize = 12.sp,
                lineHeight = 16.8.sp,
            )
            Spacer(Modifier.weight(1f - progress))
        }

        Spacer(modifier = Modifier.height(8.dp))
    }
}

/**
 * Each preview renders one state inside a white 200dp box, so the panel's dark translucent
 * background can be seen against it. Event handlers are no-ops.
 */
@Preview
@Composable
private fun Preview_VideoPlayConfigState_Menu() {
    Box(
        modifier = Modifier
            .size(200.dp)
            .background(whiteColor),
    ) {
        VideoConfigMenuView(
            state = VideoPlayConfigState.Menu(false, 1f, 100),
            event = {}
        )
    }
}

@Preview
@Composable
private fun Preview_VideoPlayConfigState_Speed() {
    Box(
        modifier = Modifier
            .size(200.dp)
            .background(whiteColor),
    ) {
        VideoConfigMenuView(
            state = VideoPlayConfigState.SpeedMenu(1f),
            event = {}
        )
    }
}

@Preview
@Composable
private fun Preview_VideoPlayConfigState_Volume() {
    Box(
        modifier = Modifier
            .size(200.dp)
            .background(whiteColor),
    ) {
        VideoConfigMenuView(
            state = VideoPlayConfigState.VolumeMenu(75),
            event = {}
        )
    }
}

@Preview
@Composable
private fun Preview_VideoPlayConfigState_Flip() {
    Box(
        modifier = Modifier
            .size(200.dp)
            .background(whiteColor),
    ) {
        VideoConfigMenuView(
            state = VideoPlayConfigState.FlipMenu(false),
            event = {}
        )
    }
}

/**
 * Entry point. It sends every sub-view's callbacks into the one event lambda as ConfigMenuEvent
 * values. Going back is reported as ClickBack and is not handled here.
 */
@Composable
fun VideoConfigMenuView(state: VideoPlayConfigState, event: (ConfigMenuEvent) -> Unit) {
    // The fixed width and translucent dark background apply to every state. So None still produces
    // an empty 166dp column.
    Column(
        modifier = Modifier
            .width(166.dp)
            .background(Color(0xE5303030))
    ) {
        when (state) {
            // Renders nothing inside the column.
            VideoPlayConfigState.None -> {}
            is VideoPlayConfigState.SpeedMenu -> MenuPicker(
                list = listOf(
                    "0.5", "0.75", stringResource(id = R.string.speed_normal), "1.25", "1.5"
                ),
                selected = state.getSpeedValue(LocalContext.current),
                onBackClick = { event(ConfigMenuEvent.ClickBack) },
                onSelect = { event(ConfigMenuEvent.SelectSpeed(it.toFloatOrNull() ?: 1.0f)) }
            )
            is VideoPlayConfigState.VolumeMenu -> MenuVolumePicker(
                volume = state.volume,
                pickVolume = { event(ConfigMenuEvent.SelectVolume(it)) },
                onBackClick = { event(ConfigMenuEvent.ClickBack) }
            )
            is VideoPlayConfigState.FlipMenu -> {
                // Both options and the selection are the localized strings. A tap on the flipped
                // label sends SelectFlip(true), and any other tap sends SelectFlip(false).
                val orig = stringResource(id = R.string.origin)
                val flipped = stringResource(id = R.string.flip)
                val list = listOf(orig, flipped)
                val selected = if (state.isFlip) flipped else orig
                MenuPicker(
                    list = list,
                    selected = selected,
                    onBackClick = { event(ConfigMenuEvent.ClickBack) },
                    onSelect = { event(ConfigMenuEvent.SelectFlip(it == flipped)) }
                )
            }
            is VideoPlayConfigState.Menu -> Column(
                modifier = Modifier
                    .size(166.dp, 153.dp)
            ) {
                MainMenuItem(
                    iconRes = R.drawable.ic_speedometer,
                    textRes = R.string.speed,
                    text = state.getSpeedValue(LocalContext.current),
                    onClick = { event(ConfigMenuEvent.ClickSpeed) }
                )
                MainMenuItem(
                    iconRes = R.drawable.ic_flip_vertical,
                    textRes = R.string.video_flip,
                    text = stringResource(id = if (state.isFlip) R.string.flip else R.string.origin),
                    onClick = { event(ConfigMenuEvent.ClickFlip) }
                )
                // Shows the raw volume number with a percent sign. For example, 100 shows as
                // "100%".
                MainMenuItem(
                    iconRes = R.drawable.ic_volume,
                    textRes = R.string.volume,
                    text = "${state.volume}%",
                    onClick = { event(ConfigMenuEvent.ClickVolume) }
                )
            }
        }
    }
}
