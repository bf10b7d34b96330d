/*
 * Renders one onboarding chat message, picking the layout by Message subtype and wrapping it in an
 * enter animation that can be skipped. MessageView builds a transition state and a per-subtype
 * EnterTransition, then AnimatedVisibility shows the matching child view and passes the event
 * callback to the interactive ones. Question text goes through parseBold so that <b> markers
 * become bold spans.
 */
package com.valbelia.stretchit.app.chat_onboarding.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.scaleIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.app.chat_onboarding.dataset.ChatOnBoardingContract.Event
import com.valbelia.stretchit.app.chat_onboarding.dataset.Message
import com.valbelia.stretchit.ui.compose.DefaultRegularText

@Composable
fun MessageView(item: Message, animate: Boolean, event: (Event) -> Unit) {
    // The state starts at !animate. With animate false it is already visible, so the content
    // appears at once. With animate true it starts hidden, and the effect below flips it.
    val animatable = remember { MutableTransitionState(!animate) }
    if (animate) {
        // Keyed on Unit, so it runs once when this composable enters composition. Setting
        // targetState to true starts the enter transition.
        LaunchedEffect(Unit) {
            animatable.targetState = true
        }
    }

    // Each helper ignores the size it is given and returns a fixed 60 px. Every subtype therefore
    // slides in from 60 px below, or expands from 60 px tall, whatever its real height.
    fun animatedTypingHeight(value: Int) = 60
    fun selectableVariantsHeight(value: Int) = 60
    fun photoCoverHeight(value: Int) = 60
    fun questionHeight(value: Int) = 60
    fun drumPickerHeight(value: Int) = 60
    fun trainersHeight(value: Int) = 60
    fun durationsHeight(value: Int) = 60
    fun answerVariantsHeight(value: Int) = 60

    // This is an expression with no else branch. A new Message subtype needs a branch here and one
    // in the content when below to be shown.
    val enter = when (item) {
        is Message.AnimatedTyping ->
            fadeIn() + slideInVertically(initialOffsetY = ::animatedTypingHeight) + scaleIn()

        is Message.AnswerVariants ->
            fadeIn() + expandVertically(initialHeight = ::answerVariantsHeight) + scaleIn()

        is Message.PhotoCover ->
            fadeIn() + slideInVertically(initialOffsetY = ::photoCoverHeight) + scaleIn()

        is Message.Question ->
            fadeIn() + slideInVertically(initialOffsetY = ::questionHeight) + scaleIn()

        is Message.DrumPicker ->
            fadeIn() + slideInVertically(initialOffsetY = ::drumPickerHeight) + scaleIn()

        is Message.Durations ->
            fadeIn() + slideInVertically(initialOffsetY = ::durationsHeight) + scaleIn()

        is Message.SelectableVariants ->
            fadeIn() + slideInVertically(initialOffsetY = ::selectableVariantsHeight) + scaleIn()

        is Message.Trainers ->
            fadeIn() + slideInVertically(initialOffsetY = ::trainersHeight) + scaleIn()
    }

    // Because visibleState is passed, an initial state that is already true skips the enter
    // transition entirely.
    AnimatedVisibility(
        visibleState = animatable,
        enter = enter,
    ) {
        when (item) {
            is Message.AnimatedTyping -> {
                Typing()
            }

            is Message.Durations -> {
                DurationsView(item, event)
            }

            is Message.AnswerVariants -> {
                AnswerVariantsView(item, event)
            }

            is Message.DrumPicker -> {
                DrumPickerView(item, event)
            }

            is Message.SelectableVariants -> {
                MultipleSelectable(item, event)
            }

            is Message.PhotoCover -> {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                ) {
                    // A fixed 72 dp leading gap. The image takes the rest of the row via
                    // weight(1f) and is cropped to fill it.
                    Spacer(modifier = Modifier.width(72.dp))
                    // RoundedCornerShape with an Int argument takes a percentage of the size, so
                    // the corners are 2% rounded, not 2 dp.
                    Image(
                        painter = painterResource(id = item.res),
                        contentDescription = null,
                        modifier = Modifier
                            .weight(1f)
                            .clip(RoundedCornerShape(2)),
                        contentScale = ContentScale.Crop
                    )
                }
            }

            is Message.Question -> {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    AvatarView()
                    Spacer(modifier = Modifier.width(12.dp))
                    // When argument is set, it is resolved as its own string resource and
                    // substituted into the format string item.res. Otherwise item.res is used as
                    // it is.
                    val question = if (item.argument != null)
                        stringResource(item.res, stringResource(item.argument))
                    else
                        stringResource(item.res)
                    // The padding comes after background in the modifier chain, so the 10 dp sits
                    // inside the grey bubble.
                    DefaultRegularText(
                        text = parseBold(question),
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(Color(0xFFF9F9F9), RoundedCornerShape(2))
                            .padding(10.dp),
                        fontSize = 14.sp,
                        lineHeight = 20.sp
                    )
                }
            }

            is Message.Trainers -> {
                TrainersView(item, event)
            }
        }
    }

}

// Parts between <b> and </b> are rendered bold; the tags themselves are dropped.
private fun parseBold(text: String): AnnotatedString {
    // Text without an opening tag is returned as a single plain run.
    if (!text.contains("<b>")) {
        return buildAnnotatedString { append(text) }
    }
    // Splitting on both tags gives parts that alternate plain and bold, starting with plain. For
    // example, "a <b>b</b> c" gives ["a ", "b", " c"], and only "b" is bolded. Text that opens
    // with <b> yields an empty first part, which keeps the alternation aligned.
    val parts = text.split("<b>", "</b>")
    return buildAnnotatedString {
        var bold = false
        for (part in parts) {
            if (bold) {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(part)
                }
            } else {
                append(part)
            }
            // The style flips after every part, whichever of the two tags produced the split.
            bold = !bold
        }
    }
}
