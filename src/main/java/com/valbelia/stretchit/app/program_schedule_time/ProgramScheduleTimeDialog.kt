/*
 * Shows a bottom sheet where the user picks a daily time and a push toggle for a Challenge, then
 * schedules it. The Compose content reads viewModel.state and turns each tap into a
 * ProgramScheduleTimeActions value for action, which closes the sheet, opens a time picker or
 * calls the view model. Results come back through viewModel.stateAction: success shows a toast,
 * runs onChanged and closes the sheet, while an error shows a toast. The challenge reaches the
 * view model only in onViewCreated, after onCreateView has set up the content.
 */
package com.valbelia.stretchit.app.program_schedule_time

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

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
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.app.lobby.quize.ui.MainActionButton
import com.valbelia.stretchit.ui.compose.CustomSwitch
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultOutlineTextField
import com.valbelia.stretchit.ui.compose.DefaultRegularText

/**
 * challenge is null only through the no-argument constructor; onChanged runs on a success result,
 * just before the sheet closes.
 */
class ProgramScheduleTimeDialog(
    private val challenge:Challenge?,
    private val onChanged:() -> Unit
): BottomSheetDialogFragment() {

    // For the system's restore only; onCreate closes such a sheet.
    constructor() : this(null, {})

    companion object {
        // Only forwards to the primary constructor, so challenge is never null on this path.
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

    /**
     * Resolved through Koin on first access, not when the fragment is built.
     */
    private val viewModel:ProgramScheduleTimeViewModel by inject()

    /**
     * Single handler for every screen event; Close dismisses without calling onChanged.
     */
    private fun action(actions: ProgramScheduleTimeActions){
        when(actions){
            ProgramScheduleTimeActions.Close -> {
                dismiss()
            }
            is ProgramScheduleTimeActions.ChangePushActive -> {
                viewModel.changePushActive(actions.isChecked)
            }
            is ProgramScheduleTimeActions.Schedule -> {
                // The outcome arrives later through stateAction, collected in onViewCreated.
                viewModel.schedule()
            }
            ProgramScheduleTimeActions.SelectTime -> {
                // The picker opens at the current local hour and minute in 24-hour mode (the final
                // true).
                val c = Calendar.getInstance(TimeZone.getDefault())
                TimePickerDialog(requireContext(), { _, hour, minute ->
                    val date = Date()
                    date.hours = hour
                    date.minutes = minute
                    viewModel.changeTime(date)
                }, c[Calendar.HOUR_OF_DAY], c[Calendar.MINUTE], true).show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Its program and callback are not saved, so a sheet that the system restores (after a
        // rotation or a process restore) closes at once.
        if (savedInstanceState != null) dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Make the dialog's container transparent
        (requireView().parent as View).run {
            backgroundTintMode = PorterDuff.Mode.CLEAR
            backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            setBackgroundColor(Color.TRANSPARENT)
        }
        // Set here, before any Schedule tap can reach the view model.
        viewModel.challenge = challenge
        // Collected in the fragment's lifecycleScope, so it stops when the fragment is destroyed.
        // isSuccess is tested first, so a result flagged both ways counts as success.
        viewModel.stateAction.onEach {
            if (it.isSuccess){
                CustomToast.show(requireActivity(), R.string.success)
                onChanged()
                dismiss()
            }else if (it.isError){
                // Falls back to "Error" when there is no error or it has no message.
                CustomToast.show(requireActivity(), it.error?.message ?: "Error")
            }
        }.launchIn(lifecycleScope)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        // collectAsState recomposes the screen each time viewModel.state emits.
        return ComposeView(inflater.context).apply {
            setContent {
                val state = viewModel.state.collectAsState()
                ProgramScheduleTimeScreen(
                    state.value,
                    ::action
                )
            }
        }
    }

}

/**
 * Renders the screen with ProgramScheduleTimeState.getEmpty() and a handler that ignores every
 * event.
 */
@Composable
private fun Preview_ProgramScheduleTimeScreen() {
    ProgramScheduleTimeScreen(ProgramScheduleTimeState.getEmpty()) {}
}

/**
 * Draws only from state and reports every tap through onAction, changing nothing itself.
 */
@Composable
internal fun ProgramScheduleTimeScreen(
    state: ProgramScheduleTimeState,
    onAction: (ProgramScheduleTimeActions) -> Unit,
) {
    Column(Modifier.fillMaxWidth()
        .background(androidx.compose.ui.graphics.Color.White, RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp)),
        Arrangement.Top,
        Alignment.CenterHorizontally) {
        Spacer(modifier = Modifier.height(20.dp))
        // The icon's own align(Alignment.CenterEnd) overrides the Box's TopStart, so the arrow
        // sits at the end edge; clickable comes before padding, so the 24dp padding is part of the
        // tap area.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            Icon(painterResource(id = R.drawable.ic_back_arrow),
                null,
                Modifier
                    .clickable { onAction(ProgramScheduleTimeActions.Close) }
                    .padding(horizontal = 24.dp)
                    .align(Alignment.CenterEnd))
        }
        DefaultBoldText(
            text = stringResource(id = R.string.schedule_your_daily_routine),
            fontSize = 24.sp)
        Spacer(modifier = Modifier.height(16.dp))
        stringResource(id = R.string.lets_create_schedule_personalized_routine)
            .also { DefaultRegularText(text = it,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            lineHeight = 22.sp
        ) }
        Spacer(modifier = Modifier.height(11.dp))
        // Disabled with a no-op onValueChange, so the text changes only when the picker updates
        // the view model and state.timeLabel follows.
        DefaultOutlineTextField(
            state.timeLabel,
            R.string.time,
            Modifier
                .padding(horizontal = 24.dp)
                .clickable { onAction(ProgramScheduleTimeActions.SelectTime) },
            isEnable = false,
            onValueChange = {}
        )
        Spacer(modifier = Modifier.height(20.dp))
        Row(modifier = Modifier
            .padding(horizontal = 24.dp)
            .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {
            CustomSwitch(
                checked = state.isActivePush,
                onCheckedChange = { onAction(ProgramScheduleTimeActions.ChangePushActive(isChecked = !state.isActivePush)) },
            )
            DefaultRegularText(
                text = stringResource(id = R.string.the_routine_will_be_added_to_your_calendar),
                fontSize = 16.sp,
                modifier = Modifier.padding(start = 10.dp)
            )
        }
        // Together with the next spacer this leaves a 44dp gap above the button.
        Spacer(modifier = Modifier.height(24.dp))
        Spacer(modifier = Modifier.height(20.dp))
        // Schedule carries the label shown in the time field at the moment of the tap.
        MainActionButton(R.string.schedule_daily_routine,
            true,
            { onAction(ProgramScheduleTimeActions.Schedule(time = state.timeLabel)) })
    }
}
