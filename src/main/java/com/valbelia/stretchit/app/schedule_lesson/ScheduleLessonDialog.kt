/*
 * A bottom sheet for picking a time for a lesson and scheduling it. It draws a Compose screen from
 * the view model's state and sends the picker, close and schedule events to fragment code, and all
 * other events back to the view model. While the fragment is started it collects the view model's
 * one-off effects. Success shows a toast, posts the event under RESULT_KEY and dismisses; a
 * TimeIsBusyException asks for confirmation and retries. If the reminder is on but system
 * notifications are off, a dialog offers the notification settings, and isFirstTry lets onStart
 * switch the reminder off on return if they are still disabled.
 */
package com.valbelia.stretchit.app.schedule_lesson

import android.app.TimePickerDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.core.app.NotificationManagerCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.exceptions.TimeIsBusyException
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.core_lib.utils.KeyboardUtils
import com.valbelia.stretchit.core_lib.utils.getAlertDialogBuilder
import com.valbelia.stretchit.ui.components.CustomToast
import com.valbelia.stretchit.ui.coordinators.ConfirmCoordinator
import com.valbelia.stretchit.utils.DateUtils
import com.valbelia.stretchit.utils.PushStatus
import com.valbelia.stretchit.utils.UserProperty
import com.valbelia.stretchit.utils.setUserProperty
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ScheduleLessonDialog : BottomSheetDialogFragment() {

    companion object {
        const val RESULT_KEY = "ScheduleLessonDialog_Success"
        /**
         * The "lesson" key must match the one the lazy lesson property reads back, and Lesson must
         * be Parcelable to go into the bundle.
         */
        fun newInstance(lesson: Lesson) = ScheduleLessonDialog().apply {
            arguments = bundleOf("lesson" to lesson)
        }
    }

    /**
     * This is null when there are no arguments or no parcel under "lesson". API 33+ uses the typed
     * getParcelable; older versions use the untyped call with a safe cast.
     */
    private val lesson: Lesson? by lazy {
        arguments?.let { bundle ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getParcelable("lesson", Lesson::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable("lesson") as? Lesson
            }
        }
    }
    /**
     * The lesson, possibly null, is passed to the view model as a Koin parameter, so the first
     * access of viewModel also reads the arguments.
     */
    internal val viewModel: ScheduleLessonViewModel by viewModel { parametersOf(lesson) }
    private val confirmCoordinator: ConfirmCoordinator by inject()

    /**
     * This becomes false on the first schedule() call, so the first onStart leaves the reminder
     * toggle alone.
     */
    private var isFirstTry = true
    /**
     * This is queried on every read, so it reflects changes the user made in system settings
     * before coming back.
     */
    private val systemChecked: Boolean get() = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
    /**
     * This reads the reminder toggle from the state snapshot at the moment of the call.
     */
    private val uiChecked: Boolean get() = viewModel.state.value.isNotifyAllowed

    override fun onStart() {
        super.onStart()
        // After a scheduling attempt, turn the reminder off if system notifications are still disabled
        if (!isFirstTry) {
            if (!systemChecked) {
                viewModel.event(ScheduleLessonContract.Event.SetNotify(false))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initDialogDesign()
        lifecycleScope.launch {
            // Collection stops while the fragment is stopped, for example while the settings
            // screen is open, and restarts on the next start.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.effect.collect(::handleEffect)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                val state by viewModel.state.collectAsState()
                // Each allowed date is formatted with daysVariantsFormat, with the localized today
                // and tomorrow labels passed to DateUtils.format, on every recomposition.
                val dates = viewModel.state.collectAsState().value.allowedDates.map {
                    DateUtils.format(
                        viewModel.daysVariantsFormat,
                        it,
                        getString(R.string.today),
                        getString(R.string.tomorrow),
                    )
                }
                ScheduleLessonScreen(state = state, allowedDatesRange = dates, event = this@ScheduleLessonDialog::handleEvent)
            }
        }
    }

    private fun handleEffect(effect: ScheduleLessonContract.Effect) {
        when (effect) {
            is ScheduleLessonContract.Effect.AddedToSchedule -> {
                // Non-breaking spaces join the abbreviated month, the day and the year so the date
                // doesn't wrap inside the toast.
                val dateFormat: DateFormat = SimpleDateFormat("MMM\u00a0d,\u00a0yyyy", Locale.getDefault())
                val activity = requireActivity()
                val dateStr = dateFormat.format(effect.event.start_time)
                // The lesson name from the arguments is used first; the created event's name is
                // the fallback when no lesson was passed.
                val lessonName = lesson?.name ?: effect.event.name
                val message = getString(R.string.added_to_schedule_message, lessonName, dateStr)
                CustomToast.show(activity, message)

                // The result is set before dismiss() so the parent can read the event under the
                // "event" key in its RESULT_KEY listener.
                parentFragmentManager.setFragmentResult(
                    RESULT_KEY,
                    bundleOf("event" to effect.event)
                )
                dismiss()
            }

            is ScheduleLessonContract.Effect.ShowError -> {
                when (effect.error) {
                    is TimeIsBusyException -> {
                        confirmCoordinator.confirm(
                            requireContext(),
                            R.string.time_is_busy_confirm_title,
                            R.string.time_is_busy_confirm_message,
                            {
                                // Only after the user confirms is scheduling retried with true
                                // instead of the false sent from schedule(). The empty cancel
                                // lambda leaves the sheet open.
                                viewModel.scheduleDialog(true)
                            },
                            {  }
                        )
                    }
                    else -> showErrorMessage(effect.error)
                }
            }
        }
    }

    private fun handleEvent(event: ScheduleLessonContract.Event) {
        when (event) {
            ScheduleLessonContract.Event.PickTime -> showTimeDialog()
            ScheduleLessonContract.Event.Close -> dismiss()
            // These three events need the fragment for dialogs or dismissal; every other event
            // goes straight to the view model.
            ScheduleLessonContract.Event.ScheduleClicked -> schedule()
            else -> viewModel.event(event)
        }
    }

    /**
     * The sheet's parent container is cleared to transparent so only the Compose content's own
     * background shows. requireView() means this must run after the view exists.
     */
    private fun initDialogDesign() {
        (requireView().parent as View).apply {
            backgroundTintMode = PorterDuff.Mode.CLEAR
            backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            setBackgroundColor(Color.TRANSPARENT)
        }
        // On show, the sheet is forced fully expanded and made non-hideable, so it can be dragged
        // but not swiped away. The cast assumes the dialog is a BottomSheetDialog.
        dialog?.setOnShowListener {
            val bottomSheetDialog = it as BottomSheetDialog
            val parentLayout =
                bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
            val behaviour = BottomSheetBehavior.from(parentLayout as View)
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            behaviour.isDraggable = true
            behaviour.isHideable = false
        }
    }

    private fun openNotificationSettings() {
        // Both the "app_package"/"app_uid" extras and the provider package extra are set, so
        // either form the settings screen reads identifies this app.
        val intent = Intent().apply {
            action = "android.settings.APP_NOTIFICATION_SETTINGS"
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
            putExtra("app_package", "com.valbelia.stretchit")
            putExtra("app_uid", requireContext().applicationInfo.uid)
            putExtra("android.provider.extra.APP_PACKAGE", "com.valbelia.stretchit")
        }
        startActivity(intent)
    }

    private fun schedule() {
        // The current system notification status is recorded as a user property on every schedule
        // attempt.
        val status = if (systemChecked) PushStatus.ENABLED else PushStatus.DISABLED
        setUserProperty(UserProperty.push_status(status))
        // This is cleared before the branch below, so returning from the settings screen triggers
        // the onStart check.
        isFirstTry = false
        // Scheduling goes ahead when no reminder is wanted or notifications are enabled. Only the
        // case of reminder on and notifications off shows the dialog.
        if (!uiChecked || systemChecked) {
            viewModel.scheduleDialog(false)
        } else {
            // Reminder requested but system notifications are off: offer the settings screen
            getAlertDialogBuilder().apply {
                setTitle(R.string.notify_accept)
                setMessage(R.string.notify_info)
                setPositiveButton(R.string.action_settings, { _, _ -> openNotificationSettings() })
                // Closing turns the reminder off but does not schedule; the user has to tap
                // schedule again.
                setNegativeButton(R.string.close, { _, _ ->
                    viewModel.event(ScheduleLessonContract.Event.SetNotify(false))
                })
            }.show()
        }
    }

    private fun showTimeDialog() {
        // Any failure while hiding the keyboard is ignored so the picker still opens.
        runCatching {
            view?.let {
                KeyboardUtils.hideKeyboard(requireContext(), it)
            }
        }
        val cal = Calendar.getInstance(TimeZone.getDefault())
        // The picker opens on the hour and minute of the view model's current date and uses a
        // 24-hour view.
        cal.time = viewModel.getDate()

        TimePickerDialog(
            requireContext(),
            { _, hour, minute ->
                val newCal = Calendar.getInstance(TimeZone.getDefault()).apply {
                    set(Calendar.MINUTE, minute)
                    set(Calendar.HOUR_OF_DAY, hour)
                }
                // newCal keeps today's date with only hour and minute replaced; picking 18:05 sets
                // HOUR_OF_DAY to 18 and MINUTE to 5. Only the formatted time string is sent on to
                // the view model.
                val formattedTime = viewModel.timeFormatter.format(newCal.time)
                viewModel.event(ScheduleLessonContract.Event.SelectTime(formattedTime))
            },
            cal.get(Calendar.HOUR_OF_DAY),
            cal.get(Calendar.MINUTE),
            true
        ).show()
    }

}
