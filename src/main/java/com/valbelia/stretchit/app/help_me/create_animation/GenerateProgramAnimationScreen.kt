/*
 * Shows a five-second progress screen that fills a ring from 0 to 100 percent and then calls a
 * callback. GenerateProgramAnimationScreen runs a ValueAnimator and turns each tick into a
 * GenerateStep held in Compose state. AnimateContent draws that step's percentValue as a ring and
 * a number, with the step's title under them. When the step reaches Finally, AnimateContent calls
 * the callback. The content slides up and fades in when the screen first appears.
 */
package com.valbelia.stretchit.app.help_me.create_animation

import android.animation.ValueAnimator
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.blackColor
import com.valbelia.stretchit.ui.compose.mainTextColor
import com.valbelia.stretchit.ui.compose.whiteColor
import kotlin.math.abs
import kotlinx.coroutines.delay

var randomK = 0

@Composable
private fun AnimateContent(step: GenerateStep, action: () -> Unit) {
    // The text uses the target percent directly, so it jumps at once (0.45 shows "45%"), while the
    // ring eases toward it through progress.
    val percent = step.percentValue
    val progress by animateFloatAsState(
        percent,
        ProgressIndicatorDefaults.ProgressAnimationSpec,
        label = "progress"
    )

    Column(
        Modifier
            .background(color = whiteColor)
            .fillMaxHeight()
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.weight(1f))
        Column(
            Modifier.verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Box {
                CircularProgressIndicator(
                    progress,
                    Modifier.size(214.dp),
                    mainTextColor,
                    10.dp,
                    Color.Transparent
                )
                DefaultBoldText(
                    text = "${(percent * 100).toInt()}%",
                    modifier = Modifier
                        .align(Alignment.Center),
                    color = blackColor,
                    fontSize = 48.sp,
                    lineHeight = 67.2.sp,
                    letterSpacing = 0.96.sp,
                )
            }
            Spacer(Modifier.height(48.dp))
            // A percentTitle of 0 means the step has no title; it becomes empty text instead of
            // looking up resource id 0.
            DefaultRegularText(
                text = if (step.percentTitle != 0) stringResource(step.percentTitle) else "",
                fontSize = 16.sp,
                lineHeight = 22.4.sp,
                letterSpacing = 0.32.sp,
            )
            Spacer(Modifier.height(30.dp))
        }
        Spacer(Modifier.weight(1f))
        // Keyed on Unit, the effect starts once when the Finally branch enters composition and is
        // cancelled if it leaves first. It waits 100 ms before calling action.
        if (step == GenerateStep.Finally) {
            LaunchedEffect(Unit) {
                delay(100)
                action()
            }
        }
    }
}

@Composable
fun GenerateProgramAnimationScreen(
    next: () -> Unit,
) {
    // Starting false with target true makes AnimatedVisibility play its enter transition on first
    // composition instead of appearing already visible.
    val loadVisible = remember { MutableTransitionState(false).apply { targetState = true } }

    val density = LocalDensity.current

    val durationMillis = 5000

    // Starts at None before the animator's first tick and is then overwritten by every update.
    var state by remember { mutableStateOf(GenerateStep.None) }

    // started once when this screen enters composition, cancelled when it leaves
    DisposableEffect(Unit) {
    // Each tick keeps the steps whose percent is at or below the animated value and picks the
    // closest, which is the highest one. With step percents 0, 30, 60 and 100, a value of 45 keeps
    // 0 and 30 and picks 30.
    val animator = ValueAnimator.ofInt(0, 100).apply {
        duration = durationMillis.toLong()
        addUpdateListener(
                ValueAnimator.AnimatorUpdateListener { valueAnimator ->
                    // check between which step now
                    val currentStep = GenerateStep.entries.filter { step ->
                        // percent less or equal to current value
                        step.percent <= valueAnimator.animatedValue as Int
                    }
                    // find step with lowest abs(step.percent - valueAnimator.animatedValue)
                    val nearestStep = currentStep.minByOrNull {
                        abs(it.percent - valueAnimator.animatedValue as Int)
                    }
                    // The !! requires some entry to have percent at or below every animated value,
                    // including 0; otherwise the filter is empty and this throws. Writing the same
                    // step again does not cause recomposition.
                    state = nearestStep!!
                }
        )
        start()
    }
        // Cancelling stops the update listener, so state is not written after the screen leaves
        // composition.
        onDispose { animator.cancel() }
    }

    Column(
        Modifier
            .fillMaxSize()
            .background(color = whiteColor)
            .systemBarsPadding()
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(Modifier.height(77.dp))
        // Slides in from 40 dp below its final place, converted to pixels with the current
        // density.
        val enterTransition = slideInVertically { with(density) { 40.dp.roundToPx() } } + fadeIn()
        val exitTransition = slideOutVertically() + fadeOut()
        androidx.compose.animation.AnimatedVisibility(
            visibleState = loadVisible,
            enter = enterTransition,
            exit = exitTransition
        ) {
            AnimateContent(state, next)
        }
    }
}

@Preview
@Composable
private fun Preview_GenerateProgramAnimationScreen() {
    // The remembered empty lambda keeps one instance across recompositions of the preview.
    val next = remember { {} }
    GenerateProgramAnimationScreen(next)
}
