/*
 * Draws a profile editor with gender choices, weight, height and birth date fields, a save button
 * and three bottom-sheet pickers. The screen holds no profile data of its own: it renders the
 * incoming state and turns every user action into an event passed to intent, except the close
 * icon, which calls close directly. The only local state is a coroutine scope and one sheet state
 * per picker, and the field taps use them to open the sheets. A picked value comes back only as a
 * ChangeHeight, ChangeWeight or ChangeDate event, so the fields update once the caller supplies a
 * new state.
 */
package com.valbelia.stretchit.app.track_calories.track_your_calories

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.Constants
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.filter.views.FilterLabelView
import com.valbelia.stretchit.app.lessons.views.VariantView
import com.valbelia.stretchit.app.pickers.DatePicker
import com.valbelia.stretchit.app.pickers.HeightPicker
import com.valbelia.stretchit.app.pickers.WeightPicker
import com.valbelia.stretchit.app.track_calories.track_your_calories.TrackYourCaloriesContract.Event.BackClick
import com.valbelia.stretchit.app.track_calories.track_your_calories.TrackYourCaloriesContract.Event.ChangeDate
import com.valbelia.stretchit.app.track_calories.track_your_calories.TrackYourCaloriesContract.Event.ChangeHeight
import com.valbelia.stretchit.app.track_calories.track_your_calories.TrackYourCaloriesContract.Event.ChangeState
import com.valbelia.stretchit.app.track_calories.track_your_calories.TrackYourCaloriesContract.Event.ChangeWeight
import com.valbelia.stretchit.app.track_calories.track_your_calories.TrackYourCaloriesContract.Event.Save
import com.valbelia.stretchit.core_lib.dataset.ProfileGender
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultOutlineTextField
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat

/**
 * Shared by every recomposition; the pattern gives an abbreviated month name, a two-digit day and
 * a four-digit year, with month names taken from Constants.LOCALE.
 */
private val dateFormat = SimpleDateFormat("MMM dd, yyyy", Constants.LOCALE)

@Preview
@Composable
private fun Preview_TrackCaloriesEditorScreen() {
    // Preview with every nullable field null and both flags false, so the birth date field shows
    // an empty string; the two lambdas ignore all input.
    TrackCaloriesEditorScreen(
        TrackYourCaloriesContract.State(null, null, null, null, false, false),
        {}, {}
    )
}

/**
 * Stateless entry point; the caller owns the state and must pass in a new one after handling each
 * event, since nothing here changes what is shown.
 */
@Composable
fun TrackCaloriesEditorScreen(
    state: TrackYourCaloriesContract.State,
    close: () -> Unit,
    intent: (TrackYourCaloriesContract.Event) -> Unit,
) {

    // Sheet show() is a suspend call, so click handlers launch it in this scope; the scope is
    // bound to this composition and is cancelled when the screen leaves it.
    val scope = rememberCoroutineScope()
    // Refusing HalfExpanded means the sheet only settles Hidden or Expanded; a drag or call that
    // would stop halfway is rejected.
    val datePickerState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
    )
    // Same two-position rule as the date sheet.
    val heightPickerState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
    )
    // Same two-position rule as the date sheet.
    val weightPickerState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
    )


    // A Box rather than only the Column lets the save button be aligned to the bottom edge over
    // the column content.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier = Modifier.height(24.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Back goes to the event handler, while the close icon below skips it and calls
                // close directly.
                IconButton(onClick = { intent(BackClick) }) {
                    Icon(Icons.Default.ArrowBack, null)
                }
                // The weighted spacer takes all free width, pushing the close icon to the right
                // edge.
                Spacer(Modifier.weight(1f))
                IconButton(onClick = close) { Icon(Icons.Default.Close, null) }
                Spacer(modifier = Modifier.width(8.dp))
            }

            Spacer(modifier = Modifier.height(24.dp))
            DefaultBoldText(
                stringResource(R.string.profile),
                modifier = Modifier.padding(horizontal = 24.dp),
                fontSize = 28.sp
            )
            Spacer(modifier = Modifier.height(40.dp))
            DefaultRegularText(
                stringResource(R.string.basics),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                fontSize = 16.sp
            )
            Spacer(modifier = Modifier.height(20.dp))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
            ) {
                // Selection is computed from state.gender, so a null gender leaves all three
                // options unselected. A tap sends a full copy of the current state with only
                // gender replaced, so the other fields keep their current values. Tapping the
                // option that is already selected sends an equal state again.
                VariantView(
                    modifier = Modifier.weight(1f),
                    selected = state.gender == ProfileGender.Male,
                    onClick = {
                        intent(ChangeState(state.copy(gender = ProfileGender.Male)))
                    },
                    content = {
                        FilterLabelView(
                            stringResource(R.string.gender_male),
                            state.gender == ProfileGender.Male
                        )
                    }
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Same pattern as the male option, for Female.
                VariantView(
                    modifier = Modifier.weight(1f),
                    selected = state.gender == ProfileGender.Female,
                    onClick = {
                        intent(ChangeState(state.copy(gender = ProfileGender.Female)))
                    },
                    content = {
                        FilterLabelView(
                            stringResource(R.string.gender_female),
                            state.gender == ProfileGender.Female
                        )
                    }
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Same pattern as the male option, for Other.
                VariantView(
                    modifier = Modifier.weight(1f),
                    selected = state.gender == ProfileGender.Other,
                    onClick = {
                        intent(ChangeState(state.copy(gender = ProfileGender.Other)))
                    },
                    content = {
                        FilterLabelView(
                            stringResource(R.string.gender_other),
                            state.gender == ProfileGender.Other
                        )
                    }
                )
            }
            Spacer(modifier = Modifier.height(40.dp))

            // The fields are not editable; tapping one opens the matching picker sheet.
            Row(modifier = Modifier.padding(horizontal = 24.dp)) {
                // Text comes from state.weightLabel and onValueChange discards input, so the value
                // can only change through the weight picker opened by the click.
                DefaultOutlineTextField(
                    state.weightLabel,
                    R.string.weight,
                    Modifier
                        .weight(1f)
                        .clickable(
                            onClick = {
                                scope.launch {
                                    weightPickerState.show()
                                }
                            }
                        ),
                    false,
                    onValueChange = { }
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Same pattern as the weight field, showing heightLabel and opening the height
                // sheet.
                DefaultOutlineTextField(
                    state.heightLabel,
                    R.string.height,
                    Modifier
                        .weight(1f)
                        .clickable(
                            onClick = {
                                scope.launch {
                                    heightPickerState.show()
                                }
                            }
                        ),
                    false,
                    onValueChange = { }
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            // A null birthday shows an empty string; otherwise it is formatted with the shared
            // dateFormat, for example as an abbreviated month, the day and the year.
            DefaultOutlineTextField(
                state.birthday?.let { dateFormat.format(it) } ?: "",
                R.string.birth_date,
                Modifier
                    .padding(horizontal = 24.dp)
                    .clickable(
                        onClick = {
                            scope.launch {
                                datePickerState.show()
                            }
                        }
                    ),
                false,
                trailingIcon = { Icon(Icons.Default.DateRange, null) },
                onValueChange = { }
            )
        }

        // Enablement comes straight from state.isSaveAllowed, so the caller decides when saving is
        // possible; a tap only sends Save.
        ActionButton(
            R.string.save,
            state.isSaveAllowed,
            Modifier
                .align(Alignment.BottomCenter)
                .padding(start = 24.dp, end = 24.dp, bottom = 48.dp),
            onClick = { intent(Save) }
        )
    }


    // Composed after the Box so its sheet is drawn above the screen content. It receives the
    // current height, the shared scope and its sheet state, and forwards the picked value as
    // ChangeHeight.
    HeightPicker(state.height, scope, heightPickerState, {
        intent(ChangeHeight(it))
    })


    // Same wiring as the height picker, driven by weightPickerState and sending ChangeWeight.
    WeightPicker(state.weight, scope, weightPickerState, {
        intent(ChangeWeight(it))
    })

    // Receives the possibly null birthday and sends the picked date as ChangeDate; the field above
    // shows it only after the caller's new state arrives.
    DatePicker(state.birthday, scope, datePickerState, {
        intent(ChangeDate(it))
    })

}
