/*
 * Renders a reminder setup step: a toolbar and heading, then an animated block with a date field
 * that toggles a wheel picker over allowedDatesRange, a time field shown only while notifications
 * are allowed, and a notification switch, with a bottom action button and a loading overlay. The
 * composable keeps no screen data of its own. Everything shown comes from state and the other
 * parameters, and every tap goes up through a callback, so the caller must supply a new state
 * before a toggle or a pick becomes visible.
 */
package com.valbelia.stretchit.app.help_me.pick_reminders

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.chargemap.compose.numberpicker.NumberPicker
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.help_me.views.HelpMeToolbar
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultOutlineTextField
import com.valbelia.stretchit.ui.compose.LoaderView
import com.valbelia.stretchit.ui.compose.TextableSwitch
import com.valbelia.stretchit.ui.compose.numberPickerTextStyle

@Composable
fun PickRemindersScreen(
    state: PickRemindersState,
    isLoading: Boolean,
    allowedDatesRange: List<String>,
    close: () -> Unit,
    back: () -> Unit,
    next: () -> Unit,
    selectDate: (String) -> Unit,
    togglePickerVisibility: () -> Unit,
    pickTime: () -> Unit,
    notificationClicked: () -> Unit,
) {
    // The transition starts hidden and targets visible, so the content block slides and fades in
    // once when the screen first enters composition. Because it is remembered, the animation does
    // not replay on recomposition.
    val state2 = remember {
        MutableTransitionState(false).apply {
            targetState = true
        }
    }
    // The density is needed because the slide offset lambda must convert 40.dp to whole pixels.
    val density = LocalDensity.current
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            HelpMeToolbar(true, true, close, back)
            Spacer(Modifier.height(5.dp))
            DefaultBoldText(
                text = stringResource(id = R.string.strRemindMe),
                fontSize = 24.sp,
                lineHeight = 28.8.sp,
            )
            Spacer(Modifier.height(30.dp))
            // Called qualified so the non-ColumnScope overload is used
            androidx.compose.animation.AnimatedVisibility(
                visibleState = state2,
                enter = slideInHorizontally(initialOffsetX = { with(density) { 40.dp.roundToPx() } }) + fadeIn(),
                exit = slideOutHorizontally() + fadeOut()
            ) {
                Column(
                    modifier = Modifier.padding(horizontal = 24.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    DefaultOutlineTextField(
                        value = state.date,
                        placeholder = R.string.strDate,
                        modifier = Modifier.clickable {
                            togglePickerVisibility()
                        },
                        false,
                    ) {}
                    if (state.isDatePickerVisible) {
                        val getDisplayedValue = allowedDatesRange::get
                        // When state.date is not in allowedDatesRange, indexOf returns -1 and the
                        // picker starts at index 0. For example, an empty date with three allowed
                        // entries opens on the first entry.
                        val index = allowedDatesRange.indexOf(state.date).takeIf { it != -1 } ?: 0

                        // The picker works on indexes, not strings. Each index is labelled through
                        // allowedDatesRange.get, and a chosen index is turned back into its string
                        // before selectDate is called.
                        NumberPicker(
                            modifier = Modifier.fillMaxWidth(),
                            label = getDisplayedValue,
                            value = index,
                            onValueChange = {
                                selectDate(allowedDatesRange[it])
                            },
                            dividersColor = Color.Black,
                            range = 0..allowedDatesRange.lastIndex,
                            textStyle = numberPickerTextStyle
                        )
                    }
                    Spacer(modifier = Modifier.height(10.dp))
                    // This field depends on the same flag as the switch below, so flipping the
                    // switch shows or hides the time field.
                    if (state.isNotifyAllowed) {
                        DefaultOutlineTextField(
                            value = state.time,
                            placeholder = R.string.strTime,
                            modifier = Modifier.clickable {
                                pickTime()
                            },
                            false,
                        ) {}
                    }
                    Spacer(modifier = Modifier.height(20.dp))
                    TextableSwitch(R.string.strRemindNotify, state.isNotifyAllowed, notificationClicked)
                    // The navigation bar padding keeps the last controls above the system
                    // navigation bar.
                    Spacer(
                        modifier = Modifier.navigationBarsPadding()
                    )
                }
            }
        }
        // The button sits in the Box rather than the Column, so it stays pinned near the bottom
        // whatever the content height. It is always enabled and calls next on every tap.
        ActionButton(
            label = R.string.strGetReminder,
            enabled = true,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(start = 24.dp, bottom = 60.dp, end = 24.dp),
            onClick = next
        )
        // The loader is drawn last in the Box, so it is layered over the toolbar, the form and the
        // button.
        LoaderView(isLoading)
    }
}
