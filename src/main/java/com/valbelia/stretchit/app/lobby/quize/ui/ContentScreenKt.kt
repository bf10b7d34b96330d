/*
 * Lays out one full-screen quiz step in Compose: a top bar with a close icon, a progress bar
 * filled from a 0..100 percentage, then an animated block holding a centered title and the
 * caller's content. ContentScreen and ContentActionScreen share this layout. The action variant
 * adds status bar padding, moves the skip callback onto the close icon, and puts a
 * MainActionButton under the content. Each screen remembers its own MutableTransitionState, so the
 * slide-and-fade entry plays once when the screen first enters composition and not on later
 * recompositions. The two previews render each variant at 90 percent with empty callbacks.
 */
package com.valbelia.stretchit.app.lobby.quize.ui

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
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
import com.valbelia.stretchit.ui.compose.gray9bColor
import com.valbelia.stretchit.ui.compose.grayD4Color
import com.valbelia.stretchit.ui.compose.mainTextColor
import com.valbelia.stretchit.ui.compose.proximanovaFont
import com.valbelia.stretchit.ui.compose.whiteColor

/**
 * Title is a string resource id resolved through the current context. Here onSkip is wired only to
 * the Skip text. The close icon has no click handler.
 */
@Composable
fun ContentScreen(
    height: Int,
    title: Int,
    onSkip: () -> Unit,
    content: @Composable () -> Unit
) {
    // Starts hidden and animates in on first composition
    val showContent = remember { MutableTransitionState(false).apply { targetState = true } }
    // Density is read here, outside the animation lambda, so initialOffsetY can turn 40.dp into
    // pixels. At density 2.0 the block starts 80 px lower and slides up into place.
    val density = LocalDensity.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(whiteColor)
            .padding(horizontal = 16.dp)
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        // The row is fixed at 24dp. The weighted spacer pushes the Skip text to the right edge.
        Row(modifier = Modifier.height(24.dp)) {
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null
            )
            Spacer(modifier = Modifier.weight(1f))
            // fillMaxHeight stretches the text to the full 24dp row height, so its clickable area
            // covers that height too.
            Text(
                text = LocalContext.current.getString(R.string.skip),
                modifier = Modifier
                    .clickable { onSkip() }
                    .fillMaxHeight(),
                color = gray9bColor,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = proximanovaFont
            )
        }
        // With a height of 90, the bar below is drawn 0.9 full.
        Spacer(modifier = Modifier.height(24.dp))
        // height is a percentage, 0..100
        LinearProgressIndicator(
            progress = height / 100f,
            modifier = Modifier.fillMaxWidth(),
            color = blackColor,
            trackColor = grayD4Color
        )
        Spacer(modifier = Modifier.height(48.dp))

        androidx.compose.animation.AnimatedVisibility(
            visibleState = showContent,
            enter = slideInVertically(initialOffsetY = { with(density) { 40.dp.roundToPx() } }) + fadeIn(),
            exit = slideOutVertically() + fadeOut(),
        ) {
            // Title and content sit inside the animated block, so they slide in together.
            Column {
                Text(
                    text = LocalContext.current.getString(title),
                    color = mainTextColor,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = proximanovaFont,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(24.dp))
                content()
            }
        }
    }
}

/**
 * isActionEnabled is called once per composition of the inner column. The button's enabled flag
 * only changes when that column recomposes.
 */
@Composable
fun ContentActionScreen(
    height: Int,
    title: Int,
    onSkip: () -> Unit,
    onAction: () -> Unit,
    isActionEnabled: () -> Boolean,
    content: @Composable () -> Unit
) {
    // Starts hidden and animates in on first composition
    val showContent = remember { MutableTransitionState(false).apply { targetState = true } }
    val density = LocalDensity.current

    // The background takes whiteColor despite the variable name, matching ContentScreen.
    val blackBackground = whiteColor

    // statusBarsPadding comes before the horizontal padding, so the top bar starts below the
    // system status bar.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(color = blackBackground)
            .statusBarsPadding()
            .padding(horizontal = 16.dp)
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier
                .height(24.dp)
        ) {
            // In this variant the close icon is the skip control, and there is no Skip text.
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier
                    .clickable { onSkip() }
            )
            Spacer(modifier = Modifier.weight(1f))
        }
        Spacer(modifier = Modifier.height(24.dp))
        // height is a percentage, 0..100
        LinearProgressIndicator(
            progress = height / 100f,
            modifier = Modifier.fillMaxWidth(),
            color = blackColor,
            trackColor = grayD4Color
        )
        Spacer(modifier = Modifier.height(48.dp))

        androidx.compose.animation.AnimatedVisibility(
            visibleState = showContent,
            enter = slideInVertically(initialOffsetY = { with(density) { 40.dp.roundToPx() } }) + fadeIn(),
            exit = slideOutVertically() + fadeOut(),
        ) {
            Column {
                Text(
                    text = LocalContext.current.getString(title),
                    color = mainTextColor,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = proximanovaFont,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(24.dp))
                content()
                // A Spacer with only this modifier takes on the height of the navigation bar
                // inset, adding that much space above the button.
                Spacer(modifier = Modifier.navigationBarsPadding())
                // The button gets the continue_sme label, the current result of isActionEnabled(),
                // and onAction as its handler.
                MainActionButton(R.string.continue_sme, isActionEnabled(), onAction)
                // This adds fixed space below the button, inside the animated column.
                Spacer(modifier = Modifier.height(196.dp))
            }
        }
    }
}

@Composable
@Preview
fun Preview_ContentScreen() {
    // Arguments in order are progress 90, the title resource, an empty onSkip and empty content.
    ContentScreen(
        90,
        R.string.how_to_prepare_text,
        {},
        {}
    )
}

@Composable
@Preview
fun Preview_ContentActionScreen() {
    // The { true } lambda shows the preview with the action button enabled.
    ContentActionScreen(
        90,
        R.string.how_to_prepare_text,
        {},
        {},
        { true },
        {}
    )
}
