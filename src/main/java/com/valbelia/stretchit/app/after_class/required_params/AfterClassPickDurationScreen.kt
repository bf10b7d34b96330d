/*
 * Shows the after-class screen where the user picks a duration for the next lesson, and connects
 * it to a Koin-provided view model built from the session id, duration list and feedback. The
 * wrapper collects the view model's state into the stateless RecommendationTimePickScreen and
 * passes view-model effects to PickDurationEffectHandler. UI callbacks become contract events that
 * go through handleEvent. Skip is handled there with the activity, and every other event is
 * forwarded to the view model. The duration cards only report taps; which card is highlighted
 * comes from state.selectedAction.
 */
package com.valbelia.stretchit.app.after_class.required_params

import android.content.Intent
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.after_class.feedback.dto.FeedbackButton
import com.valbelia.stretchit.app.review.requestReviewFlow
import com.valbelia.stretchit.app.settings.contact_us.ContactUsActivity
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.DarkColor
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.DefaultTextButton
import com.valbelia.stretchit.ui.compose.GrayD4Color
import com.valbelia.stretchit.ui.compose.LoaderView
import com.valbelia.stretchit.ui.compose.WhiteColor
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendTapButtonEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

@Composable
fun PickDurationScreenWrapper(
    activity: FragmentActivity, sessionId: Int,
    duration: List<Int>, feedback: FeedbackButton,
    navigation: NavController
) {
    // Koin hands these parameters to the view model's definition in this order, so the order must
    // match the order in which the module reads them.
    val model: AfterClassRequiredParamsViewModel = koinViewModel {
        parametersOf(sessionId, duration, feedback)
    }
    // remember keeps one lambda across recompositions, so children get a stable callback; it
    // captures the model and activity from the first composition.
    val eventHook: (AfterClassPickDurationContract.Event) -> Unit = remember {
        { event ->
            handleEvent(
                model = model,
                activity = activity,
                event = event
            )
        }
    }
    val uiState = model.state.collectAsState()

    RecommendationTimePickScreen(
        state = uiState.value,
        event = eventHook
    )

    // With the Unit key, collection starts once when the wrapper enters composition, and
    // launchIn(this) cancels it when the wrapper leaves. The handler is built here, so it uses the
    // activity and NavController from that moment.
    LaunchedEffect(Unit) {
        val handleEffect = PickDurationEffectHandler(activity, navigation)
        model.effect
            .onEach { handleEffect(it) }
            .flowOn(Dispatchers.Main)
            .launchIn(this)
    }
}

private fun onNextClicked(
    event: (AfterClassPickDurationContract.Event) -> Unit,
) {
    event(AfterClassPickDurationContract.Event.Next)
}

private fun onSkipClicked(
    event: (AfterClassPickDurationContract.Event) -> Unit,
) {
    event(AfterClassPickDurationContract.Event.Skip)
}

private fun onDurationSelected(
    event: (AfterClassPickDurationContract.Event) -> Unit,
    duration: PickDuration
) {
    event(AfterClassPickDurationContract.Event.SelectDuration(duration))
}

private fun onVariantClicked(
    event: (PickDuration) -> Unit,
    duration: PickDuration
) {
    event(duration)
}

/**
 * The contact screen is started before finish, so it opens while this activity closes.
 */
private fun openContactUsAndFinish(activity: FragmentActivity) {
    activity.startActivity(Intent(activity, ContactUsActivity::class.java))
    activity.finish()
}

private fun handleEvent(
    model: AfterClassRequiredParamsViewModel,
    activity: FragmentActivity,
    event: AfterClassPickDurationContract.Event
) {
    // Skip never reaches the view model because handling it needs the activity. Next and
    // SelectDuration, for example SelectDuration(LONG), go to model.event.
    if (event == AfterClassPickDurationContract.Event.Skip) {
        sendTapButtonEvent(ViewScreens.SCHEDULE_NEXT_LESSON_AVAILABILITY, "not-now")
        if (model.dataServicing.isNeedShowRateDialog()) {
            // requestReviewFlow decides which callback runs: the first opens contact us and then
            // finishes, the second only finishes.
            activity.requestReviewFlow(
                { openContactUsAndFinish(activity) },
                activity::finish
            )
            // Returning here stops an immediate finish, so closing is left to whichever callback
            // requestReviewFlow calls.
            return
        }
        activity.finish()
    } else {
        model.event(event)
    }
}

@Preview(showBackground = true)
@Composable
private fun Preview_RecommendationTimePickScreen() {
    RecommendationTimePickScreen(
        AfterClassPickDurationContract.State(
            selectedAction = null,
            isLoading = false,
            durations = PickDuration.entries
        ),
        event = {}
    )
}

@Composable
fun RecommendationTimePickScreen(
    state: AfterClassPickDurationContract.State,
    event: (AfterClassPickDurationContract.Event) -> Unit,
) {
    Box {
        Column(
            modifier = Modifier
                .background(WhiteColor)
                .fillMaxSize()
        ) {
            Spacer(modifier = Modifier.height(74.dp))
            DefaultBoldText(
                text = stringResource(id = R.string.next_lesson_duration),
                modifier = Modifier.fillMaxWidth(),
                fontSize = 24.sp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(15.dp))
            DefaultRegularText(
                text = stringResource(id = R.string.pick),
                modifier = Modifier.fillMaxWidth(),
                fontSize = 16.sp,
                textAlign = TextAlign.Center
            )

            Spacer(modifier = Modifier.height(40.dp))

            Column(
                modifier = Modifier
                    .padding(horizontal = 24.dp)
            ) {
                // One card is drawn per entry, in list order. The when is an exhaustive expression
                // over PickDuration, so a new enum constant will not compile until it is mapped to
                // a string.
                state.durations.forEach { item ->
                    val text = when (item) {
                        PickDuration.SHORT -> R.string.short_class
                        PickDuration.MIDDLE -> R.string.middle_class
                        PickDuration.LONG -> R.string.long_class
                    }
                    VariantView(
                        text,
                        state.selectedAction,
                        item,
                        event = {
                            onDurationSelected(event, it)
                        }
                    )
                }
            }

            // The weight takes the leftover height and pushes both buttons to the bottom.
            Spacer(modifier = Modifier.weight(1f))

            // The button sends Next only after a duration has been picked, that is, when
            // selectedAction is non-null.
            ActionButton(
                label = R.string.go_next,
                enabled = state.selectedAction != null,
                modifier = Modifier.padding(horizontal = 24.dp),
            ) {
                onNextClicked(event)
            }

            DefaultTextButton(
                onClick = {
                    onSkipClicked(event)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
                    .height(52.dp)
            ) {
                DefaultRegularText(stringResource(id = R.string.not_now))
            }
        }

        // It is drawn last in the Box, so it sits above the column.
        LoaderView(state.isLoading)
    }
}

@Composable
private fun VariantView(
    text: Int,
    selected: PickDuration?,
    current: PickDuration,
    event: (PickDuration) -> Unit
) {
    // Before any pick, selected is null, so every card gets the gray border and normal weight.
    val selectedState = (selected == current)
    Column {
        // The whole 50dp box is clickable. RoundedCornerShape(2) makes the corner radius 2 percent
        // of the box's size.
        Box(
            modifier = Modifier
                .height(50.dp)
                .border(
                    1.dp,
                    if (selectedState) DarkColor else GrayD4Color,
                    RoundedCornerShape(2)
                )
                .clickable { onVariantClicked(event, current) },
            contentAlignment = Alignment.Center
        ) {
            DefaultRegularText(
                text = stringResource(id = text),
                modifier = Modifier.fillMaxWidth(),
                fontSize = 16.sp,
                fontWeight = if (selectedState) FontWeight.Bold else FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
    }
}
