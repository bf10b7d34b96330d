/*
 * Draws the top of the joined program screen: a back button and a settings gear that send Back and
 * OpenSettings, the program name, an animated progress bar and a caption of finished days out of
 * total days. The progress ratio is recomputed from state.userProgram on every recomposition. A
 * LaunchedEffect keyed on that ratio pushes it into a remembered float state, and
 * animateFloatAsState eases toward that state over 1.5 seconds. So the bar starts empty and
 * animates whenever the ratio changes. Preview_ProgramHeader renders the header with the stub
 * state and a no-op event handler.
 */
package com.valbelia.stretchit.app.joined_challenge.views

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.*
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.joined_challenge.JoinedProgramContract
import com.valbelia.stretchit.ui.compose.BackButton
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.blackColor
import com.valbelia.stretchit.ui.compose.grey81Color
import com.valbelia.stretchit.ui.compose.greyF9Color

@Composable
fun Preview_ProgramHeader() {
    ProgramHeader(state = JoinedProgramContract.State.getStub(), event = {})
}

@Composable
fun ProgramHeader(
    state: JoinedProgramContract.State,
    event: (JoinedProgramContract.Event) -> Unit
) {
    // Remembered with no keys, so both lambdas capture the first event callback passed in and keep
    // using it on later recompositions.
    val onBack = remember { { event(JoinedProgramContract.Event.Back) } }
    val onSettings = remember { { event(JoinedProgramContract.Event.OpenSettings) } }
    Column(
        modifier = Modifier
            .background(greyF9Color),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth(),
        ) {
            BackButton(
                action = onBack
            )
            IconButton(
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 10.dp),
                onClick = onSettings
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_gear),
                    contentDescription = stringResource(id = R.string.settings),
                    tint = grey81Color,
                )
            }
        }
        // A non-null userProgram is required here; the !! assertion throws a NullPointerException
        // when the state has none.
        val userProgram = state.userProgram!!
        DefaultBoldText(
            text = userProgram.name,
            fontSize = 18.sp,
            lineHeight = 20.7.sp,
        )
        // Worked example for 7 of 30 days: 7f / 30 * 100 = 23.33, toInt gives 23, and dividing by
        // 100f gives 0.23, so the value is cut down and never rounded up to the next hundredth.
        val daysTotal = userProgram.daysTotal
        // Completed share, truncated to two decimals
        val progressValue =
            (userProgram.daysFinished.toFloat() / daysTotal * 100f).toInt() / 100f
        Spacer(modifier = Modifier.height(15.dp))
        // Starts at 0, so the first composition shows an empty bar and the animation climbs to the
        // real value once the effect below sets it.
        val progress = remember { mutableFloatStateOf(0f) }
        val progressAnimationValue by animateFloatAsState(
            targetValue = progress.floatValue,
            animationSpec = tween(
                durationMillis = 1500,
                easing = FastOutSlowInEasing,
            )
        )
        LinearProgressIndicator(
            progress = progressAnimationValue,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
                .height(6.dp)
                .clip(RoundedCornerShape(2.dp)),
            color = blackColor,
            trackColor = Color(0xFFEDEFF0),
        )
        // Keyed on progressValue, so the target is rewritten only when the computed ratio changes.
        // Setting it here rather than passing progressValue straight to animateFloatAsState is
        // what makes the bar animate up from 0 on first display.
        LaunchedEffect(progressValue) { progress.floatValue = progressValue }
        Spacer(modifier = Modifier.height(10.dp))
        // The program_status string is formatted with finished days first and total days second.
        DefaultRegularText(
            text = stringResource(
                R.string.program_status,
                userProgram.daysFinished,
                daysTotal
            ),
            fontSize = 16.sp,
            lineHeight = 22.sp,
            color = grey81Color,
        )
        Spacer(modifier = Modifier.height(15.dp))
    }
}
