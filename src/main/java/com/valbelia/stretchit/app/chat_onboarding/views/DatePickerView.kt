/*
 * Renders a chat onboarding answer where the user picks a month, day and year on three wheel
 * pickers and confirms with an OK button. DatePickerView keeps the message's initial date and
 * hands it to DatePickerContainer. DatePickerContainer holds the working date in Compose state and
 * reassigns it from the month, day and year setters each time a wheel moves. Each wheel keeps its
 * own remembered index, and the month and day indices are re-derived from the working date during
 * composition. Pressing OK passes the working date back up, where it is sent as an Answer event
 * with the message id and the date in whole seconds.
 */
package com.valbelia.stretchit.app.chat_onboarding.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.chargemap.compose.numberpicker.NumberPicker
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.chat_onboarding.dataset.ChatOnBoardingContract
import com.valbelia.stretchit.app.chat_onboarding.dataset.Message
import com.valbelia.stretchit.app.lobby.quize.getDayValue
import com.valbelia.stretchit.app.lobby.quize.getMonthValue
import com.valbelia.stretchit.app.lobby.quize.setDayValue
import com.valbelia.stretchit.app.lobby.quize.setMonthValue
import com.valbelia.stretchit.app.lobby.quize.setYearValue
import com.valbelia.stretchit.app.lobby.quize.getYearValue
import com.valbelia.stretchit.app.pickers.defaultPickerDateForEmptyState
import com.valbelia.stretchit.app.pickers.maxPickableDate
import com.valbelia.stretchit.app.pickers.minPickableDate
import com.valbelia.stretchit.ui.compose.grey81Color
import com.valbelia.stretchit.ui.compose.mainTextColor
import com.valbelia.stretchit.ui.compose.proximanovaFont
import com.valbelia.stretchit.ui.compose.whiteColor
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import java.util.Calendar
import java.util.Date

@Composable
fun DatePickerView(picker: Message.DatePicker, event: (ChatOnBoardingContract.Event) -> Unit) {
    // Remembered without keys, so it keeps the first picker.date for as long as this view stays in
    // composition, and a later message with another date does not reset it.
    var date by remember { mutableStateOf(picker.date) }
    Column(horizontalAlignment = Alignment.End) {
        DefaultRegularText(
            text = stringResource(R.string.choose),
            fontSize = 14.sp,
            color = grey81Color,
            lineHeight = 20.sp,
        )
        Spacer(modifier = Modifier.height(12.dp))
        Box(modifier = Modifier.fillMaxWidth()) {
            DatePickerContainer(
                this,
                picker.isEnabled,
                date
            ) {
                // Converts milliseconds to whole seconds since the epoch: a Date at
                // 1_700_000_000_123 ms becomes an answer of 1_700_000_000.
                event(
                    ChatOnBoardingContract.Event.Answer(
                        messageId = picker.messageId,
                        answer = (it.time / 1000).toInt()
                    )
                )
            }
        }
    }
}

@Composable
private fun DatePickerContainer(
    scope: BoxScope,
    isEnabled: Boolean,
    date: Date?,
    onChange: (Date) -> Unit
) {
    // The working date starts from the message date, or from defaultPickerDateForEmptyState when
    // that is null. Each setter's return value is assigned back to it, which triggers
    // recomposition.
    var dateValue by remember { mutableStateOf(date ?: defaultPickerDateForEmptyState) }
    Column(
        modifier = scope.run { Modifier.fillMaxWidth().align(Alignment.Center) },
        horizontalAlignment = Alignment.End
    ) {
        Spacer(modifier = Modifier.height(20.dp))
        Row() {
            // This weight-1 spacer and the one after the year wheel share the spare width equally,
            // which centers the three wheels in the row.
            Spacer(modifier = Modifier.weight(1f))

            // picker month container
            val monthPickerListItems: List<String> = listOf(
                "January",
                "February",
                "March",
                "April",
                "May",
                "June",
                "July",
                "August",
                "September",
                "October",
                "November",
                "December"
            )
            // Zero-based index into monthPickerListItems. The code treats getMonthValue as
            // 1-based, so month 3 maps to index 2, "March".
            var currentIndexMonthPicker by remember {
                mutableStateOf(
                    (date
                        ?: defaultPickerDateForEmptyState).getMonthValue() - 1
                )
            }
            // Resyncs the wheel with the working date unless it still equals the empty-state
            // default. This runs during composition, before the day count below is computed.
            if (dateValue.getMonthValue() - 1 != currentIndexMonthPicker && dateValue != defaultPickerDateForEmptyState)
                currentIndexMonthPicker = dateValue.getMonthValue() - 1

            Box() {
                // Placeholder sized to the longest month name, so the Box and the wheel centered
                // in it keep a fixed width.
                Text(
                    text = "September",
                    color = whiteColor,
                    fontFamily = proximanovaFont,
                    fontSize = 20.sp,
                    modifier = Modifier.padding(horizontal = 20.dp)
                )
                NumberPicker(
                    Modifier
                        .align(Alignment.Center)
                        .pointerInteropFilter {
                            // Returns true, claiming the touch events, only when disabled.
                            // onValueChange below also checks isEnabled.
                            !isEnabled
                        },
                    label = {
                        monthPickerListItems[it]
                    },
                    value = currentIndexMonthPicker,
                    onValueChange = {
                        if (isEnabled) {
                            dateValue = dateValue.setMonthValue(it)
                            currentIndexMonthPicker = it
                        }
                    },
                    dividersColor = whiteColor,
                    range = 0..monthPickerListItems.lastIndex,
                    textStyle = TextStyle(mainTextColor, fontSize = 20.sp, fontFamily = proximanovaFont)
                )
            }

            // picker dayValue container
            val cal = Calendar.getInstance()
            // The day count comes from the working date's month and year after any month resync
            // above. A 28-day month gives labels "1".."28" and range 0..27.
            cal.time = dateValue
            val days = cal.getActualMaximum(Calendar.DAY_OF_MONTH)
            val dayPickerListItems: List<String> = (1..days).map { (it).toString() }
            var currentIndexDayPicker by remember {
                mutableStateOf(
                    (date
                        ?: defaultPickerDateForEmptyState).getDayValue() - 1
                )
            }
            if (dateValue.getDayValue() - 1 != currentIndexDayPicker && dateValue != defaultPickerDateForEmptyState)
                currentIndexDayPicker = dateValue.getDayValue() - 1
            // Clamps the day when the stored index passes the list size. Index 30 (day 31) in a
            // 28-day month gives 30 > 28, so the working date's day becomes 28, and the state
            // write causes another recomposition.
            if (currentIndexDayPicker > dayPickerListItems.size) {
                dateValue = dateValue.setDayValue(dayPickerListItems.last().toInt())
            }
            Box() {
                // Two-digit placeholder that fixes the day column width.
                Text(
                    text = "22",
                    color = whiteColor,
                    fontFamily = proximanovaFont,
                    fontSize = 21.sp,
                    modifier = Modifier.padding(horizontal = 20.dp)
                )
                // The value applies the same clamp as above, so index 30 with 28 days shows
                // lastIndex 27.
                NumberPicker(
                    Modifier.pointerInteropFilter {
                        !isEnabled
                    },
                    label = {
                        dayPickerListItems[it]
                    },
                    value = if (currentIndexDayPicker > dayPickerListItems.size) dayPickerListItems.lastIndex else currentIndexDayPicker,
                    onValueChange = {
                        if (isEnabled) {
                            // The label text is converted back to the day number, so index 0
                            // writes day 1.
                            dateValue = dateValue.setDayValue(
                                dayPickerListItems[it].toInt()
                            )
                            currentIndexDayPicker = it
                        }
                    },
                    dividersColor = whiteColor,
                    range = 0..dayPickerListItems.lastIndex,
                    textStyle = TextStyle(mainTextColor, fontSize = 20.sp, fontFamily = proximanovaFont)
                )
            }

            // picker yearValue container
            val yearPickerListItems: List<String> =
                (minPickableDate.getYearValue()..maxPickableDate.getYearValue()).map { (it).toString() }
            // indexOf returns -1 when the starting year lies outside the years of
            // minPickableDate..maxPickableDate. In that case the wheel starts on the last, latest
            // year.
            var currentIndexYearPicker by remember {
                mutableStateOf(
                    with(yearPickerListItems.indexOf((date
                        ?: defaultPickerDateForEmptyState).getYearValue().toString())) {
                        if (this == -1) yearPickerListItems.lastIndex else this
                    }
                )
            }

            Box() {
                // Four-digit placeholder that fixes the year column width.
                Text(
                    text = "2222",
                    color = whiteColor,
                    fontFamily = proximanovaFont,
                    fontSize = 21.sp,
                    modifier = Modifier.padding(horizontal = 20.dp)
                )
                NumberPicker(
                    Modifier.pointerInteropFilter { !isEnabled },
                    label = {
                        yearPickerListItems[it]
                    },
                    value = currentIndexYearPicker,
                    onValueChange = {
                        if (isEnabled) {
                            // The year is written into the working date, so the day list is
                            // recomputed on the next recomposition. For example, a February date
                            // moved to a leap year gets 29 days.
                            dateValue = dateValue.setYearValue(yearPickerListItems[it].toInt())
                            currentIndexYearPicker = it
                        }
                    },
                    dividersColor = whiteColor,
                    range = 0..yearPickerListItems.lastIndex,
                    textStyle = TextStyle(mainTextColor, fontSize = 20.sp, fontFamily = proximanovaFont)
                )
            }

            Spacer(modifier = Modifier.weight(1f))
        }
        Spacer(modifier = Modifier.height(24.dp))
        // Sends the working date as it stands, whether or not any wheel moved. An untouched picker
        // therefore answers with the initial date or the empty-state default.
        ActionButton(isEnabled) {
            onChange(dateValue)
        }
    }
}

@Composable
private fun ActionButton(isEnabled: Boolean, onClick: () -> Unit) {
    // Fixed 116×44 dp button. When disabled it ignores clicks and shows grey81Color as its
    // background.
    Button(
        onClick = onClick,
        modifier = Modifier.size(116.dp, 44.dp),
        enabled = isEnabled,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        shape = RoundedCornerShape(2.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = mainTextColor,
            disabledBackgroundColor = grey81Color
        )
    ) {
        Text(
            text = stringResource(R.string.ok),
        )
    }
}

@Preview
@Composable
fun Preview_DatePickerView() {
    // Preview that renders the view with the current time and a no-op event handler.
    DatePickerView(
        Message.DatePicker(
            Date(),
            true,
            0
        )
    ) {}
}
