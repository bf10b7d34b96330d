/*
 * Renders the trainer-choice step of the chat onboarding: a caption, one bordered row per trainer
 * with avatar and name, and a Next button. Tapping a name toggles that trainer in local state, but
 * the result is kept only if its id set equals one of item.variants; otherwise a toast is shown.
 * Every tap also reports TrainerClick. The button is enabled only for an allowed selection and
 * sends TrainerContinue without carrying the selection itself.
 */
package com.valbelia.stretchit.app.chat_onboarding.views

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.chat_onboarding.dataset.ChatOnBoardingContract
import com.valbelia.stretchit.app.chat_onboarding.dataset.Message
import com.valbelia.stretchit.app.lobby.quize.QuizeStore
import com.valbelia.stretchit.core_lib.dataset.Trainer
import com.valbelia.stretchit.ui.components.CustomToast
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.grey81Color
import com.valbelia.stretchit.ui.compose.grayD4Color
import com.valbelia.stretchit.ui.compose.mainTextColor

@Preview
@Composable
private fun Preview_TrainersMessage() {
    // Because variants is empty here, no selection can match, so every tap shows the toast and
    // Next stays disabled.
    val variants = Message.Trainers(
        variants = listOf(),
        list = listOf(Trainer(1, "Dana", "")),
        isEnabled = true,
        questionId = 1,
    )
    TrainersView(variants) {}
}

@Composable
fun TrainersView(item: Message.Trainers, event: (ChatOnBoardingContract.Event) -> Unit) {

    // Starts from the trainers already in QuizeStore, or from item.selected when there are none.
    // remember keeps it across recompositions.
    var picked by remember {
        mutableStateOf(QuizeStore.trainers?.toSet() ?: item.selected)
    }

    // This can be null when there is no hosting Activity, and then a rejected tap shows no toast.
    val context = LocalActivity.current

    Column(
        Modifier
            .fillMaxWidth()
            .heightIn(min = 100.dp),
        horizontalAlignment = Alignment.End
    ) {
        Spacer(Modifier.height(12.dp))
        DefaultRegularText(
            text = stringResource(R.string.checked_items),
            color = grey81Color,
            fontSize = 14.sp,
            lineHeight = 20.sp
        )
        Spacer(Modifier.height(8.dp))
        // Only the name text is clickable, and only while item.isEnabled. The row border shows
        // whether this trainer is in picked.
        item.list.forEachIndexed { index, trainer ->
            Row(
                Modifier
                    .border(
                        1.dp,
                        if (picked.contains(trainer)) mainTextColor
                        else grayD4Color,
                        RoundedCornerShape(2)
                    )
                    .padding(horizontal = 30.dp, vertical = 15.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AsyncImage(
                    model = trainer.avatar,
                    contentDescription = trainer.name,
                    modifier = Modifier.size(40.dp)
                )
                Spacer(Modifier.width(10.dp))
                DefaultRegularText(
                    text = trainer.name,
                    modifier = Modifier
                        .clickable(item.isEnabled) {
                            // Builds the candidate selection as a separate set, leaving picked
                            // untouched so the candidate can be checked before it is committed.
                            val toggled =
                                if (picked.contains(trainer)) {
                                    picked.toMutableSet().apply { remove(trainer); }
                                        .toSet()
                                } else {
                                    picked.toMutableSet().apply { add(trainer) }.toSet()
                                }
                            // Only selections matching one of the allowed trainer combinations are kept
                            if (item.variants.map { it.map { it.id }.sorted() }
                                    .contains(toggled.map { it.id }.sorted()))
                                // Both sides are compared as sorted id lists, so the order inside
                                // a variant does not matter. Example: with variants
                                // [[1],[2],[1,2]] and picked {2}, tapping trainer 1 gives [1,2],
                                // which is accepted. With variants [[1],[2]], the same tap is
                                // rejected and picked stays {2}. Deselecting the last trainer
                                // gives [], which is accepted only if some variant is empty.
                                picked = toggled
                            else
                                context?.let {
                                    CustomToast.show(
                                        it,
                                        R.string.toast_only_individual
                                    )
                                }
                            // Sent on every tap, whether the toggle was accepted or rejected.
                            event(ChatOnBoardingContract.Event.TrainerClick(trainer))
                        },
                    fontSize = 14.sp
                )
            }
            if (index < item.list.lastIndex) {
                Spacer(Modifier.height(8.dp))
            } else {
                Spacer(Modifier.height(12.dp))
            }
        }
        // Recomputed on each recomposition with the same sorted-id rule, so the button follows
        // picked.
        val isPickedTrainerRight =
            item.variants.map { it.map { it.id }.sorted() }.contains(picked.map { it.id }.sorted())
        ChatActionButton(
            R.string.next,
            item.isEnabled && isPickedTrainerRight,
            Modifier.testTag("trainers_next")
        ) {
            event(ChatOnBoardingContract.Event.TrainerContinue)
        }
    }

}
