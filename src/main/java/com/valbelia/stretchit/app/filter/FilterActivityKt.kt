/*
 * Lays out the filter form: the duration and difficulty sections are always shown, and the
 * equipment and trainers sections appear only when the config offers any. The sections sit in a
 * scrolling column with the toolbar drawn on top of it in the same Box. When the config is not
 * empty, a bottom panel with an Apply button and a match-count text is also drawn over the list.
 * Every control reports its change through onAction, and the caller decides how to apply it.
 */
package com.valbelia.stretchit.app.filter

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
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.filter.views.FilterDifficulty
import com.valbelia.stretchit.app.filter.views.FilterDuration
import com.valbelia.stretchit.app.filter.views.FilterEquipment
import com.valbelia.stretchit.app.filter.views.FilterScreenToolbar
import com.valbelia.stretchit.app.filter.views.FilterTrainers
import com.valbelia.stretchit.app.lessons.dataset.Duration
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.grey81Color
import com.valbelia.stretchit.ui.compose.whiteColor

const val itemsBetweenPadding = 8

@Composable
internal fun FilterScreen(
    config: FilterConfig,
    matches: Int,
    onAction: (FilterChangeAction) -> Unit,
) {
    // The Apply lambda is kept stable across recompositions; because remember has no keys, it
    // calls the onAction captured on the first composition.
    val onApply = remember { { onAction(FilterChangeAction.Apply) } }
    val scrollState = rememberScrollState()
    Box(modifier = Modifier.systemBarsPadding()) {
        Column(modifier = Modifier.fillMaxSize().verticalScroll(scrollState)) {
            val modifier = Modifier.weight(1f) // each option of a row takes an equal share of it
            // Leaves room for the toolbar drawn on top of the list
            Spacer(modifier = Modifier.height(44.dp))
            // The sections share one modifier, which is created in the outer Column's scope.
            Column(modifier = Modifier.padding(horizontal = 24.dp)) {
                FilterDuration(true, config, modifier, onAction)
                Spacer(modifier = Modifier.height(40.dp))

                FilterDifficulty(true, config, modifier, onAction)
                Spacer(modifier = Modifier.height(40.dp))

                if (config.availableEquips.isNotEmpty()) {
                    FilterEquipment(config, modifier, onAction)
                    Spacer(modifier = Modifier.height(40.dp))
                }
                // Trainers is the last section, so unlike the others it has no fixed 40dp spacer
                // after it.
                if (config.availableTrainers.isNotEmpty()) {
                    FilterTrainers(config, modifier, onAction)
                }
                // This extra space lets the last section scroll clear of the bottom panel, which
                // is drawn over the list only under this same condition.
                if (!config.isEmpty()) {
                    Spacer(modifier = Modifier.height(120.dp))
                }

            }
        }
        // The toolbar receives whether the config is non-empty, the same condition that decides
        // whether the bottom panel is shown.
        FilterScreenToolbar(onAction, !config.isEmpty())
        if (!config.isEmpty()) {
            Column(modifier = Modifier
                .align(Alignment.BottomCenter)
                .background(whiteColor)
                .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The text depends on the count: with matches 0 it shows the zero-match text and
                // the button below is disabled, with 1 it shows the single-match text, and with 5
                // it shows the multi-match text formatted with 5.
                val finalText = when {
                    matches == 0 -> stringResource(id = R.string.filter_zero_matches)
                    matches == 1 -> stringResource(id = R.string.filter_single_match)
                    else -> stringResource(id = R.string.filter_multi_matches, matches)
                }
                ActionButton(
                    label = R.string.filter_apply_button,
                    enabled = matches != 0,
                    modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 16.dp),
                    onClick = onApply,
                )
                DefaultRegularText(
                    text = finalText,
                    modifier = Modifier
                        .padding(bottom = 25.dp),
                    color = grey81Color,
                    fontSize = 16.sp,
                )
            }
        }
    }

}

@Preview
@Composable
private fun Preview_FilterScreen() {
    // The preview uses a config with only the short duration and zero matches.
    val config = FilterConfig(
        listOf(Duration.shortDuration)
    )
    FilterScreen(
        config = config,
        matches = 0,
        onAction = {}
    )
}
