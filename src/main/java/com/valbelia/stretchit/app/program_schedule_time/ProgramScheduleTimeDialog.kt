package com.valbelia.stretchit.app.program_schedule_time

import a7.l_2

import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView

import android.app.TimePickerDialog
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.ui.components.CustomToast

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import org.koin.android.ext.android.inject

class ProgramScheduleTimeDialog(
    private val challenge:Challenge,
    private val onChanged:() -> Unit
): l_2() {

    companion object {
        fun newInstance(
            challenge: Challenge,
            onChanged: () -> Unit
        ): ProgramScheduleTimeDialog {
            return ProgramScheduleTimeDialog(
                challenge,
                onChanged
            )
        }
    }

    private val viewModel:ProgramScheduleTimeViewModel by inject()

    private fun action(actions: ProgramScheduleTimeActions){
        when(actions){
            ProgramScheduleTimeActions.Close -> {
                dismiss()
            }
            is ProgramScheduleTimeActions.ChangePushActive -> {
                viewModel.changePushActive(actions.isChecked)
            }
            is ProgramScheduleTimeActions.Schedule -> {
                viewModel.schedule()
            }
            ProgramScheduleTimeActions.SelectTime -> {
                val c = Calendar.getInstance(TimeZone.getDefault())
                // Picker opens at the current local time in 24-hour mode. Only hour and minute are
                // replaced on today's date; picking 07:30 gives today at 07:30 with the current
                // seconds kept.
                TimePickerDialog(context, { _, hour, minute ->
                    val date = Date()
                    date.hours = hour
                    date.minutes = minute
                    viewModel.changeTime(date)
                }, c[Calendar.HOUR_OF_DAY], c[Calendar.MINUTE], true).show()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Make the dialog's container transparent
        (requireView().parent as View).run {
            backgroundTintMode = PorterDuff.Mode.CLEAR
            backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            setBackgroundColor(Color.TRANSPARENT)
        }
        // The challenge is handed over before results are observed.
        viewModel.setChallenge(challenge)
        viewModel.stateAction.onEach {
            // On success: toast, notify the caller, then close. On error the dialog stays open and
            // shows the message, or "Error" if there is none.
            if (it.isSuccess){
                CustomToast.show(requireActivity(), R.string.success)
                onChanged()
                dismiss()
            }else if (it.isError){
                CustomToast.show(requireActivity(), it.error?.message ?: "Error")
            }
        }.launchIn(lifecycleScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(inflater.context).apply {
            setContent {
                // Each new state recomposes the screen.
                val state = viewModel.state.collectAsState()
                ProgramScheduleTimeScreen(
                    state.value,
                    ::action
                )
            }
        }
    }

}
