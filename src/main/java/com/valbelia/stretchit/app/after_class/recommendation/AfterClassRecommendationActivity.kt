/*
 * Hosts the after-class recommendation activity and the Context helpers that drive its view model.
 * The activity takes a start date and lesson id and passes them to the Compose wrapper. schedule
 * checks notifications before sending a Schedule event, and showTimeDialog turns a picked time
 * into a SelectTime event.
 */
package com.valbelia.stretchit.app.after_class.recommendation

import android.app.Activity
import android.app.TimePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.fragment.app.FragmentActivity
import com.valbelia.stretchit.core_lib.dataset.RecommendationRequestResult
import androidx.core.app.NotificationManagerCompat
import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.core_lib.utils.getAlertDialogBuilder
import com.valbelia.stretchit.ui.components.CustomToast
import com.valbelia.stretchit.utils.PushStatus
import com.valbelia.stretchit.utils.UserProperty
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.setUserProperty
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Builds day labels: "Today" first, then one "E d LLL" label per whole day between now and this
 * date, starting tomorrow. The gap is absolute and truncated, so a date 3.5 days ahead or behind
 * gives daysLeft 3 and four entries.
 */
fun Date.getDaysVariants(): List<String> {
    val dayVarsSdf = SimpleDateFormat("E d LLL", Locale.getDefault())
    val days = mutableListOf<String>()
    val cal = Calendar.getInstance()
    val date2 = Date().time
    val diff = abs(this@getDaysVariants.time - date2)
    val daysLeft = TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
    cal.add(Calendar.DAY_OF_MONTH, 1)
    days.addAll(listOf("Today"))
    for (i in 0 until daysLeft) {
        days.add(dayVarsSdf.format(cal.time))
        cal.add(Calendar.DAY_OF_MONTH, 1)
    }
    return days
}

/**
 * Logs the add-class tap and the current push status, then clears isFirstTry. It stops to show a
 * dialog only when getUiChecked() is true and notifications are off; every other path sends
 * Schedule(false) at once.
 */
fun Context.schedule(viewModel: AfterClassRecommendationViewModel) {
    val notifyChecher = NotificationManagerCompat.from(this)
    val notify = notifyChecher.areNotificationsEnabled()
    sendTapButtonEvent(ViewScreens.ADD_CLASS_SCHEDULE, "add-class")
    setUserProperty(UserProperty.push_status(if (notify) PushStatus.ENABLED else PushStatus.DISABLED))
    viewModel.isFirstTry = false
    if (viewModel.getUiChecked()) {
        if (!notify) {
            getAlertDialogBuilder()
                .setTitle(R.string.popup_title_turn_on_notifications)
                .setMessage(R.string.popup_description_turn_on_notifications)
                .setPositiveButton(R.string.popup_action_cancel) { _, _ ->
                    val intent = Intent()

                    intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"

                    // The new-task flag is needed because the receiver can be any Context, not
                    // only an Activity. The package is put under both extra keys that the settings
                    // screen may read.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("app_package", "com.valbelia.stretchit")
                    intent.putExtra("app_uid", applicationInfo.uid)
                    intent.putExtra("android.provider.extra.APP_PACKAGE", "com.valbelia.stretchit")

                    startActivity(intent)
                }
                .setNeutralButton(R.string.action_maybe_later) { _, _ ->
                    viewModel.event(AfterClassRecommendationContract.Event.SetNotify(true))
                }
                .show()
        } else {
            viewModel.event(AfterClassRecommendationContract.Event.Schedule(false))
        }
    } else {
        viewModel.event(AfterClassRecommendationContract.Event.Schedule(false))
    }
}

/**
 * Shows a toast, not a dialog, with the lesson name and its start date formatted as abbreviated
 * month, day and year.
 */
fun Activity.showOkDialogBeforeClose(event: ScheduledEvent) {
    val sdf = SimpleDateFormat("MMM d, yyyy", Locale.getDefault())
    val textTemplate = this.getString(R.string.popup_text_lesson_added, event.name, sdf.format(event.start_time))
    CustomToast.show(this, textTemplate)
}

/**
 * Opens a 24-hour picker preset to the view model's date, or to now. Only the picked hour and
 * minute reach a fresh calendar, so the date and seconds come from the current moment.
 */
fun Context.showTimeDialog(viewModel: AfterClassRecommendationViewModel) {
    val calendar = Calendar.getInstance(TimeZone.getDefault())
    calendar.time = viewModel.getDate() ?: Date()

    TimePickerDialog(this, { view, hourOfDay, minute ->
        val cal = Calendar.getInstance(TimeZone.getDefault())
        cal.set(Calendar.MINUTE, minute)
        cal.set(Calendar.HOUR_OF_DAY, hourOfDay)
        val time = viewModel.timeFormatter.format(cal.time)
        viewModel.event(AfterClassRecommendationContract.Event.SelectTime(time))
    }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show()
}

/**
 * Hosts the recommendation screen for the older after-class screens: the recommendation comes as
 * the "recommendation" extra or, from the feedback and required-params screens, through
 * setRecomendationKostil. The first recommended lesson and its start date (else the result's) are
 * offered; without one the date is now and the lesson id 0.
 */
class AfterClassRecommendationActivity : FragmentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extra takes priority over the static slot.
        @Suppress("DEPRECATION")
        val result = intent.getParcelableExtra<RecommendationRequestResult>("recommendation")
            ?: recomendationKostil
        // The slot is cleared right after it is read, so a later launch cannot reuse a stale
        // result.
        recomendationKostil = null
        val recommendation = result?.recommendations?.firstOrNull()
        val date = recommendation?.recommended_start_date ?: result?.recommended_start_date ?: Date()
        val lessonId = recommendation?.lesson?.id ?: 0
        setContent {
            RecommendationScreenWrapper(this, date, lessonId)
        }
    }

    companion object {
        private var recomendationKostil: RecommendationRequestResult? = null

        @JvmStatic
        fun setRecomendationKostil(result: RecommendationRequestResult) {
            recomendationKostil = result
        }
    }
}
