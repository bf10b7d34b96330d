/*
 * Renders the date-picking step of competition creation purely from the given state and reports
 * each user action as an event. The start and end dates appear in two text fields formatted with a
 * month-name pattern. Tapping a field sends ChangeStartDate or ChangeEndDate, the toolbar sends
 * Back and the button sends Next, so the caller opens pickers and updates the state. The Box
 * stacks the top column, a bottom-aligned column with the hint and button, and finally LoaderView
 * over both, driven by isLoading.
 */
package com.valbelia.stretchit.app.competition.create

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.Constants
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultOutlineTextField
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.LoaderView
import com.valbelia.stretchit.ui.compose.ScrollableToolbar
import com.valbelia.stretchit.ui.compose.grey81Color
import java.text.SimpleDateFormat
import java.util.Date

@Composable
fun PickDatesForCompetitionScreen(
    state: CreateCompetitionContract.State,
    event: (event: CreateCompetitionContract.Event) -> Unit,
) {
    // This formatter is created on every recomposition and only formats for display. It is
    // separate from the view model's UTC formatter, so dates show in the device's default time
    // zone.
    val sdf = getDateFormat()
    Box(Modifier.fillMaxSize()) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            ScrollableToolbar(0, false) {
                event.invoke(CreateCompetitionContract.Event.Back)
            }
            DefaultBoldText(
                text = stringResource(R.string.intrebari_title),
                fontSize = 24.sp,
                lineHeight = 28.sp
            )
            Spacer(modifier = Modifier.height(10.dp))
            DefaultRegularText(
                text = stringResource(R.string.intrebari_desc),
                modifier = Modifier.padding(horizontal = 24.dp),
                fontSize = 16.sp,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp
            )
            Spacer(modifier = Modifier.height(11.dp))
            // The value is read from state on each recomposition and onValueChange ignores input,
            // so the field changes only when the caller updates startDate after ChangeStartDate.
            DefaultOutlineTextField(
                value = sdf.format(state.startDate),
                placeholder = R.string.craete_comp_start_date,
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .clickable {
                        event.invoke(CreateCompetitionContract.Event.ChangeStartDate)
                    },
                false,
                onValueChange = {}
            )
            Spacer(modifier = Modifier.height(6.dp))
            // Same pattern as the start field, bound to endDate and ChangeEndDate.
            DefaultOutlineTextField(
                value = sdf.format(state.endDate),
                placeholder = R.string.craete_comp_end_date,
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .clickable {
                        event.invoke(CreateCompetitionContract.Event.ChangeEndDate)
                    },
                false,
                onValueChange = {}
            )
        }
        // Aligned to the bottom of the Box, so the hint and button stay pinned at the bottom
        // regardless of the height of the top column.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = 24.dp)
        ) {
            DefaultRegularText(
                text = stringResource(R.string.create_comp_desc),
                color = grey81Color,
                fontSize = 14.sp,
                lineHeight = 18.sp
            )
            Spacer(modifier = Modifier.height(20.dp))
            // enabled is fixed to true, so Next can be sent with any pair of dates; the view model
            // decides what to do with them.
            ActionButton(
                label = R.string.comp_pick_date_next,
                enabled = true,
                onClick = {
                    event.invoke(CreateCompetitionContract.Event.Next)
                },
            )
            Spacer(modifier = Modifier.height(45.dp))
        }
        // Placed last in the Box so it is drawn above both columns; its display follows isLoading.
        LoaderView(isLoading = state.isLoading)
    }
}

/**
 * The pattern gives an abbreviated month name, a two-digit day and a four-digit year; the month
 * text depends on Constants.LOCALE.
 */
private fun getDateFormat() = SimpleDateFormat("MMM dd, yyyy", Constants.LOCALE)

@Preview
@Composable
private fun Preview_PickDatesForCompetitionScreen() {
    // Uses the current moment for both dates and no loader, only for the layout preview.
    PickDatesForCompetitionScreen(
        state = CreateCompetitionContract.State(
            isLoading = false,
            startDate = Date(),
            endDate = Date()
        ),
        event = {}
    )
}
