/*
 * Shows the screen after a class where the user picks a new date for the lesson, can turn on a
 * push reminder with a time, and then saves or skips. AfterClassRecommendationScreen holds no
 * state of its own: it draws everything from State and reports each interaction as an Event.
 * RecommendationScreenWrapper gets the view model from Koin with the date and lesson id. It sends
 * save, skip and time picking to activity helpers and forwards every other event to the view
 * model. It then collects the view model's one-off effects to leave the screen, ask for a review,
 * show errors or start the subscription flow.
 */
package com.valbelia.stretchit.app.after_class.recommendation

import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.chargemap.compose.numberpicker.NumberPicker
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.after_class.recommendation.AfterClassRecommendationContract.Effect
import com.valbelia.stretchit.app.after_class.recommendation.AfterClassRecommendationContract.Event
import com.valbelia.stretchit.app.after_class.recommendation.AfterClassRecommendationContract.State
import com.valbelia.stretchit.app.competition.create.select_friends.OnLifecycleEvent
import com.valbelia.stretchit.app.host.dataset.HostBackStack
import com.valbelia.stretchit.app.host.hostBackStack
import com.valbelia.stretchit.app.review.requestReviewFlow
import com.valbelia.stretchit.app.settings.contact_us.ContactUsActivity
import com.valbelia.stretchit.app.subscribe.SubscribeInput
import com.valbelia.stretchit.app.subscribe.SubscriptionContract
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.exceptions.TimeIsBusyException
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.core_lib.utils.getAlertDialogBuilder
import com.valbelia.stretchit.ui.components.ClassItem
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultOutlineTextField
import com.valbelia.stretchit.ui.compose.DefaultText
import com.valbelia.stretchit.ui.compose.DefaultTextButton
import com.valbelia.stretchit.ui.compose.LoaderView
import com.valbelia.stretchit.ui.compose.TextableSwitch
import com.valbelia.stretchit.ui.compose.NumberPickerTextStyle
import com.valbelia.stretchit.utils.DateUtils
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendTapButtonEvent
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import java.util.Date

@Composable
fun AfterClassRecommendationScreen(
    allowedDatesRange: List<String>,
    state: State,
    event: (Event) -> Unit,
) {
    // Both transition states start hidden, so the first appearance is animated
    val datePickerVisibility = remember { MutableTransitionState(false) }
    // The target is reassigned on every recomposition, and AnimatedVisibility animates toward it,
    // so a change in state.isDatePickerVisible opens or closes the picker with the enter animation
    // below.
    datePickerVisibility.targetState = state.isDatePickerVisible
    val timeVisibility = remember { MutableTransitionState(false) }
    timeVisibility.targetState = state.isNotifyAllowed

    // Remembered without keys, so each callback keeps calling the event function captured on first
    // composition, and children receive the same lambda instance across recompositions.
    val onSkip = remember { { event(Event.Skip) } }
    val onNotificationToggle = remember { { event(Event.NotificationToggleClicked) } }
    val onSchedule = remember { { event(Event.ScheduleClicked) } }
    val onTogglePicker = remember { { event(Event.TogglePickerVisibility) } }
    val onPickTime = remember { { event(Event.PickTime) } }
    // One no-op handler is passed for all three lesson callbacks of ClassItem, so tapping parts of
    // the lesson card here does nothing.
    val onLessonAction = remember { { _: Lesson -> } }

    Box {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(74.dp))
            DefaultBoldText(
                text = stringResource(R.string.change_class_date_title),
                fontSize = 24.sp
            )
            Spacer(Modifier.height(20.dp))
            ClassItem(
                state.lesson,
                false,
                state.isHaveAccess,
                false,
                onLessonAction,
                onLessonAction,
                onLessonAction
            )
            Spacer(modifier = Modifier.height(30.dp))

            Column(
                modifier = Modifier.padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The field cannot be typed into (onValueChange ignores input); clicking it only
                // sends TogglePickerVisibility, and the view model decides whether the picker
                // shows.
                DefaultOutlineTextField(
                    state.date,
                    R.string.date,
                    Modifier.clickable(onClick = onTogglePicker),
                    false,
                    onValueChange = {}
                )

                AnimatedVisibility(
                    visibleState = datePickerVisibility,
                    modifier = Modifier.fillMaxWidth(),
                    enter = fadeIn() + expandVertically(initialHeight = { 40 }) +
                        slideInVertically(initialOffsetY = { 40 })
                ) {
                    // The picker works on indexes into allowedDatesRange. The current value is the
                    // index of state.date, or 0 when that label is not in the list. For example,
                    // with ["Today", "Tomorrow", "Fri 21"] and state.date "Tomorrow" it starts at
                    // 1. Picking index 2 sends SelectDate("Fri 21"), so the state holds the
                    // formatted label, not a Date.
                    NumberPicker(
                        modifier = Modifier.fillMaxWidth(),
                        label = { allowedDatesRange[it] },
                        value = allowedDatesRange.indexOf(state.date).let { if (it == -1) 0 else it },
                        onValueChange = { event(Event.SelectDate(allowedDatesRange[it])) },
                        dividersColor = Color.Black,
                        range = (0..allowedDatesRange.lastIndex),
                        textStyle = NumberPickerTextStyle
                    )
                }

                Spacer(Modifier.height(10.dp))

                // The reminder time field is shown only while state.isNotifyAllowed is true,
                // following the switch below.
                AnimatedVisibility(
                    visibleState = timeVisibility,
                    modifier = Modifier.fillMaxWidth(),
                    enter = fadeIn() + expandVertically(initialHeight = { 40 }) +
                        slideInVertically(initialOffsetY = { 40 })
                ) {

                    // Read-only like the date field; a click sends PickTime, which the wrapper
                    // turns into the activity's time dialog.
                    DefaultOutlineTextField(
                        state.time,
                        R.string.push_notifications,
                        Modifier.clickable(onClick = onPickTime),
                        false,
                        onValueChange = {}
                    )
                }
            }

            Spacer(Modifier.height(20.dp))

            // The switch shows state.isNotifyAllowed but does not pass a new value; it only sends
            // NotificationToggleClicked, and the view model works out the result.
            TextableSwitch(
                text = R.string.push_notifications,
                isVisible = state.isNotifyAllowed,
                onChanged = onNotificationToggle
            )

            // Takes whatever vertical space is left in the column, so the save and skip buttons
            // are placed after it.
            Spacer(Modifier.weight(1f))

            ActionButton(
                label = R.string.save,
                enabled = true,
                onClick = onSchedule,
            )

            DefaultTextButton(
                onClick = onSkip,
                modifier = Modifier.padding(bottom = 24.dp).height(52.dp)
            ) {
                DefaultText(text = stringResource(R.string.not_now))
            }
        }

        // Drawn after the column inside the Box, so the loader sits on top of the form while
        // state.isLoading is true.
        LoaderView(
            isLoading = state.isLoading
        )

    }
}


@Preview
@Composable
private fun Preview_AfterClassRecommendationScreen() {
    // Preview with an empty date list; the picker starts hidden in this state only if the matching
    // State argument is false.
    AfterClassRecommendationScreen(
        allowedDatesRange = emptyList(),
        event = {},
        state = State(
            Lesson.getStub(),
            false,
            true,
            true,
            true,
            "21 Jan",
            "21:21",
            emptyList()
        )
    )
}

@Composable
fun RecommendationScreenWrapper(activity: FragmentActivity, date: Date, lessonId: Int) {
    // The date and lesson id are passed as Koin parameters to build the view model for this
    // lesson.
    val viewModel = koinViewModel<AfterClassRecommendationViewModel>(
        parameters = { parametersOf(date, lessonId) }
    )

    // Only a null result is handled: the user goes back to the host's home and the activity
    // closes. Any non-null result leaves the screen as it is.
    val subscribeLauncher = rememberLauncherForActivityResult(SubscriptionContract()) { result: Int? ->
        // No result: the subscription flow was left without subscribing
        if (result == null) {
            hostBackStack.value = HostBackStack.HostHome
            activity.finish()
        }
    }

    // Remembered once. Events that need the activity are handled here, and all others reach the
    // view model unchanged.
    val onEvent = remember<(Event) -> Unit> {
        { event ->
            when (event) {
                // Saving goes through the activity's schedule helper with the view model, not
                // straight to viewModel.event.
                Event.ScheduleClicked -> activity.schedule(viewModel)
                Event.Skip -> {
                    // Records the "not-now" tap for the schedule screen before leaving.
                    sendTapButtonEvent(ViewScreens.ADD_CLASS_SCHEDULE, "not-now")
                    // The host back stack is set to home before finishing, so the host shows its
                    // home screen when this activity closes.
                    hostBackStack.value = HostBackStack.HostHome
                    activity.finish()
                }
                Event.PickTime -> activity.showTimeDialog(viewModel)
                else -> viewModel.event(event)
            }
        }
    }

    val state by viewModel.state.collectAsState()
    // Collects the same state flow as the line above, so datesState and state always carry the
    // same value.
    val datesState by viewModel.state.collectAsState()

    // Each allowed Date becomes a label using the view model's format and the localized today and
    // tomorrow words. These labels are both the picker's items and the values sent in SelectDate,
    // so state.date must use the same format to be found by indexOf.
    val allowedDatesRange = datesState.allowedDates.map {
        DateUtils.format(
            viewModel.daysVariantsFormat,
            it,
            stringResource(R.string.today),
            stringResource(R.string.tomorrow)
        )
    }

    AfterClassRecommendationScreen(allowedDatesRange, state, onEvent)

    val handleEffect = remember<(Effect) -> Unit> {
        { effect ->
            when (effect) {
                is Effect.AddedToSchedule -> {
                    hostBackStack.value = HostBackStack.HostHome
                    // When the data service asks for a rating, the review flow runs. One callback
                    // opens ContactUsActivity and then finishes, and the other only finishes.
                    if (viewModel.dataServicing.isNeedShowRateDialog()) {
                        activity.requestReviewFlow(
                            {
                                activity.startActivity(Intent(activity, ContactUsActivity::class.java))
                                activity.finish()
                            },
                            activity::finish
                        )
                    } else {
                        // Without a rating request, the confirmation dialog for the scheduled
                        // event is shown, and finish is called right after.
                        activity.showOkDialogBeforeClose(effect.event)
                        activity.finish()
                    }
                }
                is Effect.ShowError -> {
                    // A busy time slot gets its own dialog. Its positive button sends
                    // Schedule(true) to the view model, which repeats the scheduling with that
                    // flag set.
                    if (effect.error is TimeIsBusyException) {
                        val alertDialogBuilder = activity.getAlertDialogBuilder()
                        alertDialogBuilder.setTitle(R.string.time_is_busy_title)
                        alertDialogBuilder.setMessage(R.string.time_is_busy_message)
                        alertDialogBuilder.setPositiveButton(R.string.schedule_anyway) { _, _ ->
                            viewModel.event(Event.Schedule(true))
                        }.show()
                    } else {
                        // Every other error goes to the shared error message helper.
                        activity.showErrorMessage(effect.error)
                    }
                }
                is Effect.Subscribe -> subscribeLauncher.launch(
                    SubscribeInput(effect.isNeedWebUpdate, -1, null)
                )
            }
        }
    }

    // Keyed on Unit, so collection starts once when the wrapper enters composition; launchIn(this)
    // ties it to the effect's scope, which is cancelled when the wrapper leaves.
    LaunchedEffect(Unit) {
        viewModel.effect.onEach { handleEffect(it) }.launchIn(this)
    }

    // Checks the system notification setting again each time the screen reaches ON_START and
    // ignores all other lifecycle events.
    OnLifecycleEvent { _, event ->
        when (event) {
            Lifecycle.Event.ON_START -> {
                val areNotificationsEnabled = NotificationManagerCompat.from(activity).areNotificationsEnabled()
                // The check applies only after the view model's first try and only while system
                // notifications are off; in that case SetNotify(true) is sent to the view model.
                if (!viewModel.isFirstTry && !areNotificationsEnabled) {
                    viewModel.event(Event.SetNotify(true))
                }
            }
            else -> Unit
        }
    }
}
