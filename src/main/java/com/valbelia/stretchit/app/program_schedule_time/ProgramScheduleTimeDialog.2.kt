package com.valbelia.stretchit.app.program_schedule_time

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
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.lobby.quize.ui.MainActionButton
import com.valbelia.stretchit.ui.compose.CustomSwitch
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultOutlineTextField
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import q0.v_2

@Composable
private fun Preview_ProgramScheduleTimeScreen() {
    // The preview uses getEmpty(), which sets the current time with push enabled, so the time
    // field shows a value.
    ProgramScheduleTimeScreen(ProgramScheduleTimeState.getEmpty()) {}
}

@Composable
internal fun ProgramScheduleTimeScreen(
    state: ProgramScheduleTimeState,
    onAction: (ProgramScheduleTimeActions) -> Unit,
) {
    // Only the top corners are rounded (30dp), and the bottom edge stays square.
    Column(Modifier.fillMaxWidth()
        .background(v_2.e, RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp)),
        Arrangement.Top,
        Alignment.CenterHorizontally) {
        Spacer(modifier = Modifier.height(20.dp))
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // The back arrow sends Close. Clickable comes before padding, so the 24dp inset is
            // part of the tap area.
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
        // The field is disabled so it never takes typed input, which is why onValueChange can do
        // nothing. The time is picked through SelectTime instead.
        DefaultOutlineTextField(
            state.timeLabel,
            R.string.time,
            Modifier
                .padding(horizontal = 24.dp)
                .clickable { onAction(ProgramScheduleTimeActions.SelectTime) },
            enabled = false,
            onValueChange = {}
        )
        Spacer(modifier = Modifier.height(20.dp))
        Row(modifier = Modifier
            .padding(horizontal = 24.dp)
            .fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {
            CustomSwitch(
                isChecked = state.isActivePush,
                onClick = { onAction(ProgramScheduleTimeActions.ChangePushActive(active = !state.isActivePush)) },
            )
            DefaultRegularText(
                text = stringResource(id = R.string.the_routine_will_be_added_to_your_calendar),
                fontSize = 16.sp,
                modifier = Modifier.padding(start = 10.dp)
            )
        }
        Spacer(modifier = Modifier.height(24.dp))
        Spacer(modifier = Modifier.height(20.dp))
        // Schedule passes the formatted label, not state.date, so when push is off it carries an
        // empty string.
        MainActionButton(R.string.schedule_daily_routine,
            true,
            { onAction(ProgramScheduleTimeActions.Schedule(date = state.timeLabel)) })
    }
}
