/*
 * Draws a paywall screen in Jetpack Compose: a scrolling column stacks a cover image with title
 * and description, a plan picker, a purchase button with an optional note, and footer links, while
 * a close button and a loading overlay sit on top of it in an outer Box. The screen keeps no state
 * of its own; what it shows comes from the nullable SubscribeScreenState and the selected period
 * passed in. Every user action goes out through the event callback as an
 * AbTestPaywallContract.Event. A null state still renders, with empty texts, the subscribe label
 * and the no-commitment note.
 */
package com.valbelia.stretchit.app.subscribe

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.chat_onboarding.dataset.AbTestPaywallContract
import com.valbelia.stretchit.app.chat_onboarding.views.asDescriptionAnnotatedString
import com.valbelia.stretchit.app.lobby.quize.start_trial.PaywallPicker
import com.valbelia.stretchit.app.lobby.quize.start_trial.SubscriptionVariants
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.LoaderView
import com.valbelia.stretchit.ui.compose.PaywallFooter
import com.valbelia.stretchit.ui.compose.grey81Color

@Preview(showBackground = true, backgroundColor = 0xFFFFFF)
@Composable
private fun Preview_SubscribeScreen() {
    // The arguments are positional, so each binds by the order of the SubscribeScreenState
    // constructor parameters.
    val state = SubscribeScreenState(
        true,
        "Subscription Benefits:",
        stringResource(id = R.string.day_streak),
        "Get FREE then 7 days",
        "Monthly",
        "month",
        "Yearly",
        "year",
        "12 months at $19 / mo",
        "Save 33%",
        "#F4A2A3",
        "#FFFFFF",
        "$19.99",
        "$159.99",
    )
    // The trailing lambda is the event callback; here it drops every event.
    SubscribeScreen(
        cover = "",
        state = state,
        selectedPeriod = SubscriptionVariants.Month,
        isLoading = false,
    ) { }
}

@Composable
fun SubscribeScreen(
    cover: String,
    state: SubscribeScreenState?,
    selectedPeriod: SubscriptionVariants,
    isLoading: Boolean,
    event: (AbTestPaywallContract.Event) -> Unit,
) {
    // Box draws its children in order, so the close button and the loader are drawn above the
    // scrolling column.
    Box(modifier = Modifier) {
        // The whole screen scrolls as one column; navigationBarsPadding keeps the footer clear of
        // the navigation bar.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            SubscriptionBonuses(cover = cover, state = state)

            PaywallPicker(
                item = state,
                isMonth = selectedPeriod == SubscriptionVariants.Month,
                event = event,
            )

            Spacer(modifier = Modifier.height(15.dp))

            ActionButtons(state = state, event = event)

            Spacer(modifier = Modifier.height(20.dp))

            PaywallFooter(
                onTermsClicked = { event(AbTestPaywallContract.Event.TermsClicked) },
                onPolicyClicked = { event(AbTestPaywallContract.Event.PolicyClicked) },
                onRestoreClicked = { event(AbTestPaywallContract.Event.RestoreClicked) }
            )
        }

        // The column has no top inset, so statusBarsPadding is what keeps this button below the
        // status bar over the cover image.
        IconButton(
            onClick = { event(AbTestPaywallContract.Event.Back) },
            modifier = Modifier
                .align(Alignment.TopEnd)
                .statusBarsPadding()
        ) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }

        // Placed last so it is drawn over all other content when isLoading is true.
        LoaderView(isLoading = isLoading)
    }
}

@Composable
private fun SubscriptionBonuses(
    cover: String,
    state: SubscribeScreenState?,
) {
    // The height follows from the width: a 360 dp wide screen gives 360 / 1.2298851 ≈ 292.7 dp,
    // and Crop fills that box without distortion.
    AsyncImage(
        model = cover,
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1.2298851f),
        contentScale = ContentScale.Crop
    )
    Spacer(modifier = Modifier.height(20.dp))
    // A null state shows an empty title instead of failing.
    DefaultBoldText(
        text = state?.mainTitle ?: "",
        fontSize = 18.sp,
        textAlign = TextAlign.Center,
        modifier = Modifier.padding(horizontal = 30.dp),
        lineHeight = 21.sp,
    )
    Spacer(modifier = Modifier.height(15.dp))
    DefaultRegularText(
        text = (state?.description ?: "").asDescriptionAnnotatedString(),
        fontSize = 14.sp,
        // Inline content for the "dot" markers in the description
        inlineContent = mapOf(
            "dot" to InlineTextContent(
                Placeholder(
                    width = 5.sp,
                    height = 5.sp,
                    placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                )
            ) {
                // The Box fills the 5 by 5 sp placeholder, and a 50 percent corner radius turns it
                // into a round dot.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.Black, shape = RoundedCornerShape(50)),
                )
            }
        ),
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 30.dp),
        lineHeight = 24.sp,
    )
}

@Composable
private fun ActionButtons(
    state: SubscribeScreenState?,
    event: (AbTestPaywallContract.Event) -> Unit
) {
    // The trial label appears only when isTrial is exactly true; false or a null state gives the
    // subscribe label.
    ActionButton(
        label = if (state?.isTrial == true) R.string.start_trial else R.string.subscribe_action_subscribe,
        enabled = true,
        modifier = Modifier.padding(horizontal = 24.dp),
        onClick = { event(AbTestPaywallContract.Event.Purchase) }
    )

    // The note is hidden only when isTrial is false, so it shows for a trial and also when state
    // is null.
    if (state?.isTrial != false) {
        DefaultRegularText(
            text = stringResource(id = R.string.no_commitment_message),
            fontSize = 14.sp,
            color = grey81Color,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center,
            lineHeight = 16.sp,
            modifier = Modifier.padding(horizontal = 24.dp, vertical = 10.dp)
        )
    }
}
