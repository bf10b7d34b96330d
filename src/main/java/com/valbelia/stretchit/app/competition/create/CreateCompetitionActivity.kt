/*
 * Hosts the competition-creation screen: Compose renders PickDatesForCompetitionScreen from the
 * view model's state, and every UI event passes through hookHandleEvent. That handler keeps
 * date-picker requests and Back in the activity and forwards the rest to the view model. Picked
 * dates return to the view model as SaveNewStartDate or SaveNewEndDate events built from the
 * dialog's year, month and day. A Completed effect stores the competition in the "competition"
 * extra with RESULT_OK and finishes, which is what CompetitionCreateContract reads. ShowError
 * displays the error.
 */
package com.valbelia.stretchit.app.competition.create

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.DatePicker
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.fragment.app.FragmentActivity
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class CreateCompetitionActivity : FragmentActivity() {

    private val viewModel by viewModel<CreateCompetitionViewModel>()

    /**
     * Date-change and Back events need the activity itself, for dialogs or finish, so they stop
     * here; Next and the two Save events reach the view model. Back finishes without setResult, so
     * the caller's contract gets no intent and returns null.
     */
    internal fun hookHandleEvent(event: CreateCompetitionContract.Event) {
        when (event) {
            is CreateCompetitionContract.Event.ChangeStartDate -> {
                showStartDialog()
            }

            is CreateCompetitionContract.Event.ChangeEndDate -> {
                showEndDialog()
            }

            is CreateCompetitionContract.Event.Back -> {
                finish()
            }

            else -> {
                viewModel.event(event)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        super.onCreate(savedInstanceState)

        setContent {
            // Collecting as Compose state recomposes the screen on each new state; the cast throws
            // if the flow ever holds anything but CreateCompetitionContract.State.
            val state = viewModel.state.collectAsState()
                .value as CreateCompetitionContract.State

            PickDatesForCompetitionScreen(
                state = state,
                event = ::hookHandleEvent,
            )

            // Keyed on Unit, this collector starts once when the content enters composition and is
            // cancelled with it, so effects are handled only while the screen is composed.
            LaunchedEffect(Unit) {
                viewModel.effect.onEach { effect ->
                    when (effect) {
                        is CreateCompetitionContract.Effect.Completed -> {
                            // The extra key must match the one parseResult reads, and setResult
                            // must come before finish for the caller to receive it.
                            val intent = Intent()
                            intent.putExtra("competition", effect.competition)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }

                        is CreateCompetitionContract.Effect.ShowError -> {
                            showErrorMessage(effect.error)
                        }
                    }
                }.launchIn(this)
            }
        }
    }

    private fun showStartDialog() {
        // Seeds the dialog with the current start date in the default time zone; Calendar.MONTH is
        // zero-based, as DatePickerDialog expects.
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        calendar.time =
            (viewModel.state.value as CreateCompetitionContract.State).startDate

        val datePickerDialog = DatePickerDialog(
            this, { picker, year, month, dayOfMonth ->
                onStartDateSet(this, picker, year, month, dayOfMonth)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )
        // The bound is the moment the dialog opens, so no day before today can be picked as a
        // start date.
        datePickerDialog.datePicker.minDate = Date().time

        datePickerDialog.show()
    }

    private fun showEndDialog() {
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        calendar.time =
            (viewModel.state.value as CreateCompetitionContract.State).endDate

        val datePickerDialog = DatePickerDialog(
            this, { picker, year, month, dayOfMonth ->
                onEndDateSet(this, picker, year, month, dayOfMonth)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        // The end date cannot precede the start date as read when the dialog opens; changing the
        // start date later does not move this bound.
        datePickerDialog.datePicker.minDate =
            (viewModel.state.value as CreateCompetitionContract.State).startDate.time

        datePickerDialog.show()
    }

    companion object {
        /**
         * FriendInfo passes true, the winner screen false; the screen reads no extra for it, so
         * both open the same creation flow.
         */
        fun start(context: Context, isFromFriend: Boolean) {
            context.startActivity(Intent(context, CreateCompetitionActivity::class.java))
        }

        private fun onStartDateSet(
            activity: CreateCompetitionActivity,
            dpicker: DatePicker?,
            year: Int,
            month: Int,
            dayOfMonth: Int
        ) {
            // The calendar starts at the current instant and only year, month and day are
            // replaced, so the stored date keeps the time of day at which it was picked rather
            // than midnight.
            val calendar = Calendar.getInstance(TimeZone.getDefault())
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

            val newDate = calendar.time
            activity.viewModel.event(CreateCompetitionContract.Event.SaveNewStartDate(newDate))
        }

        private fun onEndDateSet(
            activity: CreateCompetitionActivity,
            dpicker: DatePicker?,
            year: Int,
            month: Int,
            dayOfMonth: Int
        ) {
            // Built the same way as the start date, so the end date also carries the current time
            // of day.
            val calendar = Calendar.getInstance(TimeZone.getDefault())
            calendar.set(Calendar.YEAR, year)
            calendar.set(Calendar.MONTH, month)
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth)

            val newDate = calendar.time
            activity.viewModel.event(CreateCompetitionContract.Event.SaveNewEndDate(newDate))
        }
    }
}
