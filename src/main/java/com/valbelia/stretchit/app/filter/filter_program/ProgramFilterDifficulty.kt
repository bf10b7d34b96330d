/*
 * Draws the difficulty part of the program filter: a subtitle, then four selectable variants, with
 * three in one row and the fourth alone in a second row. Each variant is shown as selected when
 * its level string is in config.selectedDifficulty. Clicking a variant sends that level's number
 * through change as a ChangeDifficulty action. The composable keeps no state of its own, so the
 * highlighted variants only change once the caller applies the action and recomposes with a new
 * config.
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
import com.valbelia.stretchit.app.lessons.views.VariantView

@Composable
fun ProgramFilterDifficulty(
    config: ProgramFilter,
    modifier: Modifier,
    change: (ProgramFilterChangeAction) -> Unit,
) {
    SubtitleView(R.string.program)
    Spacer(modifier = Modifier.height(16.dp))
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Levels are held as strings in selectedDifficulty but sent as integers in
        // ChangeDifficulty, so the literal checked here and the number in onClick must stay paired
        // ("1" with 1), or the highlight and the reported level will disagree.
        val difficultyOneSelected =
            config.selectedDifficulty.contains("1")
        // The caller's modifier goes to every variant in both rows, so any sizing it carries
        // applies to all four alike.
        VariantView(
            modifier = modifier,
            selected = difficultyOneSelected,
            onClick = { change(ProgramFilterChangeAction.ChangeDifficulty(1)) },
            content = {
                FilterLabelView(
                    stringResource(R.string.stretchit_level_easy),
                    difficultyOneSelected
                )
            }
        )
        Spacer(modifier = Modifier.width(8.dp))
        val difficultyTwoSelected =
            config.selectedDifficulty.contains("2")
        VariantView(
            modifier = modifier,
            selected = difficultyTwoSelected,
            onClick = { change(ProgramFilterChangeAction.ChangeDifficulty(2)) },
            content = {
                FilterLabelView(
                    stringResource(R.string.stretchit_level_medium),
                    difficultyTwoSelected
                )
            }
        )
        Spacer(modifier = Modifier.width(8.dp))
        val difficultyThreeSelected =
            config.selectedDifficulty.contains("3")
        VariantView(
            modifier = modifier,
            selected = difficultyThreeSelected,
            onClick = { change(ProgramFilterChangeAction.ChangeDifficulty(3)) },
            content = {
                FilterLabelView(
                    stringResource(R.string.stretchit_level_hard),
                    difficultyThreeSelected
                )
            }
        )
    }
    // The gap between the two rows is half the gap under the subtitle.
    Spacer(modifier = Modifier.height(8.dp))
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Same string-to-integer pairing as in the first row, here "4" with 4.
        val difficultyFourSelected =
            config.selectedDifficulty.contains("4")
        VariantView(
            modifier = modifier,
            selected = difficultyFourSelected,
            onClick = { change(ProgramFilterChangeAction.ChangeDifficulty(4)) },
            content = {
                FilterLabelView(
                    stringResource(R.string.stretchit_level_advanced),
                    difficultyFourSelected
                )
            }
        )
        // empty slots keep the single item aligned with the three-item row above
        Spacer(modifier = Modifier.weight(1f))
        Spacer(modifier = Modifier.width(8.dp))
        Spacer(modifier = Modifier.weight(1f))
        Spacer(modifier = Modifier.width(8.dp))
    }
}
