/*
 * Draws the duration part of the program filter: a subtitle and one row of three selectable
 * variants for short, medium and long. Each variant is shown as selected when its Duration
 * constant is in config.selectedDurations. Clicking a variant sends that same constant through
 * change as a ChangeDuration action. Nothing is stored here, so the view shows a new selection
 * only after the caller updates config.
 */
package com.valbelia.stretchit.app.filter.filter_program

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.filter.views.FilterLabelView
import com.valbelia.stretchit.app.filter.views.SubtitleView
import com.valbelia.stretchit.app.lessons.dataset.Duration
import com.valbelia.stretchit.app.lessons.views.VariantView

@Composable
fun ProgramFilterDuration(
    config: ProgramFilter,
    modifier: Modifier,
    change: (ProgramFilterChangeAction) -> Unit,
) {
    SubtitleView(R.string.duration)
    Spacer(modifier = Modifier.height(16.dp))
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Membership is tested with the same Duration constant that onClick sends, so the value
        // checked and the value reported stay the same.
        val shortSelected = config.selectedDurations.contains(Duration.shortDuration)
        // The caller's modifier is shared by all three variants, so it applies to each of them
        // alike.
        VariantView(
            modifier = modifier,
            selected = shortSelected,
            onClick = { change(ProgramFilterChangeAction.ChangeDuration(Duration.shortDuration)) },
            content = {
                FilterLabelView(
                    stringResource(R.string.duration_short),
                    shortSelected
                )
            }
        )
        // Fixed 8dp gaps separate the variants, the same horizontal spacing used in the difficulty
        // section.
        Spacer(modifier = Modifier.width(8.dp))
        val mediumSelected = config.selectedDurations.contains(Duration.mediumDuration)
        VariantView(
            modifier = modifier,
            selected = mediumSelected,
            onClick = { change(ProgramFilterChangeAction.ChangeDuration(Duration.mediumDuration)) },
            content = {
                FilterLabelView(
                    stringResource(R.string.duration_medium),
                    mediumSelected
                )
            }
        )
        Spacer(modifier = Modifier.width(8.dp))
        val longSelected = config.selectedDurations.contains(Duration.longDuration)
        VariantView(
            modifier = modifier,
            selected = longSelected,
            onClick = { change(ProgramFilterChangeAction.ChangeDuration(Duration.longDuration)) },
            content = {
                FilterLabelView(
                    stringResource(R.string.duration_long),
                    longSelected
                )
            }
        )
    }
}
