/*
 * Draws the form for adding an achievement: an achievement type and a date, each chosen from a
 * wheel picker, optional media with a preview, and a save button. The composable holds no form
 * data. It reads everything from State and sends every tap or scroll as an Event, so the caller
 * owns all changes and recomposes with a new State. Each picker's slide-in is driven by a
 * remembered MutableTransitionState whose target follows a State flag. The text fields above the
 * pickers are read-only and toggle them. A loader is drawn over the whole form last.
 */
package com.valbelia.stretchit.app.activities.add_achievements

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.minimumInteractiveComponentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.chargemap.compose.numberpicker.NumberPicker
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultOutLineButton
import com.valbelia.stretchit.ui.compose.DefaultOutlineTextField
import com.valbelia.stretchit.ui.compose.LoaderView
import com.valbelia.stretchit.ui.compose.WhiteColor
import com.valbelia.stretchit.ui.compose.numberPickerTextStyle

@Composable
fun AddAchievementScreen(
    state: AddAchievementContract.State,
    allowedDatesRange: List<String>,
    event: (AddAchievementContract.Event) -> Unit
) {
    // The holder is remembered so it survives recomposition, and only its targetState is
    // reassigned from State each pass. AnimatedVisibility then animates from wherever it is toward
    // the new flag instead of restarting. Starting at false means a picker that is already visible
    // on first composition still animates in.
    val visible = remember { MutableTransitionState(false) }
    visible.targetState = state.isDatePickerVisible

    val visiblePicker = remember { MutableTransitionState(false) }
    visiblePicker.targetState = state.isPickerVisible

    // Wrapping the lambdas in remember gives the children the same instances on every
    // recomposition instead of a new lambda each pass.
    val onClose = remember { { event(AddAchievementContract.Event.Close) } }
    val onSave = remember { { event(AddAchievementContract.Event.Save) } }
    val onTogglePicker = remember { { event(AddAchievementContract.Event.TogglePickerVisibility) } }
    val onToggleDatePicker = remember { { event(AddAchievementContract.Event.ToggleDatePickerVisibility) } }

    // With two positional arguments, RoundedCornerShape sets topStart and topEnd, so only the top
    // corners are rounded and the bottom ones stay square.
    Box(
        Modifier.background(
            WhiteColor,
            shape = RoundedCornerShape(10.dp, 10.dp)
        )

    ) {
        Column(
            Modifier.padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(20.dp))
            IconButton(
                onClick = onClose,
                modifier = Modifier.size(24.dp).minimumInteractiveComponentSize()
            ) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
            DefaultBoldText(
                text = stringResource(R.string.add_achievement),
                modifier = Modifier.fillMaxWidth(),
                fontSize = 24.sp,
                textAlign = TextAlign.Center,
                lineHeight = 28.8.sp
            )
            Spacer(modifier = Modifier.height(10.dp))
            // Disabled field: tapping it toggles the picker below
            DefaultOutlineTextField(
                value = state.selectedAchievement?.name ?: "",
                modifier = Modifier.clickable(onClick = onTogglePicker),
                placeholder = R.string.achievement,
                isEnable = false,
                onValueChange = {})
            AnimatedVisibility(
                visibleState = visiblePicker,
                modifier = Modifier.fillMaxWidth(),
                enter = fadeIn() + expandVertically(initialHeight = { 40 }) + slideInVertically(initialOffsetY = { 40 })
            ) {
                // The wheel works on indices into achievementTypes. When nothing is selected,
                // indexOf returns -1, so the wheel rests at 0. For types [A, B, C] with no
                // selection, the wheel shows A, but no event is sent until the user scrolls. The
                // field above stays empty and Save stays disabled until then.
                NumberPicker(
                    modifier = Modifier.fillMaxWidth(),
                    label = { state.achievementTypes[it].name },
                    value = state.achievementTypes.indexOf(state.selectedAchievement).takeIf { it != -1 }
                        ?: 0,
                    onValueChange = {
                        event(AddAchievementContract.Event.SelectAchievementType(state.achievementTypes[it]))
                    },
                    dividersColor = Color.Black,
                    range = 0..state.achievementTypes.lastIndex,
                    textStyle = numberPickerTextStyle
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            // Unlike the type field, this one shows state.date as given, with no fallback.
            DefaultOutlineTextField(
                value = state.date,
                modifier = Modifier.clickable(onClick = onToggleDatePicker),
                placeholder = R.string.date,
                isEnable = false,
                onValueChange = {})
            AnimatedVisibility(
                visibleState = visible,
                modifier = Modifier.fillMaxWidth(),
                enter = fadeIn() + expandVertically(initialHeight = { 40 }) + slideInVertically(initialOffsetY = { 40 })
            ) {
                // The order of allowedDatesRange sets the wheel order. If state.date is not in the
                // list, the wheel rests at index 0 while the field still shows state.date. For
                // dates [d1, d2] and state.date = x, the wheel shows d1 until a scroll sends
                // SelectDate.
                NumberPicker(
                    modifier = Modifier.fillMaxWidth(),
                    label = { allowedDatesRange[it] },
                    value = allowedDatesRange.indexOf(state.date).takeIf { it != -1 } ?: 0,
                    onValueChange = {
                            event(AddAchievementContract.Event.SelectDate(allowedDatesRange[it]))
                    },
                    dividersColor = Color.Black,
                    range = 0..allowedDatesRange.lastIndex,
                    textStyle = numberPickerTextStyle
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            // A null mediaUri shows the pick button. Otherwise Coil loads the URI into a square
            // preview, because aspectRatio(1f) sets the height equal to the full width.
            if (state.mediaUri == null) {
                DefaultOutLineButton(
                    label = R.string.pick_media,
                    onClick = {
                        event(AddAchievementContract.Event.PickMedia)
                    })
            } else {
                Box {
                    AsyncImage(
                        model = state.mediaUri,
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth().aspectRatio(1f)
                    )
                    // A fixed 54dp box pinned to the image's top-end corner centres the clear
                    // button over the preview.
                    Box(modifier = Modifier.align(Alignment.TopEnd).size(54.dp)) {
                        IconButton(
                            onClick = { event(AddAchievementContract.Event.ClearMedia) },
                            modifier = Modifier.align(Alignment.Center)
                        ) {
                            Icon(imageVector = Icons.Default.Close, contentDescription = null)
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.height(15.dp))
            // Enabling depends only on a selected type. The date and media are not checked here.
            ActionButton(
                label = R.string.save, onClick = onSave,
                enabled = state.selectedAchievement != null
            )

            Spacer(modifier = Modifier.height(35.dp))
        }
        // As the last child of the outer Box, the loader is drawn above the Column.
        LoaderView(isLoading = state.isLoading)
    }
}
