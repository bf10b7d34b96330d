/*
 * Renders a difficulty filter as a subtitle followed by selectable options for levels 1 to 4. Each
 * option's highlight comes from whether that level is in config.selectedDifficulty, and a tap
 * sends FilterChangeAction.ChangeDifficulty with that level through change. The function only
 * reads the selection; the handler of change decides what a tap does to it. For the classes
 * filter, all four options sit in one row with complexity titles. Otherwise, levels 1 to 3 get
 * string labels, and level 4 moves to a second row labelled by classes_filter_view_yoga_only.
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
import com.valbelia.stretchit.app.lessons.views.VariantView

/**
 * isClassesFilter defaults to true, which gives the single four-option row. modifier goes to each
 * VariantView and not to the Row, so any weight or size the caller sets applies to every option
 * separately.
 */
@Composable
fun FilterDifficulty(
    isClassesFilter: Boolean = true,
    config: FilterConfig,
    modifier: Modifier,
    change: (FilterChangeAction) -> Unit,
) {
    // The same flag that picks the layout also picks the subtitle text: complexity for classes,
    // difficulty otherwise.
    SubtitleView(
        if (isClassesFilter) {
            R.string.complexity_view_title
        } else {
            R.string.difficulty_view_title
        }
    )
    Spacer(modifier = Modifier.height(16.dp))

    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Keying remember on change rebuilds this lambda only when a different callback is passed.
        // VariantView then receives the same lambda instance across recompositions.
        val changeTo1 = remember(change) {
            { change(FilterChangeAction.ChangeDifficulty(1)) }
        }
        // Selection is tested by membership, so this view can show several levels as selected at
        // once if the set holds them.
        val isFirstSelected = config.selectedDifficulty.contains(1)
        VariantView(
            modifier,
            isFirstSelected,
            changeTo1
        ) {
            if (isClassesFilter) {
                FilterComplexityTitleView(1, isFirstSelected)
            } else {
                FilterLabelView(stringResource(id = R.string.difficulty_level_1_title), isFirstSelected)
            }
        }

        Spacer(modifier = Modifier.width(8.dp))

        val changeTo2 = remember(change) { { change(FilterChangeAction.ChangeDifficulty(2)) } }
        val isSecondSelected = config.selectedDifficulty.contains(2)
        VariantView(
            modifier,
            isSecondSelected,
            changeTo2
        ) {
            if (isClassesFilter) {
                FilterComplexityTitleView(2, isSecondSelected)
            } else {
                FilterLabelView(stringResource(id = R.string.difficulty_level_2_title), isSecondSelected)
            }
        }

        Spacer(modifier = Modifier.width(8.dp))

        val changeTo3 = remember(change) { { change(FilterChangeAction.ChangeDifficulty(3)) } }
        val isThirdSelected = config.selectedDifficulty.contains(3)
        VariantView(
            modifier,
            isThirdSelected,
            changeTo3
        ) {
            if (isClassesFilter) {
                FilterComplexityTitleView(3, isThirdSelected)
            } else {
                FilterLabelView(stringResource(id = R.string.difficulty_level_3_title), isThirdSelected)
            }
        }

        // Level 4 joins this row only for the classes filter. Otherwise it is drawn in the
        // separate row below.
        if (isClassesFilter) {
            Spacer(modifier = Modifier.width(8.dp))

            val changeTo4 = remember(change) { { change(FilterChangeAction.ChangeDifficulty(4)) } }
            val isFourthSelected = config.selectedDifficulty.contains(4)
            VariantView(
                modifier,
                isFourthSelected,
                changeTo4
            ) {
                FilterComplexityTitleView(4, isFourthSelected)
            }
        }
    }
    if (!isClassesFilter) {
        Spacer(modifier = Modifier.height(8.dp))

        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // This sends the same level value 4 as the classes branch; only the label and position
            // differ.
            val changeTo4 = remember(change) { { change(FilterChangeAction.ChangeDifficulty(4)) } }
            val isFourthSelected = config.selectedDifficulty.contains(4)
            VariantView(
                modifier,
                isFourthSelected,
                changeTo4
            ) {
                FilterLabelView(stringResource(id = R.string.classes_filter_view_yoga_only), isFourthSelected)
            }
            // Empty weighted slots keep this option as wide as one option of the row above.
            Spacer(modifier = Modifier.width(8.dp))
            // For example, if modifier gives each option weight(1f), this row has three equal
            // shares with two 8dp gaps. That matches the three-option row above, so the option
            // lines up under level 1.
            Spacer(modifier = Modifier.weight(1f))
            Spacer(modifier = Modifier.width(8.dp))
            Spacer(modifier = Modifier.weight(1f))
        }
    }
}
