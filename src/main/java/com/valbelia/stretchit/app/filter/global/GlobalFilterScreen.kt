/*
 * Draws the global filter screen from a GlobalFilterContract.State and reports every user action
 * upward as a GlobalFilterContract.Event, keeping no state of its own beyond the scroll position.
 * The duration, difficulty, equipment and trainer sections all read the same filter config and
 * share one change callback, which turns their FilterChangeAction values into contract events. One
 * check, whether the filter is empty, controls three things: the toolbar's visibility, the extra
 * bottom spacer and the bottom panel with the apply button and result count. isClassesFilter is
 * passed to the duration and difficulty sections and picks which result-count strings are shown.
 */
package com.valbelia.stretchit.app.filter.global

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.filter.FilterChangeAction
import com.valbelia.stretchit.app.filter.views.FilterDifficulty
import com.valbelia.stretchit.app.filter.views.FilterDuration
import com.valbelia.stretchit.app.filter.views.FilterEquipment
import com.valbelia.stretchit.app.filter.views.FilterScreenToolbar
import com.valbelia.stretchit.app.filter.views.FilterTrainers
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.grey81Color
import com.valbelia.stretchit.ui.compose.whiteColor

@Composable
fun GlobalFilterScreen(
    state: GlobalFilterContract.State,
    event: (GlobalFilterContract.Event) -> Unit,
) {

    // Click handler for the bottom apply button. It sends the same Apply event that
    // FilterChangeAction.Apply maps to in the shared change callback.
    val onApply = remember {
        {
            event(GlobalFilterContract.Event.Apply)
        }
    }

    val scrollState = rememberScrollState()

    // Maps each FilterChangeAction variant one-to-one to the matching contract event, so the child
    // sections never deal with the contract directly. Keying on event builds a new lambda whenever
    // the caller passes a different callback.
    val onChangeAction = remember(event) { { action: FilterChangeAction ->
        when(action){
            FilterChangeAction.Apply -> event(GlobalFilterContract.Event.Apply)
            FilterChangeAction.Cancel -> event(GlobalFilterContract.Event.Cancel)
            is FilterChangeAction.ChangeDifficulty -> event(GlobalFilterContract.Event.ChangeDifficulty(action.value))
            is FilterChangeAction.ChangeDuration -> event(GlobalFilterContract.Event.ChangeDuration(action.value))
            is FilterChangeAction.ChangeEquip -> event(GlobalFilterContract.Event.ChangeEquip(action.value))
            is FilterChangeAction.ChangeTrainer -> event(GlobalFilterContract.Event.ChangeTrainer(action.value))
            FilterChangeAction.Clear -> event(GlobalFilterContract.Event.Clear)
        }
    } }

    // The Box stacks its children in order: first the scrolling column, then the toolbar and the
    // bottom panel drawn over it. systemBarsPadding keeps all of them clear of the system bars.
    Box(
        modifier = Modifier.systemBarsPadding()
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
        ) {
            val sectionModifier = Modifier.weight(1f) // each option of a row takes an equal share of it
            Spacer(modifier = Modifier.height(44.dp))
            Column(
                modifier = Modifier.padding(horizontal = 24.dp)
            ) {
                // Only the duration and difficulty sections receive isClassesFilter. Equipment and
                // trainers get just the config, modifier and callback.
                FilterDuration(
                    isClassesFilter = state.isClassesFilter,
                    config = state.filter,
                    modifier = sectionModifier,
                    change = onChangeAction
                )
                Spacer(modifier = Modifier.height(40.dp))
                FilterDifficulty(
                    isClassesFilter = state.isClassesFilter,
                    config = state.filter,
                    modifier = sectionModifier,
                    change = onChangeAction
                )

                Spacer(modifier = Modifier.height(40.dp))
                // The equipment section and its trailing 40 dp spacer sit inside the same check,
                // so an empty equipment list leaves no extra gap before the trainers section.
                if(state.filter.availableEquips.isNotEmpty()) {
                    FilterEquipment(
                        config = state.filter,
                        modifier = sectionModifier,
                        change = onChangeAction,
                    )
                    Spacer(modifier = Modifier.height(40.dp))
                }


                if(state.filter.availableTrainers.isNotEmpty()) {
                    FilterTrainers(
                        config = state.filter,
                        modifier = sectionModifier,
                        change = onChangeAction,
                    )
                }
                // This extra 120 dp appears under the same isEmpty check as the overlaid bottom
                // panel. It lets the last section scroll up from behind the apply button and count
                // text instead of staying hidden.
                if(!state.filter.isEmpty()) {
                    Spacer(modifier = Modifier.height(120.dp))
                }
            }
        }

        // The toolbar uses the shared change callback, so its actions go through the same event
        // mapping. It is hidden while the filter is empty.
        FilterScreenToolbar(
            change = onChangeAction,
            visible = !state.filter.isEmpty(),
        )

        // Aligned to the bottom of the Box with an opaque white rectangle behind it, so scrolled
        // content passing underneath is covered.
        if(!state.filter.isEmpty()) {
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .background(
                        color = whiteColor,
                        shape = RectangleShape
                    )
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Disabled while filteredItemsCount is 0, so apply cannot be tapped when the
                // current selection matches nothing.
                ActionButton(
                    R.string.apply,
                    enabled = state.filteredItemsCount != 0,
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                        .padding(horizontal = 24.dp),
                    onClick = onApply
                )
                // The string set is picked first by mode (classes or videos) and then by count. 0
                // and 1 use fixed strings, and any other count is passed as a format argument. For
                // example, 7 items in classes mode gives filter_results_s0 formatted with 7.
                DefaultRegularText(
                    text = if (state.isClassesFilter) when (state.filteredItemsCount) {
                        0 -> stringResource(R.string.filter_results_p1)
                        1 -> stringResource(R.string.filter_results_s1)
                        else -> stringResource(R.string.filter_results_s0,
                            state.filteredItemsCount)
                    } else when (state.filteredItemsCount) {
                        0 -> stringResource(R.string.filter_results_p1_video)
                        1 -> stringResource(R.string.filter_results_s1_video)
                        else -> stringResource(R.string.filter_results_s0_video,
                            state.filteredItemsCount)
                    },
                    modifier = Modifier.padding(        bottom = 25.dp),
                    fontSize = 16.sp,
                    color = grey81Color,
                )
            }
        }
    }

}
