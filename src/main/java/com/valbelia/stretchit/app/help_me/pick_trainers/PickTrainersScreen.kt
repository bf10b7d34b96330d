/*
 * Shows a scrollable list of trainers as toggle rows inside PickScreenTemplate, which supplies the
 * title, subtitle, loading state and the close, back and next actions. Selection state is not kept
 * here: each row reads isSelected and isEnabled from its StateWrapper. A tap on the row or its
 * switch hands that wrapper to pickTrainer, so the caller must update the list for the screen to
 * change. The screen needs at least two trainers, and a preview feeds it three samples.
 */
package com.valbelia.stretchit.app.help_me.pick_trainers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.help_me.dataset.StateWrapper
import com.valbelia.stretchit.app.help_me.views.PickScreenTemplate
import com.valbelia.stretchit.core_lib.dataset.Trainer
import com.valbelia.stretchit.ui.compose.CustomSwitch
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.darkColor
import com.valbelia.stretchit.ui.compose.grey81Color

@Composable
fun PickTrainersScreen(
    isLoading: Boolean,
    trainers: List<StateWrapper<Trainer>>,
    isNextEnabled: Boolean,
    pickTrainer: (StateWrapper<Trainer>) -> Unit,
    close: () -> Unit,
    back: () -> Unit,
    next: () -> Unit
) {
    // Checked on every composition, so a list of zero or one trainer throws while composing
    // instead of showing an empty or single-row screen.
    if (trainers.size < 2) throw IllegalArgumentException("Trainers must be > 1")

    PickScreenTemplate(
        titleRes = R.string.pick_trainer_title,
        subtitleRes = R.string.pick_trainer_info,
        isLoading = isLoading,
        isNextEnabled = isNextEnabled,
        content = {
            LazyColumn(
                Modifier,
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // Rows are keyed by trainer id so they keep their identity when the list changes;
                // ids must be unique, because LazyColumn rejects duplicate keys.
                items(
                    trainers,
                    key = {
                        it.item.id
                    }
                ) { trainer ->
                    TrainerView(
                        trainer = trainer.item,
                        isSelected = trainer.isSelected,
                        isEnabled = trainer.isEnabled,
                        onChangeSelection = { pickTrainer(trainer) }
                    )
                }
            }
        },
        close = close,
        back = back,
        next = next,
    )
}

@Composable
private fun Preview_PickTrainersScreen() {
    // Two of the three sample trainers are selected, so both switch states appear.
    PickTrainersScreen(
        isLoading = false,
        trainers = listOf(
            StateWrapper(
                isEnabled = true,
                isSelected = true,
                item = Trainer(id = 1, name = "Ivy", avatar = "")
            ),
            StateWrapper(
                isEnabled = true,
                isSelected = false,
                item = Trainer(id = 2, name = "Nora", avatar = "")
            ),
            StateWrapper(
                isEnabled = true,
                isSelected = true,
                item = Trainer(id = 3, name = "Elsa", avatar = "")
            ),
        ),
        isNextEnabled = true,
        pickTrainer = {},
        close = {},
        back = {},
        next = {}
    )
}

@Composable
internal fun TrainerView(
    trainer: Trainer,
    isSelected: Boolean,
    isEnabled: Boolean,
    onChangeSelection: () -> Unit,
) {
    // The row is a full-width flat button with outlined colors, so a tap anywhere on it toggles
    // selection.
    Button(
        onClick = onChangeSelection,
        modifier = Modifier.fillMaxWidth(),
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        colors = ButtonDefaults.outlinedButtonColors(),
        contentPadding = PaddingValues(horizontal = 24.dp),
    ) {
        AsyncImage(
            model = trainer.avatar,
            contentDescription = trainer.name,
            modifier = Modifier.size(80.dp)
        )
        Spacer(Modifier.width(10.dp))
        DefaultRegularText(
            text = trainer.name,
            fontSize = 16.sp,
            letterSpacing = 0.32.sp,
            lineHeight = 22.4.sp
        )
        // The weighted spacer takes the remaining row width, which pushes the switch to the right
        // edge after the avatar and name.
        Spacer(Modifier.weight(1f))
        // The switch and the button both call onChangeSelection. isEnabled only turns the checked
        // color grey and does not block clicks.
        CustomSwitch(
            checked = isSelected,
            onCheckedChange = { onChangeSelection() },
            checkedColor = if (isEnabled) darkColor else grey81Color
        )
    }
}
