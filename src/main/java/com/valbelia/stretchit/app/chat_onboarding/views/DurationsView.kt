/*
 * Renders a chat-onboarding bubble where the user picks class durations as bordered, tappable
 * labels, then continues with a Next button. The chosen set lives in local Compose state, seeded
 * from QuizeStore when it holds durations and otherwise from the message. A tap commits the
 * toggled set only if it equals one of the message's allowed variants, and every tap is reported
 * upward. Next is enabled only while the bubble is enabled and the current set matches a variant.
 */
package com.valbelia.stretchit.app.chat_onboarding.views

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.chat_onboarding.dataset.ChatOnBoardingContract
import com.valbelia.stretchit.app.chat_onboarding.dataset.Message
import com.valbelia.stretchit.app.help_me.pick_class_duration.getTitle
import com.valbelia.stretchit.app.lessons.dataset.Duration
import com.valbelia.stretchit.app.lobby.quize.QuizeStore
import com.valbelia.stretchit.ui.components.CustomToast
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.GrayD4Color
import com.valbelia.stretchit.ui.compose.Grey81Color
import com.valbelia.stretchit.ui.compose.MainTextColor

@Composable
fun DurationsView(durations: Message.Durations, event: (ChatOnBoardingContract.Event) -> Unit) {
    val isEnabled = durations.isEnabled

    // The remember call has no keys, so the seed is computed once; later changes to QuizeStore or
    // to durations.selected do not reset the selection.
    val selectedDurations = remember {
        val selected = if (QuizeStore.durations == null) {
            durations.selected
        } else {
            // Any duplicates in the stored durations collapse into a single set entry here.
            QuizeStore.durations?.toSet() ?: emptySet()
        }
        mutableStateOf<Set<Duration>>(selected)
    }
    val activity = LocalActivity.current

    // Reading the state's value during composition makes each label's border and the Next button
    // recompose whenever the selection changes.
    fun Duration.isSelected() = selectedDurations.value.contains(this)

    Column(
        Modifier.fillMaxWidth().heightIn(min = 100.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        DefaultRegularText(
            stringResource(R.string.classes_string_rus),
            fontSize = 14.sp,
            color = Grey81Color,
            lineHeight = 20.sp
        )
        Spacer(modifier = Modifier.height(8.dp))

        durations.list.forEachIndexed { index, it ->
            val name = stringResource(it.getTitle())
            val isSelected = it.isSelected()
            DefaultRegularText(
                name,
                Modifier
                    .border(
                        1.dp,
                        if (isSelected) MainTextColor else GrayD4Color,
                        RoundedCornerShape(2.dp)
                    )
                    .clickable(isEnabled) {
                        // Toggle the tapped duration, but only keep the result if it matches an allowed variant
                        val selectedSet = if (it.isSelected()) {
                            // Removing by equality drops the tapped duration, leaving the rest of
                            // the set intact.
                            selectedDurations.value.filter { d -> d != it }.toSet()
                        } else {
                            selectedDurations.value + it
                        }

                        // With variants [A] and [A, B] and selection {A}, tapping B gives {A, B},
                        // which matches and is stored. Tapping A instead gives {}, which matches
                        // nothing, so a toast appears and the selection stays {A}.
                        val existed = durations.variants.any { variant -> variant.toSet() == selectedSet.toSet() }
                        if (!existed) {
                            if (activity != null) {
                                CustomToast.show(
                                    activity,
                                    R.string.must_choose_either_vertical_or_horizontal_lesson
                                )
                            }
                        } else {
                            selectedDurations.value = selectedSet
                        }
                        // The event fires even when the toggle was rejected, so the receiver sees
                        // the tapped duration, not whether it was kept.
                        event(ChatOnBoardingContract.Event.DurationClick(it))
                    }
                    .padding(horizontal = 30.dp, vertical = 15.dp),
                fontSize = 14.sp
            )
            // The gap is 8dp between labels and 12dp after the last one, before the button.
            Spacer(modifier = Modifier.height(if (index < durations.list.lastIndex) 8.dp else 12.dp))
        }

        val selectedSet = selectedDurations.value.toSet()
        // This check is recomputed on every recomposition, so the button tracks the committed
        // selection.
        val existed = durations.variants.any { it.toSet() == selectedSet }
        ChatActionButton(
            label = R.string.next,
            enabled = isEnabled && existed,
            modifier = Modifier.testTag("durations_next"),
        ) {
            // No selection is passed with this event; it only signals continuation.
            event(ChatOnBoardingContract.Event.DurationContinue)
        }
    }
}
