/*
 * Shows the after-class feedback screen, where the user picks one of four difficulty variants and
 * then saves or closes, and turns the view model's one-off effects into navigation, dialogs or a
 * call to finish. FeedbackScreenWrapper gets an AfterClassFeedbackViewModel from Koin with the
 * incoming event as its parameter, renders the view model's state through FeedbackScreen, and
 * sends user actions back through the view model's event function. Effects are collected apart
 * from state in a LaunchedEffect and dispatched by handleEffect, which uses the fragment manager,
 * nav controller and context that the wrapper supplies. The finish callback is what the close
 * effect, the dialogs and completed choices call to leave the screen.
 */
package com.valbelia.stretchit.app.after_class.feedback

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.after_class.ProblemTooHardDialog
import com.valbelia.stretchit.app.after_class.feedback.dto.FeedbackButton
import com.valbelia.stretchit.app.ok_dialog.OkDialogDismiss
import com.valbelia.stretchit.core_lib.dataset.MakesEvent
import com.valbelia.stretchit.core_lib.utils.getAlertDialogBuilder
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.DarkColor
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.DefaultTextButton
import com.valbelia.stretchit.ui.compose.GrayD4Color
import com.valbelia.stretchit.ui.compose.LoaderView
import com.valbelia.stretchit.ui.compose.ProximanovaFont
import com.valbelia.stretchit.ui.compose.WhiteColor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Stateless screen composable — receives state and forwards events upward.
 * No ViewModel dependency, making it fully previewable.
 */
@Composable
private fun FeedbackScreen(
    state: FeedbackContract.State,
    hasScheduledEvent: Boolean,
    onEvent: (FeedbackContract.Event) -> Unit,
) {
    // remember has no keys, so a single lambda instance is kept across recompositions and every
    // row gets the same parameter; it holds the onEvent passed in on the first composition.
    val onSelect = remember {
        { button: FeedbackButton -> onEvent(FeedbackContract.Event.Feedback(button)) }
    }
    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        Column(
            modifier = Modifier
                .background(color = WhiteColor)
                .fillMaxSize(),
        ) {
            Spacer(modifier = Modifier.height(74.dp))
            DefaultBoldText(
                text = stringResource(id = R.string.after_class_feedback_title),
                modifier = Modifier.fillMaxWidth(),
                fontSize = 24.sp,
                textAlign = TextAlign.Center,
            )
            // The extra line shows only when no challenge day was found, which the wrapper works
            // out from the event it was given.
            if (!hasScheduledEvent) {
                Spacer(modifier = Modifier.height(15.dp))
                DefaultRegularText(
                    text = stringResource(id = R.string.did_not_record_lesson),
                    modifier = Modifier.fillMaxWidth(),
                    fontSize = 16.sp,
                    textAlign = TextAlign.Center,
                )
            }
            Spacer(modifier = Modifier.height(40.dp))
            Column(
                modifier = Modifier.padding(horizontal = 24.dp),
            ) {
                // Each row receives the currently selected button so it can highlight itself. The
                // rows appear in the order great, challenge, hard, easy, which is the order set by
                // these four calls.
                VariantView(R.string.feedback_great, state.feedbackButton, FeedbackButton.great, onSelect)
                VariantView(R.string.feedback_challenge, state.feedbackButton, FeedbackButton.challenge, onSelect)
                VariantView(R.string.feedback_hard, state.feedbackButton, FeedbackButton.hard, onSelect)
                VariantView(R.string.feedback_easy, state.feedbackButton, FeedbackButton.easy, onSelect)
            }
            // Inside a Column, a weighted spacer takes all the remaining height, which pushes the
            // Save and close buttons to the bottom of the screen.
            Spacer(modifier = Modifier.weight(1f))
            // The second argument is true only when a variant has been chosen and no load is
            // running. For example, it is false for a null selection, or when a choice exists but
            // isLoading is true.
            ActionButton(
                R.string.save,
                state.feedbackButton != null && !state.isLoading,
                Modifier.padding(horizontal = 24.dp),
            ) { onEvent(FeedbackContract.Event.Submit) }
            // The third argument is !isLoading, so this action is tied to the loading flag in the
            // same way as Save.
            DefaultTextButton(
                { onEvent(FeedbackContract.Event.Close) },
                Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
                    .height(52.dp),
                !state.isLoading,
            ) {}
        }
        // Box draws its children in order, so the loader is drawn on top of the whole column when
        // isLoading is true.
        LoaderView(state.isLoading)
    }
}

/**
 * Wrapper that wires the ViewModel to the screen.
 *
 * Effects are collected on the main dispatcher from a [LaunchedEffect] keyed on [Unit].
 */
@Composable
fun FeedbackScreenWrapper(
    fragmentManager: FragmentManager,
    event: MakesEvent?,
    navigator: NavController,
    finish: () -> Unit,
) {
    // The event is passed as a Koin parameter, so the view model receives the same MakesEvent that
    // the wrapper was given.
    val viewModel: AfterClassFeedbackViewModel =
        koinViewModel { parametersOf(event) }
    val context = LocalContext.current
    val state by viewModel.state.collectAsState()

    // A null event, or one whose inner event or challenge_day is null, gives false here.
    FeedbackScreen(
        state = state,
        hasScheduledEvent = event?.event?.challenge_day != null,
        onEvent = viewModel::event,
    )

    // The Unit key starts the collection once when the composable enters composition.
    // launchIn(this) ties the collection to the effect's scope, so it is cancelled when the
    // wrapper leaves composition.
    LaunchedEffect(Unit) {
        viewModel.effect
            .onEach { effect ->
                handleEffect(effect, context, navigator, fragmentManager, finish)
            }
            .flowOn(Dispatchers.Main)
            .launchIn(this)
    }
}

private fun handleEffect(
    effect: FeedbackContract.Effect,
    context: Context,
    navigator: NavController,
    fragmentManager: FragmentManager,
    finish: () -> Unit,
) {
    when (effect) {
        FeedbackContract.Effect.Close -> finish()

        is FeedbackContract.Effect.Recommendation -> {
            // This requires recommendations to be non-null and non-empty. A null list throws at
            // !!, and an empty list throws at first().
            val recommended = effect.value.recommendations!!.first()
            val recommendedStartDate = recommended.recommended_start_date?.time
            val lessonId = recommended.lesson.id
            // With start time 1000 and lesson 7, the route is "Recommendation/1000/7". A null
            // start date puts the text null in that segment. launchSingleTop stops the same
            // destination from being stacked twice if it is already on top.
            navigator.navigate("Recommendation/$recommendedStartDate/$lessonId") {
                launchSingleTop = true
            }
        }

        is FeedbackContract.Effect.AdditionalParamsRequired -> {
            val params = effect.value
            // A duration list of 10 and 20 becomes "10,20". A null requiredParams or null duration
            // makes the last route segment the text null.
            val duration = params.requiredParams?.duration?.joinToString(",")
            navigator.navigate("EnterDuration/${params.lessonId}/${params.feedback}/$duration") {
                launchSingleTop = true
            }
        }

        is FeedbackContract.Effect.ShowOkDialog -> {
            // The empty lambda fills the dialog's first callback, and closing the dialog calls
            // finish. The tag is the name under which the fragment manager registers the dialog.
            OkDialogDismiss.newInstance(
                effect.title,
                effect.message,
                {},
                onClose = finish,
            ).show(fragmentManager, "OkDialogDismiss")
        }

        is FeedbackContract.Effect.ShowEasyDialog -> {
            ProblemTooHardDialog.newInstance(
                context.getString(R.string.lesson_was_too_easy),
                effect.buttonTitle,
                {
                    // The title is compared with "recommendations" ignoring case. When it matches,
                    // a confirmation alert comes first. Continue runs the effect's click and then
                    // finish, while Cancel only closes the alert.
                    if (effect.buttonTitle.equals("recommendations", ignoreCase = true)) {
                        context.getAlertDialogBuilder()
                            .setTitle(R.string.skip_description)
                            .setMessage(R.string.after_class_no_alt_class)
                            .setPositiveButton(R.string.action_continue) { _, _ ->
                                effect.buttonClick()
                                finish()
                            }
                            .setNegativeButton(R.string.action_cancel) { d, _ -> d.cancel() }
                            .show()
                    } else {
                        // For any other title, the click action runs at once and then the screen
                        // finishes.
                        effect.buttonClick()
                        finish()
                    }
                },
                finish,
                finish,
            ).show(fragmentManager, "ProblemDialog")
        }

        is FeedbackContract.Effect.ShowHardDialog -> {
            // This mirrors the easy case exactly; only the dialog title string differs. The same
            // finish callback is passed to the dialog's last two parameters.
            ProblemTooHardDialog.newInstance(
                context.getString(R.string.lesson_was_too_hard),
                effect.buttonTitle,
                {
                    if (effect.buttonTitle.equals("recommendations", ignoreCase = true)) {
                        context.getAlertDialogBuilder()
                            .setTitle(R.string.skip_description)
                            .setMessage(R.string.after_class_no_alt_class)
                            .setPositiveButton(R.string.action_continue) { _, _ ->
                                effect.buttonClick()
                                finish()
                            }
                            .setNegativeButton(R.string.action_cancel) { d, _ -> d.cancel() }
                            .show()
                    } else {
                        effect.buttonClick()
                        finish()
                    }
                },
                finish,
                finish,
            ).show(fragmentManager, "ProblemDialog")
        }
    }
}

// region Preview

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun Preview_FeedbackScreen() {
    // The preview uses a state with no selection and isLoading false, so nothing is highlighted
    // and the no-scheduled-lesson text is shown.
    FeedbackScreen(
        state = FeedbackContract.State(false, null),
        hasScheduledEvent = false,
        onEvent = remember<(FeedbackContract.Event) -> Unit> { {} },
    )
}

// endregion

// region Feedback variant row

@Composable
private fun VariantView(
    textRes: Int,
    selectedButton: FeedbackButton?,
    button: FeedbackButton,
    onSelect: (FeedbackButton) -> Unit,
) {
    Column {
        // A null selection matches no row, so all four rows draw unselected.
        val isSelected = selectedButton == button
        // The whole bordered box is clickable, and RoundedCornerShape(2) rounds its corners by two
        // percent of its size. A dark border with bold text marks the selected row, and a grey
        // border with normal text marks the others.
        Box(
            modifier = Modifier
                .height(50.dp)
                .border(1.dp, if (isSelected) DarkColor else GrayD4Color, RoundedCornerShape(2))
                .clickable { onSelect(button) },
            contentAlignment = Alignment.Center,
        ) {
            // Text fills the width, so the box stretches across the padded column and the label is
            // centred across the full row.
            Text(
                text = stringResource(id = textRes),
                modifier = Modifier.fillMaxWidth(),
                fontSize = 16.sp,
                fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Normal,
                fontFamily = ProximanovaFont,
                textAlign = TextAlign.Center,
            )
        }
        // This spacer gives a 10 dp gap below every row, including the last one.
        Spacer(modifier = Modifier.height(10.dp))
    }
}

// endregion
