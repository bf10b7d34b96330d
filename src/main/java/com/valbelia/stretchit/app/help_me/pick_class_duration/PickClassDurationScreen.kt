/*
 * Renders a duration picker inside PickScreenTemplate, with one row per StateWrapper<Duration>
 * showing an icon, a title and a switch. The screen keeps no state of its own. Selection and
 * enabled flags come from the caller, and each tap is reported back through pickDuration with the
 * tapped wrapper, so the caller must supply updated wrappers for the view to change. Two previews
 * render the full screen and the three row states.
 */
package com.valbelia.stretchit.app.help_me.pick_class_duration

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.help_me.dataset.StateWrapper
import com.valbelia.stretchit.app.help_me.views.PickScreenTemplate
import com.valbelia.stretchit.app.lessons.dataset.Duration
import com.valbelia.stretchit.ui.compose.CustomSwitch
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.darkColor
import com.valbelia.stretchit.ui.compose.grey81Color
import com.valbelia.stretchit.ui.compose.whiteColor

@Composable
fun PickClassDurationScreen(
    isLoading: Boolean,
    durations: List<StateWrapper<Duration>>,
    pickDuration: (StateWrapper<Duration>) -> Unit,
    isNextEnabled: Boolean,
    close: () -> Unit,
    back: () -> Unit,
    next: () -> Unit
) {
    // Fewer than two entries throws during composition, so an empty or one-item list crashes
    // rendering instead of showing an empty screen.
    if (durations.size < 2) throw IllegalArgumentException("Class durations must be > 1")

    PickScreenTemplate(
        titleRes = R.string.duration,
        subtitleRes = R.string.chose_right_duration,
        isLoading = isLoading,
        isNextEnabled = isNextEnabled,
        content = {
            LazyColumn(verticalArrangement = Arrangement.spacedBy(16.dp)) {
                // The whole wrapper is passed back rather than just its Duration, so the caller
                // gets the exact entry that was tapped, including its current flags.
                items(durations) { stateDuration ->
                    DurationView(
                        duration = stateDuration.item,
                        isSelected = stateDuration.isSelected,
                        isEnabled = stateDuration.isEnabled
                    ) {
                        pickDuration(stateDuration)
                    }
                }
            }
        },
        close = close,
        back = back,
        next = next,
    )
}

@Composable
private fun DurationView(
    duration: Duration,
    isSelected: Boolean,
    isEnabled: Boolean,
    onChangeSelection: () -> Unit
) {
    // The button and the switch share onChangeSelection, so a tap on either one reports the same
    // pick. isEnabled does not block clicks on either of them.
    Button(
        onClick = onChangeSelection,
        modifier = Modifier
            .fillMaxWidth(),
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        colors = ButtonDefaults.outlinedButtonColors(),
        contentPadding = PaddingValues(horizontal = 24.dp)
    ) {
        Image(
            painter = painterResource(getIcon(duration)), contentDescription = duration.name,
            modifier = Modifier.size(50.dp)
        )
        Spacer(modifier = Modifier.width(10.dp))
        DefaultRegularText(
            text = stringResource(duration.getTitle()),
            fontSize = 16.sp,
            lineHeight = 22.4.sp,
            letterSpacing = 0.32.sp
        )
        // The weighted spacer takes up the leftover width, which pushes the switch to the trailing
        // edge whatever the title length.
        Spacer(modifier = Modifier.weight(1f))
        // The track is greyed out when the option cannot be picked
        CustomSwitch(
            checked = isSelected,
            onCheckedChange = onChangeSelection,
            checkedColor = if (isEnabled) darkColor else grey81Color,
            thumbColor = whiteColor
        )
    }
}

/**
 * Only short and medium are matched explicitly; longDuration and any other Duration value fall
 * through to the long icon.
 */
private fun getIcon(duration: Duration) =
    when (duration) {
        Duration.shortDuration -> R.drawable.ic_duration_short
        Duration.mediumDuration -> R.drawable.ic_duration_medium
        else -> R.drawable.ic_duration_long
    }

/**
 * Uses the same fallback as getIcon, so a Duration that is neither short nor medium is titled with
 * the long string. It is public, so code outside this screen can reuse the title mapping.
 */
fun Duration.getTitle(): Int =
    when (this) {
        Duration.shortDuration -> R.string.short_duration
        Duration.mediumDuration -> R.string.medium_duration
        else -> R.string.long_duration
    }

@Preview(showBackground = true)
@Composable
private fun Preview_PickClassDurationScreen() {
    // Two entries are selected at once here, so the screen itself does not enforce a single
    // selection; that is left to whoever builds the list.
    val durations = listOf(
        StateWrapper(
            isSelected = true,
            isEnabled = true,
            Duration.shortDuration
        ),
        StateWrapper(
            isSelected = false,
            isEnabled = false,
            Duration.mediumDuration
        ),
        StateWrapper(
            isSelected = true,
            isEnabled = true,
            Duration.longDuration
        ),
    )

    PickClassDurationScreen(
        isLoading = false,
        durations = durations,
        pickDuration = {},
        isNextEnabled = true,
        close = {},
        back = {},
        next = {},
    )
}

@Preview(showBackground = true)
@Composable
private fun Preview_Toggles() {
    Column {
        val duration = Duration.mediumDuration
        // The three rows cover selected and enabled, selected but not enabled (grey track), and
        // enabled but unselected.
        DurationView(duration, true, true) {}
        DurationView(duration, true, false) {}
        DurationView(duration, false, true) {}
    }
}
