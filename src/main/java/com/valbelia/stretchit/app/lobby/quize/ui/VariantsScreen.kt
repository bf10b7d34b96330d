/*
 * Shows one quiz step: a skip icon row, a progress bar, and a block holding a localized title and
 * a scrolling list of answer variants. VariantsScreen lays these out top to bottom. The title and
 * list slide up and fade in once, when the screen first appears, driven by a remembered transition
 * state. The preview composable feeds it sample data with no-op callbacks.
 */
package com.valbelia.stretchit.app.lobby.quize.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.blackColor
import com.valbelia.stretchit.ui.compose.grayD4Color
import com.valbelia.stretchit.ui.compose.mainTextColor
import com.valbelia.stretchit.ui.compose.proximanovaFont
import com.valbelia.stretchit.ui.compose.whiteColor

@Preview
@Composable
fun Preview_VariantsScreen() {
    // With progress 8 the preview bar is 8% filled, and its two sample variants ignore selection.
    VariantsScreen(
        progress = 8,
        title = R.string.how_you_typically_practice,
        items = listOf(
            LabelVariant(
                R.string.i_dont_practice,
                onSelectAction = {}
            ),
            LabelVariant(
                R.string.foto_24,
                onSelectAction = {}
            )
        ),
        onSkip = {}
    )
}

@Composable
fun VariantsScreen(
    progress: Int,
    title: Int,
    items: List<LabelVariant>,
    dimmed: Boolean = false,
    onSkip: () -> Unit
) {
    // The state starts at false with target true, so AnimatedVisibility plays its enter animation
    // on first composition; remember stops it from replaying on recomposition.
    val visibleState = remember { MutableTransitionState(false).apply { targetState = true } }
    // Density turns the 40dp offset into pixels. Keying the lambda on density rebuilds it only
    // when density changes, and the lambda ignores its fullHeight argument.
    val density = LocalDensity.current
    // Content enters from a fixed 40dp offset below its final position
    val slideUp = remember(density) {{ fullHeight: Int ->
        with(density) {40.dp.roundToPx()}
    }}
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(whiteColor, RectangleShape)
            .statusBarsPadding()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        // When dimmed, the row is fully transparent and the click is disabled, so the skip icon
        // can be neither seen nor tapped, yet it still takes its 24dp of height in the layout.
        Row(modifier = Modifier
            .height(24.dp)
            .alpha(if (dimmed) 0f else 1f), verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painter = painterResource(id = R.drawable.ic_skip_right),
                null,
                modifier = Modifier.clickable(enabled = !dimmed) { onSkip() }
            )
            // The weighted spacer takes the rest of the width, pushing the icon to the start of
            // the row.
            Spacer(modifier = Modifier.weight(1f))
        }
        Spacer(modifier = Modifier.height(24.dp))
        // The progress value is read as a percentage; for example, 8 becomes 0.08f and fills 8% of
        // the width.
        LinearProgressIndicator(
            progress = (progress.toFloat() / 100f),
            modifier = Modifier.fillMaxWidth(),
            color = blackColor,
            backgroundColor = grayD4Color
        )
        Spacer(modifier = Modifier.height(48.dp))
        // Entry combines the 40dp slide-up with a fade-in, both running together.
        AnimatedVisibility(
            visibleState = visibleState,
            enter = slideInVertically(
                initialOffsetY = slideUp,
            ) + fadeIn(),
            exit = slideOutVertically() + fadeOut()
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The title parameter is a string resource id, resolved through the current
                // context.
                Text(
                    LocalContext.current.getString(title),
                    color = mainTextColor,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = proximanovaFont,
                    textAlign = TextAlign.Center,
                )
                Spacer(modifier = Modifier.height(24.dp))
                // The list composes its rows lazily by index, so only the variants on screen are
                // built.
                LazyColumn() {
                    // Each variant is followed by a 16dp spacer, including the last one.
                    items(items.size) {
                        VariantView(item = items[it])
                        Spacer(modifier = Modifier.height(16.dp))
                    }
                }
            }
        }

    }
}
