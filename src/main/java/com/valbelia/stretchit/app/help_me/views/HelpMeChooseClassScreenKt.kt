/*
 * Builds the "help me choose a class" question screen: a toolbar at the top, then an animated
 * block holding a title, an optional hint and a scrolling list of answer variants. The caller
 * supplies the string resource ids, the variants and the skip and back callbacks. The toolbar sits
 * outside the animation, so only the question content slides and fades in, once, when the screen
 * first composes. Tapping a variant is handled by VariantView with each LabelVariant's own action.
 */
package com.valbelia.stretchit.app.help_me.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.lobby.quize.ui.LabelVariant
import com.valbelia.stretchit.app.lobby.quize.ui.VariantView
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.safelyStringResource

@Composable
fun HelpMeChooseClassScreen(
    title: Int,
    hint: Int?,
    items: List<LabelVariant>,
    showSkip: Boolean,
    showBack: Boolean,
    onSkip: () -> Unit,
    onBack: () -> Unit,
) {
    // Starts hidden and immediately targets visible so the content animates in on first composition
    val visibleState = remember { MutableTransitionState(false).apply { targetState = true } }
    // Density is read here during composition because the initialOffsetX lambda is not composable
    // and cannot read LocalDensity itself; it is used to turn 40.dp into pixels.
    val localDensity = LocalDensity.current

    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // The toolbar's close button maps to the skip callback and is shown only when showSkip is
        // true; back follows showBack.
        HelpMeToolbar(
            showBack = showBack,
            showClose = showSkip,
            close = onSkip,
            back = onBack
        )
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.Start,
        ) {

            Spacer(modifier = Modifier.height(5.dp))

            // On enter, the content starts 40dp to the right of its resting place and slides left
            // while fading in; exit uses the default horizontal slide combined with a fade.
            AnimatedVisibility(
                visibleState,
                enter = slideInHorizontally(
                    initialOffsetX = { with(localDensity) { 40.dp.roundToPx() } }
                ) + fadeIn(),
                exit = slideOutHorizontally() + fadeOut()
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {

                    // The title id goes through safelyStringResource, while the hint below uses
                    // stringResource directly.
                    DefaultBoldText(
                        text = safelyStringResource(title),
                        fontSize = 24.sp,
                        textAlign = TextAlign.Center
                    )

                    // A null hint drops both this spacer and the text, so the title is followed
                    // only by the 20dp spacer.
                    hint?.let {
                        Spacer(modifier = Modifier.height(10.dp))

                        DefaultRegularText(
                            text = stringResource(id = it),
                            color = Color(0xFF8C8C8C),
                            fontSize = 16.sp,
                            lineHeight = 22.4.sp,
                            letterSpacing = 0.32.sp,
                            textAlign = TextAlign.Center
                        )
                    }

                    Spacer(modifier = Modifier.height(20.dp))

                    LazyColumn(Modifier.fillMaxWidth()) {
                        // Each variant is followed by its own 10dp spacer, the last one included,
                        // so two variants give two spacers, one of them below the final item.
                        items(count = items.size) { index ->
                            VariantView(item = items[index])
                            Spacer(modifier = Modifier.height(10.dp))
                        }
                    }
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun Preview_OnBoardingScreen() {
    // Two variants with empty actions and a null hint, so the preview shows the screen without the
    // hint block.
    val list = listOf(
        LabelVariant(
            label = R.string.no_I_am_not_sure,
            onSelectAction = {}
        ),
        LabelVariant(
            label = R.string.no,
            onSelectAction = {}
        )
    )

    HelpMeChooseClassScreen(
        title = R.string.help_me_choose_class_q1,
        hint = null,
        items = list,
        showSkip = true,
        showBack = true,
        onSkip = {},
        onBack = {}
    )
}
