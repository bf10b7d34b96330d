/*
 * Shows a date-of-birth picker in a modal bottom sheet, with DatePickerContainer as the sheet
 * content. The container keeps a working Date and one remembered wheel index for each of the
 * month, day and year columns. Each wheel selection rewrites the working Date through the
 * set*Value helpers and stores the new index. On every recomposition the month and day indices are
 * re-synced from that Date, and the day list is rebuilt for the current month's length. Only
 * Confirm passes the Date to onChange before hiding the sheet; Cancel only hides it.
 */
package com.valbelia.stretchit.app.pickers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.neverEqualPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.lobby.quize.getDayValue
import com.valbelia.stretchit.app.lobby.quize.getMonthValue
import com.valbelia.stretchit.app.lobby.quize.getYearValue
import com.valbelia.stretchit.app.lobby.quize.setDayValue
import com.valbelia.stretchit.app.lobby.quize.setMonthValue
import com.valbelia.stretchit.app.lobby.quize.setYearValue
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultTextButton
import com.valbelia.stretchit.ui.compose.grayD4Color
import com.valbelia.stretchit.ui.compose.mainTextColor
import com.valbelia.stretchit.ui.compose.proximanovaFont
import com.valbelia.stretchit.ui.compose.whiteColor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Date

/**
 * The caller owns the sheet state and the scope and opens the sheet; the layout's own content is
 * empty, so only the sheet is drawn.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DatePicker(
    selectedDate: Date?,
    coroutineScope: CoroutineScope,
    modalSheetState: ModalBottomSheetState,
    onChange: (Date) -> Unit
) {
    ModalBottomSheetLayout(modifier = Modifier.navigationBarsPadding(),
        sheetContent = {
            DatePickerContainer(selectedDate, coroutineScope, modalSheetState, onChange)
        }, sheetState = modalSheetState, sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)) {

    }
}

@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun DatePickerContainer(
    date: Date?,
    coroutineScope: CoroutineScope,
    modalSheetState: ModalBottomSheetState,
    onChange: (Date) -> Unit
) {
    // Falls back to the shared default date when none is given. neverEqualPolicy makes every write
    // count as a change, so assigning a Date equal to the old one still recomposes.
    val currentDate = remember{mutableStateOf(date ?: defaultPickerDateForEmptyState, neverEqualPolicy())}
    val monthRawData = listOf(
        stringResource(R.string.jan),
        stringResource(R.string.feb),
        stringResource(R.string.march),
        stringResource(R.string.april),
        stringResource(R.string.may),
        stringResource(R.string.june),
        stringResource(R.string.july),
        stringResource(R.string.august),
        stringResource(R.string.september),
        stringResource(R.string.october),
        stringResource(R.string.november),
        stringResource(R.string.december)
    )
    // The code treats getMonthValue as 1-based, so subtracting 1 gives a 0-based index into the
    // twelve names; for example, a March date gives index 2.
    val monthSelectedIndex = remember { mutableIntStateOf((date ?: defaultPickerDateForEmptyState).getMonthValue() - 1) }
    // Re-syncs the wheel index after the working date changes, but skips this while the date still
    // equals the default fallback.
    if(currentDate.value.getMonthValue() - 1 != monthSelectedIndex.intValue && currentDate.value != defaultPickerDateForEmptyState) {
        monthSelectedIndex.intValue = currentDate.value.getMonthValue() - 1
    }
    val monthData =  monthRawData
    // Longest name by character count, used only as the invisible sizing text of the month column.
    val monthMaxWidthStr = monthData.maxBy { it.length }

    // The day list is rebuilt for the month and year of the working date; for example, a leap-year
    // February gives "1" through "29".
    val calendar = Calendar.getInstance()
    calendar.time = currentDate.value
    val dayRawData = (1..calendar.getActualMaximum(Calendar.DAY_OF_MONTH)).map { it.toString() }
    val daySelectedIndex = remember {mutableIntStateOf((date ?: defaultPickerDateForEmptyState).getDayValue() - 1)}
    if(currentDate.value.getDayValue() - 1 != daySelectedIndex.intValue && currentDate.value != defaultPickerDateForEmptyState) {
        daySelectedIndex.intValue = currentDate.value.getDayValue() - 1
    }
    // When the stored index runs past the day count, the working date moves to the month's last
    // day; for example, index 30 with a 28-day month sets day 28, and that write triggers another
    // recomposition.
    if(daySelectedIndex.intValue > dayRawData.size) {
        currentDate.value = currentDate.value.setDayValue(dayRawData.last().toInt())
    }
    val dayData = dayRawData
    // The index handed to the wheel is clamped to the last entry under the same condition.
    val daySelectedIndex2 = if(daySelectedIndex.intValue > dayData.size) {
        dayData.lastIndex
    } else {
        daySelectedIndex.intValue
    }

    // With current year Y, the list holds Y-100 through Y-4, oldest first, which is 97 entries.
    val yearFrom = minPickableDate.getYearValue()
    val yearTo = maxPickableDate.getYearValue()
    val yearRawData = (yearFrom .. yearTo).map { it.toString() }
    // Computed once from the initial date. A year missing from the list falls back to the last,
    // most recent entry, and unlike month and day this index is never re-synced from the working
    // date.
    val yearSelectedIndex =  remember{
        val yearDefault = yearRawData.indexOf((date ?: defaultPickerDateForEmptyState).getYearValue().toString())
        mutableIntStateOf(if(yearDefault == -1) yearRawData.lastIndex else yearDefault)
    }
    val yearData =  yearRawData
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
        Spacer(modifier = Modifier.height(20.dp))
        DefaultBoldText(
            text = stringResource(R.string.date_of_birth),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            fontSize = 18.sp,
            textAlign = TextAlign.Start
        )
        Spacer(modifier = Modifier.height(20.dp))
        Row(
            horizontalArrangement = Arrangement.Start
        ) {
            // The sample text uses whiteColor, the same colour passed to the wheel, and the
            // longest month name makes the column wide enough for any month.
            Box {
                // Sample text that sizes the box around the picker
                Text(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    text = monthMaxWidthStr,
                    color = whiteColor,
                    fontSize = 20.sp,
                    fontFamily = proximanovaFont
                )
                // A selection writes the wheel's 0-based index into the date through setMonthValue
                // and stores it. The next recomposition then rebuilds the day list for the new
                // month.
                WheelPicker(
                    modifier = Modifier.align(Alignment.Center),
                    itemText = { monthData[it] },
                    selectedIndex = monthSelectedIndex.intValue,
                    onSelect = {
                        currentDate.value = currentDate.value.setMonthValue(it)
                        monthSelectedIndex.intValue = it
                    },
                    color = whiteColor,
                    range = 0..monthData.lastIndex,
                    textStyle = TextStyle(
                        color = mainTextColor,
                        fontSize = 20.sp,
                        fontFamily = proximanovaFont
                    )
                )
            }
            // "22" reserves the width of a two-digit day.
            Box {
                // Sample text that sizes the box around the picker
                Text(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    text = "22",
                    color = whiteColor,
                    fontSize = 21.sp,
                    fontFamily = proximanovaFont
                )
                // The selected entry's text is turned back into a day number for the date, while
                // the raw index is kept for the wheel.
                WheelPicker(
                    itemText = { dayData[it] },
                    selectedIndex = daySelectedIndex2,
                    onSelect = {
                        currentDate.value = currentDate.value.setDayValue(dayData[it].toInt())
                        daySelectedIndex.intValue = it
                    },
                    color = whiteColor,
                    range = 0..dayData.lastIndex,
                    textStyle = TextStyle(
                        color = mainTextColor,
                        fontSize = 20.sp,
                        fontFamily = proximanovaFont
                    )
                )
            }
            // "2222" reserves the width of a four-digit year.
            Box {
                // Sample text that sizes the box around the picker
                Text(
                    modifier = Modifier.padding(horizontal = 20.dp),
                    text = "2222",
                    color = whiteColor,
                    fontSize = 21.sp,
                    fontFamily = proximanovaFont
                )
                // The entry text is parsed into the year number for the date; the index drives
                // only the wheel position.
                WheelPicker(
                    itemText = { yearData[it] },
                    selectedIndex = yearSelectedIndex.intValue,
                    onSelect = {
                        currentDate.value = currentDate.value.setYearValue(yearData[it].toInt())
                        yearSelectedIndex.intValue = it
                    },
                    color = whiteColor,
                    range = 0..yearData.lastIndex,
                    textStyle = TextStyle(
                        color = mainTextColor,
                        fontSize = 20.sp,
                        fontFamily = proximanovaFont
                    )
                )
            }
        }
        Spacer(modifier = Modifier.height(20.dp))
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // hide() suspends, so it is launched in the caller's scope; the working date is
            // dropped without calling onChange.
            DefaultTextButton(onClick = {
                coroutineScope.launch { modalSheetState.hide() }
            }, modifier = Modifier.weight(1f)) {
                Text(text = stringResource(id = R.string.cancel))
            }
            Divider(modifier = Modifier.size(width = 1.dp, height = 14.dp), color = grayD4Color)
            // The callback runs first with the working date, then the sheet is hidden
            // asynchronously.
            DefaultTextButton(onClick = {
                onChange(currentDate.value)
                coroutineScope.launch { modalSheetState.hide() }
            }, modifier = Modifier.weight(1f)) {
                Text(text = stringResource(id = R.string.confirm))
            }
        }
    }
}

@OptIn(ExperimentalMaterialApi::class)
@Preview
@Composable
private fun Preview_DatePicker() {
    val coroutineScope = rememberCoroutineScope()
    // The preview opens already expanded and refuses the half-expanded state.
    val modalSheetState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Expanded,
        confirmValueChange = {it != ModalBottomSheetValue.HalfExpanded})
    // A null date exercises the default-date fallback in every column.
    DatePickerContainer(null, coroutineScope, modalSheetState) {}
}

/**
 * Age of 16 based on current year
 */
val defaultPickerDateForEmptyState: Date by lazy(LazyThreadSafetyMode.PUBLICATION) {
    // Computed once, on first read. Under PUBLICATION mode, concurrent first reads may each
    // compute a value, but every reader then sees the single published one. Subtracting 16 years
    // keeps the current month, day and time of day.
    val c = Calendar.getInstance()
    c.add(Calendar.YEAR, -1 * 16)
    c.time
}

/**
 * Age of 100 based on current year
 */
val minPickableDate: Date by lazy(LazyThreadSafetyMode.PUBLICATION) {
    // Its year is the first entry of the picker's year list, fixed at the time of first read.
    val c = Calendar.getInstance()
    c.add(Calendar.YEAR, -1 * 100)
    c.time
}

/**
 * Minimal age is 4 yo
 */
val maxPickableDate: Date by lazy(LazyThreadSafetyMode.PUBLICATION) {
    // Its year is the last entry of the picker's year list and the fallback when the initial year
    // is not listed.
    val c = Calendar.getInstance()
    c.add(Calendar.YEAR, -1 * 4)
    c.time
}
