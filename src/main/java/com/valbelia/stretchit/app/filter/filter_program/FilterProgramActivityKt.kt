/*
 * Draws the program filter screen as a Box holding a scrolling column of duration and difficulty
 * sections, a toolbar and, when the filter is non-empty, a bottom panel with the apply button and
 * match count. It keeps no state of its own: every change is reported through onFilterChange as a
 * ProgramFilterChangeAction, and the caller redraws with the new filter and matches.
 */
package com.valbelia.stretchit.app.filter.filter_program

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.filter.FilterChangeAction
import com.valbelia.stretchit.app.filter.views.FilterScreenToolbar
import com.valbelia.stretchit.app.lessons.dataset.Duration
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.grey81Color
import com.valbelia.stretchit.ui.compose.whiteColor

/**
 * The preview uses a filter with one short duration, so the bottom panel shows with zero matches
 * and a disabled apply button.
 */
@Preview
@Composable
private fun Preview_FilterScreen() {
    FilterScreen(ProgramFilter(listOf(Duration.shortDuration)), 0) {}
}

@Composable
fun FilterScreen(
    filter: ProgramFilter,
    matches: Int,
    onFilterChange: (ProgramFilterChangeAction) -> Unit,
) {
    val scrollState = rememberScrollState()
    Box {

        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
        ) {

            val itemModifier = Modifier.fillMaxWidth()

            // The top gap leaves room above the first section, because the toolbar is drawn later
            // in the same Box and so sits over the column.
            Spacer(modifier = Modifier.height(44.dp))

            Column(
                modifier = Modifier.padding(horizontal = 24.dp)
            ) {

                ProgramFilterDuration(filter, itemModifier, change = onFilterChange)

                Spacer(modifier = Modifier.height(40.dp))

                ProgramFilterDifficulty(filter, itemModifier, change = onFilterChange)

                // Extra bottom space lets the last section scroll above the bottom panel, which is
                // shown under the same condition.
                if (!filter.isEmpty()) {
                    Spacer(modifier = Modifier.height(120.dp))
                }

            }

        }

        // Translate the toolbar's generic actions into program filter actions
        FilterScreenToolbar(
            change = {
                onFilterChange(
                    when (it) {
                        // Only Apply, Cancel and Clear are mapped, and any other toolbar action
                        // throws.
                        FilterChangeAction.Apply -> ProgramFilterChangeAction.Apply
                        FilterChangeAction.Cancel -> ProgramFilterChangeAction.Cancel
                        FilterChangeAction.Clear -> ProgramFilterChangeAction.Clear
                        else -> throw Exception()
                    }
                )
            },
            visible = !filter.isEmpty()
        )

        // Drawn last in the Box, this panel overlays the bottom of the scrolling column.
        if (!filter.isEmpty()) {
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .background(whiteColor)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Apply is disabled while matches is 0.
                ActionButton(
                    label = R.string.apply,
                    enabled = matches != 0,
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                        .padding(horizontal = 24.dp)
                ) { onFilterChange(ProgramFilterChangeAction.Apply) }
                // The label is picked by count: 0 gives the no-matches text, 1 gives the
                // single-match text, and 7, for example, formats group_of_matches with 7.
                DefaultRegularText(
                    text = when (matches) {
                        0 -> stringResource(id = R.string.no_matches)
                        1 -> stringResource(id = R.string.one_match)
                        else -> stringResource(id = R.string.group_of_matches, matches)
                    },
                    modifier = Modifier
                        .padding(bottom = 25.dp),
                    color = grey81Color,
                    fontSize = 16.sp
                )
            }
        }

    }
}
