/*
 * Shows a form for scheduling a lesson inside a white box with rounded top corners. It has a
 * read-only date field that reveals an animated number picker over the allowed date strings, a
 * time field that appears only while notifications are allowed, a notification switch, a schedule
 * button and a loader overlay. The screen keeps no form data of its own: everything it shows comes
 * from ScheduleLessonContract.State, and every tap becomes a ScheduleLessonContract.Event passed
 * to the event callback. The owner must therefore handle those events and recompose the screen
 * with a new state for anything to change. Small private helpers build each event so that the
 * click handlers can be remembered once.
 */
package com.valbelia.stretchit.app.schedule_lesson

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.chargemap.compose.numberpicker.NumberPicker
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.CustomSwitch
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultOutlineTextField
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.LoaderView
import com.valbelia.stretchit.ui.compose.NumberPickerTextStyle
import com.valbelia.stretchit.ui.compose.WhiteColor

/**
 * Renders the form from state alone, with allowedDatesRange as the list of strings the date picker
 * can scroll through.
 */
@Composable
fun ScheduleLessonScreen(
    state: ScheduleLessonContract.State,
    allowedDatesRange: List<String>,
    event: (ScheduleLessonContract.Event) -> Unit
) {
    // The state is remembered so the animation survives recomposition. Starting at false means a
    // picker that is already requested on first composition animates in rather than appearing at
    // once.
    val datePickerVisibleState = remember {
        MutableTransitionState(initialState = false)
    }
    // The target is reassigned from state on every recomposition, and AnimatedVisibility animates
    // toward it, so visibility follows isDatePickerVisible with no local toggle.
    datePickerVisibleState.targetState = state.isDatePickerVisible
    // The time field is only shown while notifications are allowed
    val timeFieldVisibleState = remember {
        MutableTransitionState(initialState = false)
    }
    timeFieldVisibleState.targetState = state.isNotifyAllowed
    // These remember calls have no keys, so each handler is built once and keeps the event
    // callback from the first composition. Children then receive the same lambda instance across
    // recompositions.
    val onClose = remember { { onCloseClicked(event) } }
    val onNotificationToggle = remember { { onNotificationToggleClicked(event = event) } }
    val onSchedule = remember { { onScheduleClicked(event) } }
    val onTogglePicker = remember { { togglePickerVisibility(event) } }
    val onPickTime = remember { { onPickTimeClicked(event) } }
    Box(
        modifier = Modifier
            .background(
                color = WhiteColor,
                shape = RoundedCornerShape(
                    topStart = 10.dp,
                    topEnd = 10.dp
                )
            )
    ) {
        Column(
            modifier = Modifier
                .padding(
                    horizontal = 24.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(
                modifier = Modifier.height(
                    height = 20.dp
                )
            )
            IconButton(
                onClick = onClose,
                modifier = Modifier.size(
                    size = 24.dp
                )
            ) {
                Icon(
                    imageVector = Icons.Filled.Close,
                    contentDescription = null
                )
            }
            DefaultBoldText(
                text = stringResource(R.string.schedule_room_title),
                modifier = Modifier.fillMaxWidth(),
                fontSize = 24.sp,
                lineHeight = 28.8.sp,
                textAlign = TextAlign.Center
            )
            Spacer(
                modifier = Modifier.height(
                    height = 10.dp
                )
            )
            // The field is disabled and its text changes are discarded, so it only displays
            // state.date. A tap sends TogglePickerVisibility instead of editing the text.
            DefaultOutlineTextField(
                value = state.date,
                placeholder = R.string.default_label_date,
                isEnable = false,
                onValueChange = ::ignoreText,
                modifier = Modifier
                    .clickable(onClick = onTogglePicker)
            )
            AnimatedVisibility(
                visibleState = datePickerVisibleState,
                modifier = Modifier.fillMaxWidth(),
                enter = fadeIn() + expandVertically(initialHeight = { 40 }) + slideInVertically(initialOffsetY = { 40 })
            ) {
                // The picker works on indexes into allowedDatesRange and sends the chosen string,
                // so the list must not be empty because label indexes into it. When state.date is
                // not in the list, indexOf gives -1 and the picker starts at 0. For example, with
                // ["Today", "Tomorrow"] and date "Monday", it shows "Today" while state.date stays
                // "Monday" until the user scrolls.
                NumberPicker(
                    modifier = Modifier.fillMaxWidth(),
                    label = { allowedDatesRange[it] },
                    value = allowedDatesRange.indexOf(state.date).let { if (it == -1) 0 else it },
                    onValueChange = {
                        event(
                            ScheduleLessonContract.Event.SelectDate(
                                allowedDatesRange[it]
                            )
                        )
                    },
                    dividersColor = Color.Transparent,
                    range = 0..allowedDatesRange.lastIndex,
                    textStyle = NumberPickerTextStyle
                )
            }
            Spacer(
                modifier = Modifier.height(
                    height = 10.dp
                )
            )
            // This reuses the same enter animation as the date picker and is driven by the
            // isNotifyAllowed flag.
            AnimatedVisibility(
                visibleState = timeFieldVisibleState,
                modifier = Modifier.fillMaxWidth(),
                enter = fadeIn() + expandVertically(initialHeight = { 40 }) + slideInVertically(initialOffsetY = { 40 })
            ) {
                // The field is read-only like the date field; a tap sends PickTime and leaves it
                // to the event handler to supply state.time.
                DefaultOutlineTextField(
                    value = state.time,
                    placeholder = R.string.default_label_time,
                    isEnable = false,
                    onValueChange = ::ignoreText,
                    modifier = Modifier
                        .clickable(onClick = onPickTime))
            }
            Spacer(
                modifier = Modifier.height(
                    height = 20.dp
                )
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The switch only reflects state.isNotifyAllowed. Toggling it sends an event, and
                // the new flag then drives both the switch and the time field's visibility.
                CustomSwitch(
                    checked = state.isNotifyAllowed,
                    onCheckedChange = onNotificationToggle
                )
                Spacer(
                    modifier = Modifier.width(
                        width = 10.dp
                    )
                )
                DefaultRegularText(
                    text = stringResource(R.string.schedule_room_note),
                    fontSize = 16.sp,
                    letterSpacing = 0.32.sp,
                    lineHeight = 22.4.sp
                )
            }
            Spacer(
                modifier = Modifier.height(
                    height = 20.dp
                )
            )
            // The button is always enabled and sends ScheduleClicked on every tap.
            ActionButton(
                label = R.string.button_schedule,
                enabled = true,
                onClick = onSchedule
            )
            Spacer(
                modifier = Modifier.height(
                    height = 35.dp
                )
            )
        }
        // The loader is declared after the Column in the same Box, so it is drawn over the form
        // while state.isLoading is true.
        LoaderView(
            isLoading = state.isLoading
        )
    }
}

/**
 * Each helper below wraps one event so the remembered lambdas above can call it without building
 * events inline.
 */
private fun onPickTimeClicked(event: (ScheduleLessonContract.Event) -> Unit) {
    event.invoke(ScheduleLessonContract.Event.PickTime)

}

private fun onScheduleClicked(event: (ScheduleLessonContract.Event) -> Unit) {
    event.invoke(ScheduleLessonContract.Event.ScheduleClicked)
}

/**
 * This no-op is passed to the read-only fields, so their text can change only through state.
 */
private fun ignoreText(text: String) {}

/**
 * The preview supplies a one-item date list that matches the state's date, so the picker resolves
 * to index 0.
 */
@Preview
@Composable
private fun Preview_ScheduleLessonScreen() {
    ScheduleLessonScreen(
        state = ScheduleLessonContract.State(listOf(), false, "Today", "11:22", true, true),
        allowedDatesRange = listOf("Today"),
        event = ::ignoreEvent,
    )
}

private fun onNotificationToggleClicked(event: (ScheduleLessonContract.Event) -> Unit) {
    event.invoke(ScheduleLessonContract.Event.NotificationToggleClicked)
}

private fun togglePickerVisibility(event: (ScheduleLessonContract.Event) -> Unit) {
    event.invoke(ScheduleLessonContract.Event.TogglePickerVisibility)
}

private fun onCloseClicked(event: (ScheduleLessonContract.Event) -> Unit) {
    event.invoke(ScheduleLessonContract.Event.Close)
}

/**
 * This no-op event sink lets the preview render without any handler.
 */
private fun ignoreEvent(event: ScheduleLessonContract.Event) {}
