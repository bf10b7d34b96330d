/*
 * Renders the duration part of a filter screen as a subtitle followed by a row of three toggles
 * for short, medium and long durations. Each toggle checks whether its Duration value is in
 * config.selectedDurations and, when clicked, reports a ChangeDuration action through change. The
 * composable keeps no state of its own, so a highlight changes only when the caller passes a new
 * config. isClassesFilter picks one of two label sets through getFilterList.
 */
package com.valbelia.stretchit.app.filter.views

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.filter.FilterChangeAction
import com.valbelia.stretchit.app.filter.FilterConfig
import com.valbelia.stretchit.app.lessons.dataset.Duration
import com.valbelia.stretchit.app.lessons.views.VariantView

// Label resource for the duration option at the given index (short, medium, long).
private fun getFilterList(isClassesFilter: Boolean, index: Int): Int {
    val list1 = listOf(
        R.string.filter_classes_duration_short,
        R.string.filter_classes_duration_medium,
        R.string.filter_classes_duration_long
    )
    val list2 = listOf(
        R.string.filter_therapist_duration_short,
        R.string.filter_therapist_duration_medium,
        R.string.filter_therapist_duration_long
    )

    // Both lists keep the order short, medium, long, so index 1 with isClassesFilter false gives
    // filter_therapist_duration_medium. An index outside 0..2 makes the list lookup throw
    // IndexOutOfBoundsException, and both lists are rebuilt on every call.
    return if (isClassesFilter) list1[index] else list2[index]
}

@Composable
fun FilterDuration(
    isClassesFilter: Boolean = true,
    config: FilterConfig,
    modifier: Modifier,
    change: (FilterChangeAction) -> Unit
) {
    SubtitleView(R.string.filter_duration)
    Spacer(modifier = Modifier.height(16.dp))
    Row(modifier = Modifier.fillMaxWidth()) {
        val isShortDurationSelected = config.selectedDurations.contains(Duration.shortDuration)
        // remember keyed on change keeps the same lambda across recompositions, so VariantView
        // gets a stable onClick. A new change callback produces a new lambda, so clicks never go
        // to a stale callback.
        val onDurationListener = remember(change) {
            {
                change(FilterChangeAction.ChangeDuration(Duration.shortDuration))

            }
        }
        // The caller's modifier goes to all three toggles, so any sizing it carries applies
        // equally to each one.
        VariantView(
            modifier = modifier,
            selected = isShortDurationSelected,
            onClick = onDurationListener
        ) {
            // The label index must match the Duration used above: 0 for short, 1 for medium and 2
            // for long.
            FilterLabelView(
                item = stringResource(id = getFilterList(isClassesFilter, 0)),
                isSelected = isShortDurationSelected
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        val isMediumDurationSelected = config.selectedDurations.contains(Duration.mediumDuration)
        val onDurationMListener = remember(change) {
            {
                change(FilterChangeAction.ChangeDuration(Duration.mediumDuration))

            }
        }
        VariantView(
            modifier = modifier,
            selected = isMediumDurationSelected,
            onClick = onDurationMListener
        ) {
            FilterLabelView(
                item = stringResource(id = getFilterList(isClassesFilter, 1)),
                isSelected = isMediumDurationSelected
            )
        }
        Spacer(modifier = Modifier.width(8.dp))
        val isLongDurationSelected = config.selectedDurations.contains(Duration.longDuration)
        val onDurationLListener = remember(change) {
            {
                change(FilterChangeAction.ChangeDuration(Duration.longDuration))

            }
        }
        VariantView(
            modifier = modifier,
            selected = isLongDurationSelected,
            onClick = onDurationLListener
        ) {
            FilterLabelView(
                item = stringResource(id = getFilterList(isClassesFilter, 2)),
                isSelected = isLongDurationSelected
            )
        }
    }
}
