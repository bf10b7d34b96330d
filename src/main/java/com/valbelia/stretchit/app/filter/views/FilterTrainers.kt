/*
 * Lays out config.availableTrainers in rows of three. Each cell is a bordered, clickable box with
 * the trainer's avatar and name. A trainer counts as selected when config.selectedTrainers
 * contains it, and selection changes both the border and the text colour. A tap sends
 * ChangeTrainer for that trainer through change. The selection itself is not changed here; the
 * view redraws when a new config arrives.
 */
package com.valbelia.stretchit.app.filter.views

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.filter.FilterChangeAction
import com.valbelia.stretchit.app.filter.FilterConfig
import com.valbelia.stretchit.core_lib.dataset.Trainer
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.grayD4Color
import com.valbelia.stretchit.ui.compose.grey81Color
import com.valbelia.stretchit.ui.compose.mainTextColor

@Composable
fun FilterTrainers(config: FilterConfig, modifier: Modifier, change: (FilterChangeAction) -> Unit) {
    SubtitleView(titleRes = R.string.trainers)
    Spacer(modifier = Modifier.height(16.dp))
    // Trainers are laid out three per row; empty slots are filled with weighted spacers
    for (part in config.availableTrainers.chunked(3)) {
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            // chunked never yields an empty chunk, so part[0] always exists.
            TrainerItem(
                trainer = part[0],
                modifier = modifier,
                config = config,
                change = change
            )
            Spacer(modifier = Modifier.width(8.dp))
            val part2 = part.getOrNull(1)
            if (part2 !== null) {
                TrainerItem(
                    trainer = part2,
                    modifier = modifier,
                    config = config,
                    change = change
                )
            } else {
                // The weight(1f) spacer fills a missing cell's share of the row. It lines up with
                // the filled cells only if the caller's modifier gives them matching weight.
                Spacer(modifier = Modifier.weight(1f))
            }
            Spacer(modifier = Modifier.width(8.dp))
            val part3 = part.getOrNull(2)
            if (part3 !== null) {
                TrainerItem(
                    trainer = part3,
                    modifier = modifier,
                    config = config,
                    change = change
                )
            } else {
                Spacer(modifier = Modifier.weight(1f))
            }
        }
        // This adds an 8dp gap below every row, the last one included.
        Spacer(modifier = Modifier.height(8.dp))
    }
}

@Composable
private fun TrainerItem(
    config: FilterConfig,
    trainer: Trainer,
    modifier: Modifier,
    change: (FilterChangeAction) -> Unit
) {
    // Membership depends on how Trainer defines equality.
    val isSelected = config.selectedTrainers.contains(trainer)
    // The lambda is rebuilt whenever change or trainer changes, so a cell never reports a stale
    // trainer.
    val onClick = remember(change, trainer) {
        {
            change(FilterChangeAction.ChangeTrainer(trainer))
        }
    }
    Variant(modifier = modifier, isSelected = isSelected, onClick = onClick) {
        TrainerTitle(trainer, isSelected)
    }
}

@Composable
private fun TrainerTitle(trainer: Trainer, isSelected: Boolean) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
    ) {
        // Coil loads the avatar asynchronously at a fixed 80dp size.
        AsyncImage(
            model = trainer.avatar,
            contentDescription = trainer.name,
            modifier = Modifier.size(80.dp)
        )
        Spacer(modifier = Modifier.height(10.dp))
        val textColor = if (isSelected) mainTextColor else grey81Color
        DefaultRegularText(text = trainer.name, color = textColor, fontSize = 14.sp)
    }
}

@Composable
private fun Variant(
    modifier: Modifier,
    isSelected: Boolean,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    // Keyed on onClick, so a new caller lambda replaces the wrapper.
    val click = remember(onClick) {
        {
            onClick()
        }
    }
    val colorBorder = if (isSelected) mainTextColor else grayD4Color
    // The caller's modifier comes first, so its sizing and weight apply before click handling, the
    // 2dp-rounded border and the fixed 130dp height shared by every cell.
    Box(
        modifier = modifier
            .clickable(onClick = click)
            .border(1.dp, colorBorder, RoundedCornerShape(2.dp))
            .height(130.dp),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}
