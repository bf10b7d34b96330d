/*
 * Shows the reminder-picking step as a Compose screen built from the view model's state flow, and
 * passes user actions to the view model, to analytics, and to the host for close and back. On each
 * lifecycle start it logs a screen view. If notifications were turned off after an earlier
 * attempt, it sends SetNotify(true). A separate collector, active while the view is started, turns
 * each emission of the view model's next flow into a setReminders navigation call.
 */
package com.valbelia.stretchit.app.help_me.pick_reminders

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import notifications.NotificationsChecker
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.after_class.recommendation.AfterClassRecommendationContract
import com.valbelia.stretchit.app.competition.create.select_friends.OnLifecycleEvent
import com.valbelia.stretchit.app.help_me.HelpMeNavigation
import com.valbelia.stretchit.core_lib.app.BaseFragment
import com.valbelia.stretchit.utils.DateUtils
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.sendViewScreenEvent
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickRemindersFragment : BaseFragment() {

    private val viewModel by viewModel<PickRemindersViewModel>()
    /**
     * Resolved from the host context on every access; when the host does not implement
     * HelpMeNavigation this is null and close, back and setReminders calls are skipped.
     */
    private val navigator: HelpMeNavigation? get() = context as? HelpMeNavigation

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            // Reading the collected state inside setContent makes the screen recompose whenever
            // the view model publishes a new state.
            val state = viewModel.state.collectAsState().value
            val isBusy = state.isLoading
            // Each allowed date becomes a label using the view model's pattern, with the localized
            // today and tomorrow strings passed to the formatter; an empty list yields no labels.
            val datesString = state.allowedDates.map {
                DateUtils.format(viewModel.daysVariantsFormat, it, stringResource(R.string.recommend_pick_reminder_today), stringResource(R.string.recommend_pick_reminder_tomorrow))
            }
            PickRemindersScreen(
                state = state,
                isLoading = isBusy,
                allowedDatesRange = datesString,
                close = {
                    sendTapButtonEvent("home-survey-step9-set-reminders", "cancel")
                    navigator?.close()
                },
                back = {
                    sendTapButtonEvent("home-survey-step9-set-reminders", "back")
                    navigator?.back()
                },
                next = viewModel::next,
                selectDate = viewModel::selectDate,
                togglePickerVisibility = viewModel::togglePickerVisibility,
                pickTime = { activity?.showTimeDialog(viewModel) },
                notificationClicked = viewModel::notificationsToggle,
            )
            OnLifecycleEvent { _, event ->
                if (event == Lifecycle.Event.ON_START) {
                    sendViewScreenEvent("home-survey-step9-set-reminders")
                    // Checked fresh on every start so a change made in the system settings while
                    // the screen was away is noticed.
                    val isNotifyEnabled =
                        NotificationsChecker(requireActivity()).notificationManager.areNotificationsEnabled()
                    // Notifications were turned off in the system settings after an earlier attempt
                    if (!viewModel.isFirstTry && !isNotifyEnabled) {
                        viewModel.event(AfterClassRecommendationContract.Event.SetNotify(true))
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
            // Collection runs only while the view is started and restarts on each start, so no
            // navigation fires while stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.next.collect {
                    // The notification flag is read from the latest state at emission time and
                    // paired with the emitted value.
                    navigator?.setReminders(viewModel.state.value.isNotifyAllowed, it)
                }
            }
        }
    }
}
