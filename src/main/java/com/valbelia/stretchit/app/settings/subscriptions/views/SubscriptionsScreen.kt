/*
 * Renders the subscriptions settings screen from a SubscriptionsState and reports every user tap
 * to the caller as a SubscriptionsIntent through the action callback. A single scroll state drives
 * two things: the large premium title inside the scrolling column and the compact title in the
 * toolbar, so scrolling swaps one for the other. The scrolling column holds the subscription
 * items, an optional restore row with a hint, and the privacy and terms links. While the state is
 * loading, a spinner is drawn over everything.
 */
package com.valbelia.stretchit.app.settings.subscriptions.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.settings.subscriptions.dto.SubscriptionItem
import com.valbelia.stretchit.app.settings.subscriptions.dto.SubscriptionsIntent
import com.valbelia.stretchit.app.settings.subscriptions.dto.SubscriptionsState
import com.valbelia.stretchit.core_lib.dataset.TrialStatus
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.MainTextColor
import com.valbelia.stretchit.ui.compose.ScrollableToolbar
import com.valbelia.stretchit.ui.compose.darkColor
import com.valbelia.stretchit.ui.compose.grey81Color
import com.valbelia.stretchit.ui.compose.proximanovaFont

@Composable
fun SubscriptionsScreen(state: SubscriptionsState, action: (SubscriptionsIntent) -> Unit) {
    // Starts hidden, so on first composition (scroll 0, size 24sp) the big title animates in
    // rather than appearing at once.
    val titleVisibleState = remember { MutableTransitionState(false) }
    val scrollState = rememberScrollState()
    // The big title shrinks while the content scrolls and is hidden once it is 18sp or smaller
    val titleFontSize = if (scrollState.value == scrollState.maxValue && scrollState.value != 0) {
        // When the content is scrolled to its very end, the size is forced to zero, so the title
        // hides even if the content can scroll only a few pixels.
        0.sp
    } else {
        (24 - scrollState.value * 24 / 50f).coerceAtMost(24f).sp
    }
    // The computed size only decides visibility, because the title itself is always drawn at 24sp.
    // Example: 10px of scroll gives 24 - 240/50 = 19.2sp and the title stays, while 13px gives
    // 17.76sp and it hides. The switch therefore happens past 12.5px.
    val isShowBig = titleFontSize > 18.sp
    // The target is compared with the state actually shown, so it is rewritten only while the
    // display disagrees with the scroll position.
    if (isShowBig != titleVisibleState.currentState) {
        titleVisibleState.targetState = isShowBig
    }

    Box {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The toolbar title is shown exactly when the big title is not, and the toolbar's
            // close callback is turned into a Close intent.
            ScrollableToolbar(
                R.string.subscriptions_title,
                !isShowBig,
                { action(SubscriptionsIntent.Close) },
            )
            Column(
                modifier = Modifier.verticalScroll(scrollState),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                AnimatedVisibility(
                    visibleState = titleVisibleState,
                    enter = expandVertically(initialHeight = { 0 }),
                    exit = shrinkVertically(targetHeight = { 0 }),
                ) {
                    // The text is emitted only while isShowBig holds. Once the exit starts, the
                    // shrinking container therefore has no content.
                    if (isShowBig) {
                        DefaultBoldText(
                            stringResource(R.string.premium_title),
                            fontSize = 24.sp,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(20.dp))
                // Items are separated by 15dp gaps, with no gap after the last item. An empty list
                // draws nothing here.
                state.list.forEachIndexed { index, item ->
                    SubscriptionItemView(item, action)
                    if (index != state.list.lastIndex) Spacer(modifier = Modifier.height(15.dp))
                }
                Spacer(modifier = Modifier.height(40.dp))
                // The restore row and the subscription hint appear only together, both controlled
                // by the same state flag.
                if (state.isShowRestoreAndHint) {
                    // Only the restore word takes MainTextColor. The leading dash keeps the grey
                    // colour set on the whole text.
                    val annotatedText = buildAnnotatedString {
                        append(stringResource(R.string.dash) + " ")
                        withStyle(SpanStyle(color = MainTextColor)) {
                            append(stringResource(R.string.restore))
                        }
                    }
                    // The modifier order makes the grey background cover the padding as well, and
                    // the whole full-width row, not just the word, sends Restore.
                    DefaultRegularText(
                        annotatedText,
                        modifier = Modifier
                            .background(Color(0xFFF9F9F9))
                            .padding(top = 15.dp, bottom = 16.dp)
                            .fillMaxWidth()
                            .clickable { action(SubscriptionsIntent.Restore) },
                        color = grey81Color,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center,
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    DefaultRegularText(
                        stringResource(R.string.subscription_desc),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 24.dp),
                        color = grey81Color,
                        fontSize = 12.sp,
                        textAlign = TextAlign.Center,
                        lineHeight = 18.sp,
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }
                val termsText = stringResource(R.string.legal_terms)
                val privacyText = stringResource(R.string.legal_privacy)
                // Each link is annotated with its own visible text as both tag and value. The
                // separator carries no annotation, so a tap on it finds nothing and sends no
                // intent.
                val annotated = buildAnnotatedString {
                    pushStringAnnotation(tag = privacyText, annotation = privacyText)
                    append(privacyText)
                    pop()
                    append("    |    ")
                    pushStringAnnotation(tag = termsText, annotation = termsText)
                    append(termsText)
                    pop()
                }

                // The tapped character offset is looked up among the annotations, and the first
                // match yields the link text that was hit.
                ClickableText(
                    text = annotated,
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        fontFamily = proximanovaFont,
                    ),
                    onClick = { offset ->
                        annotated.getStringAnnotations(offset, offset).firstOrNull()?.item?.let { item ->
                            when {
                                // Terms is tested first. Each branch matches when the tapped
                                // annotation's text occurs within that link's text.
                                termsText.contains(item) -> action.invoke(SubscriptionsIntent.OpenTerms)
                                privacyText.contains(item) -> action.invoke(SubscriptionsIntent.OpenPrivacy)
                            }
                        }
                    },
                )
                Spacer(modifier = Modifier.height(40.dp))
            }
        }
        // Declared after the Column inside the Box, so the spinner is drawn on top of the content,
        // centred on the screen.
        if (state.isLoading) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center), color = darkColor)
        }
    }
}

@Preview
@Composable
private fun Preview_SubscriptionsScreen() {
    // Previews the screen with one empty item for an inactive trial, both boolean flags false, and
    // an action callback that does nothing.
    SubscriptionsScreen(
        SubscriptionsState(
            listOf(
                SubscriptionItem.Empty(TrialStatus.inactive),
            ),
            false,
            false,
        ),
        {},
    )
}
