/*
 * Renders a scrolling special-offer paywall from a SpecialOfferContract.State and reports user
 * actions upward as SpecialOfferContract.Event values through the single event callback.
 * SpecialOfferScreen stacks a scrolling column under a close button and a loader overlay. The
 * column holds the cover, title and description from SubscriptionBonuses, a per-state paywall
 * body, the purchase block from ActionButtons and the footer. The state subtype decides which
 * body, hint and trailing label appear, and the screen keeps no state of its own apart from the
 * scroll position.
 */
package com.valbelia.stretchit.app.special_offers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.LoaderView
import com.valbelia.stretchit.ui.compose.PaywallFooter
import com.valbelia.stretchit.ui.compose.SubscriptionDescriptionListVIew
import com.valbelia.stretchit.ui.compose.grey81Color

/**
 * Places the purchase button with optional grey text around it: a hint above it for Special2 and
 * an after-button label below it for Special1 or Special5. Both are string resource ids, so a null
 * value skips that text entirely.
 */
@Composable
private fun ActionButtons(
    state: SpecialOfferContract.State,
    onClick: () -> Unit
) {
    if (state is SpecialOfferContract.State.Special2) {
        state.hint?.let {
            // The 10dp spacer sits inside let, so it is added only together with the hint; without
            // a hint the button keeps just the 20dp gap that follows.
            Spacer(modifier = Modifier.height(10.dp))
            DefaultRegularText(
                text = stringResource(id = it),
                modifier = Modifier
                    .padding(horizontal = 24.dp),
                color = grey81Color,
                fontSize = 14.sp,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center,
                lineHeight = 16.sp
            )
        }
    }
    Spacer(modifier = Modifier.height(20.dp))
    // enabled is fixed to true, so this block never disables the button itself.
    ActionButton(
        label = state.buttonTitle,
        enabled = true,
        modifier = Modifier.padding(horizontal = 24.dp),
        onClick = onClick)

    // Special1 and Special5 are separate subtypes, so at most one of these assignments takes
    // effect; every other state leaves this null and no label is drawn.
    var buttonAfter: Int? = null
    if (state is SpecialOfferContract.State.Special1) buttonAfter = state.afterButtonLabel
    if (state is SpecialOfferContract.State.Special5) buttonAfter = state.afterButtonLabel

    buttonAfter?.let {
        DefaultRegularText(
            text = stringResource(id = it),
            modifier = Modifier
                .padding(horizontal = 24.dp, vertical = 10.dp),
            color = grey81Color,
            fontSize = 14.sp,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center,
            lineHeight = 16.sp
        )
    }
}

/**
 * Declared on BoxScope so align can pin the icon to the top-end corner of the enclosing Box;
 * statusBarsPadding pushes it below the status bar so it is not drawn under the system icons.
 */
@Composable
fun BoxScope.CloseButton(
    close: () -> Unit
) {
    IconButton(
        onClick = close,
        modifier = Modifier
            .align(Alignment.TopEnd)
            .statusBarsPadding()
    ) {
        Icon(imageVector = Icons.Filled.Close, contentDescription = null)
    }
}

/**
 * Shows the screen for a fixed state with the loader hidden and an event callback that ignores
 * every event.
 */
@Composable
private fun Preview_SpecialOffer1(
    state: SpecialOfferContract.State
) {
    SpecialOfferScreen(state = state, isLoading = false, event = {})
}

@Composable
fun SpecialOfferScreen(
    state: SpecialOfferContract.State,
    isLoading: Boolean,
    event: (SpecialOfferContract.Event) -> Unit
) {
    // Box draws its children in order, so the close button and loader placed after the column sit
    // on top of the scrolled content and do not move while it scrolls.
    Box(
        modifier = Modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // navigationBarsPadding keeps the footer clear of the navigation bar at the end of the
        // scroll.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            SubscriptionBonuses(state = state)

            Column(
                modifier = Modifier
                    .padding(horizontal = 24.dp),
                verticalArrangement = Arrangement.Top
            ) {
                Spacer(modifier = Modifier.height(20.dp))
                // The when has no else branch, so it covers every State subtype. Special3 and
                // Special4 share one body that gets no event callback, so those states emit events
                // only through the button, the footer and the close button.
                when(state) {
                    is SpecialOfferContract.State.Special1 -> Special1Paywall(state = state, event = event)
                    is SpecialOfferContract.State.Special2 -> Special2Paywall(state = state, event = event)
                    is SpecialOfferContract.State.Special3 -> Special3and4Paywall(state = state)
                    is SpecialOfferContract.State.Special4 -> Special3and4Paywall(state = state)
                    is SpecialOfferContract.State.Special5 -> Special5Paywall(state = state, event = event)
                }
            }

            // Every state's button sends the same PurchaseClick; which product it buys is decided
            // by whoever handles the event.
            ActionButtons(state = state, onClick = { event(SpecialOfferContract.Event.PurchaseClick) })

            Spacer(modifier = Modifier.height(20.dp))
            // first argument is a string resource id
            PaywallFooter(
                2131952798,
                onTermsClicked = { event(SpecialOfferContract.Event.TermsClicked) },
                onPolicyClicked = { event(SpecialOfferContract.Event.PolicyClicked) },
                onRestoreClicked = { event(SpecialOfferContract.Event.RestoreClicked) })
        }

        CloseButton(
            close = { event(SpecialOfferContract.Event.Back) })
        // Drawn last, so it covers everything else while isLoading is true.
        LoaderView(isLoading = isLoading)
    }
}

@Composable
private fun SubscriptionBonuses(state: SpecialOfferContract.State) {
    // aspectRatio derives the height from the full width: a 370dp-wide screen gives 370 /
    // 1.1567568 ≈ 320dp. Crop fills that box by trimming the overflowing edges of the image.
    AsyncImage(
        model = state.coverImage,
        contentDescription = null,
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1.1567568f),
        contentScale = ContentScale.Crop)
    Spacer(modifier = Modifier.height(30.dp))

    DefaultBoldText(
        text = stringResource(id = state.title),
        modifier = Modifier
            .padding(horizontal = 24.dp),
        fontSize = 18.sp,
        lineHeight = 21.sp)
    Spacer(modifier = Modifier.height(8.dp))
    // Special5 shows its description through SubscriptionDescriptionListVIew instead of centered
    // text, and without the 24dp horizontal padding the other states get.
    if (state is SpecialOfferContract.State.Special5) {
        SubscriptionDescriptionListVIew(value = stringResource(id = state.description))
    } else {
        DefaultRegularText(
            text = stringResource(id = state.description),
            modifier = Modifier
                .padding(horizontal = 24.dp),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )
    }
}
