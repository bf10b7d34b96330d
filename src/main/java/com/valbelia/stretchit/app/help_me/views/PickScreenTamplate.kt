/*
 * Provides a shared Compose layout for the help-me pick steps, plus two previews. The layout
 * stacks a toolbar, a title, a subtitle and caller-supplied content in a column, and slides that
 * content in on first show. It pins a continue button to the bottom of the full-screen box and
 * draws a loader last. The caller owns all state: loading and button enablement arrive as flags,
 * and close, back and next are plain callbacks.
 */
package com.valbelia.stretchit.app.help_me.views

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.lobby.quize.ui.LabelVariant
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.LoaderView
import com.valbelia.stretchit.ui.compose.grey81Color

@Composable
fun PickScreenTemplate(
    @StringRes
    titleRes: Int,
    @StringRes
    subtitleRes: Int,
    isLoading: Boolean,
    isNextEnabled: Boolean,
    content: @Composable () -> Unit,
    close: () -> Unit,
    back: () -> Unit,
    next: () -> Unit
) {
    // Starts hidden and immediately targets visible so the content animates in on first composition
    val visibleState = remember { MutableTransitionState(false).apply { targetState = true } }
    val density = LocalDensity.current
    // The slide offset ignores the full-width argument and always returns 40dp in pixels, so
    // content starts 40dp to the right (80 px at density 2.0); it is remembered per density so it
    // recomputes only when density changes.
    val offsetValue: (Int) -> Int = remember(density) { { with(density) { 40.dp.roundToPx() } } }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Passes the caller's close and back callbacks straight to the toolbar.
            HelpMeToolbar(true, true, close, back)

            Spacer(modifier = Modifier.height(5.dp))

            DefaultBoldText(
                text = stringResource(id = titleRes),
                fontSize = 24.sp,
                lineHeight = 28.8.sp,
            )

            Spacer(modifier = Modifier.height(10.dp))

            DefaultRegularText(
                text = stringResource(id = subtitleRes),
                fontSize = 16.sp,
                color = grey81Color,
                lineHeight = 22.4.sp,
                letterSpacing = 0.32.sp,
            )

            Spacer(modifier = Modifier.height(20.dp))

            // Enter combines the fixed 40dp slide with a fade; exit uses the library default
            // horizontal slide, which moves content left by half its width, and would run only if
            // visibleState's target were set back to false.
            AnimatedVisibility(
                visibleState = visibleState,
                enter = slideInHorizontally(initialOffsetX = offsetValue) + fadeIn(),
                exit = slideOutHorizontally() + fadeOut(),
            ) {
                content()
            }
        }

        // Aligned to the bottom of the Box rather than placed in the Column, so it stays 60dp
        // above the bottom edge however tall the content grows; clicks reach next only while
        // isNextEnabled is true.
        ActionButton(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(
                    start = 24.dp,
                    end = 24.dp,
                    bottom = 60.dp
                ),
            label = R.string.btn_continue,
            enabled = isNextEnabled,
            onClick = next
        )
        // Being the last Box child, LoaderView is drawn above the column and the button.
        LoaderView(isLoading)
    }
}

@Preview
@Composable
private fun Preview_PickScreenTemplate() {
    // After the two named resources, the positional arguments map to isLoading false,
    // isNextEnabled true, then empty lambdas for content, close, back and next.
    PickScreenTemplate(
        titleRes = R.string.stretchit_help_me,
        subtitleRes = R.string.select_from_below,
        false,
        true,
        {},
        {},
        {},
        {}
    )
}

@Preview
@Composable
private fun Preview_OldFragment() {
    // Previews HelpMeChooseClassScreen with two LabelVariant options whose click handlers do
    // nothing.
    HelpMeChooseClassScreen(
        R.string.choose_class_title,
        null,
        listOf(
            LabelVariant(R.string.choose_class_me) {},
            LabelVariant(R.string.choose_class_us) {}
        ),
        true,
        true,
        {},
        {}
    )
}
