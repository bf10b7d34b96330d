/*
 * Renders the discount offer from a DiscountState and keeps no state of its own beyond the scroll
 * position. A Box stacks three layers: the scrolling content column, a close button pinned to the
 * top end, and the loader. The column shows or leaves out the image, the old price and the
 * per-month line depending on whether those strings are empty. The buy button is enabled only when
 * a new price is present and nothing is loading.
 */
package com.valbelia.stretchit.app.discount_offer

import androidx.compose.foundation.background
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
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.LoaderView
import com.valbelia.stretchit.ui.compose.PaywallFooter
import com.valbelia.stretchit.ui.compose.grey81Color

/**
 * Written from its callers (LtoActivity, DiscountOfferAfterTrialSkipActivity): the limited-time
 * discount offer. It shows the offer image (when the state has one), the old yearly price struck
 * through, the discounted yearly price and its per-month price; every tap goes back as a
 * DiscountEvents value, and the loader covers the screen while state.isLoading.
 */
@Composable
fun DiscountOfferScreen(state: DiscountState, event: (DiscountEvents) -> Unit) {
    // Children are drawn in order, so the close button and then the loader sit above the scrolling
    // column.
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.White)
            .statusBarsPadding()
            .navigationBarsPadding()
    ) {
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // An empty image string gives a fixed 72 dp gap in place of the picture.
            if (state.image.isNotEmpty()) {
                // The width fills the screen and the height is the width divided by the ratio, so
                // the cropped picture is a little wider than it is tall.
                AsyncImage(
                    model = state.image,
                    contentDescription = null,
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(1.1567568f),
                    contentScale = ContentScale.Crop
                )
            } else {
                Spacer(Modifier.height(72.dp))
            }
            Spacer(Modifier.height(24.dp))
            DefaultBoldText(
                text = stringResource(R.string.limited_time),
                modifier = Modifier.padding(horizontal = 24.dp),
                fontSize = 24.sp,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.height(16.dp))
            // An empty oldPrice shows no struck-through line at all; the new price below is shown
            // even when it is empty.
            if (state.oldPrice.isNotEmpty()) {
                DefaultRegularText(
                    text = state.oldPrice,
                    color = grey81Color,
                    fontSize = 18.sp,
                    textDecoration = TextDecoration.LineThrough
                )
            }
            DefaultBoldText(text = state.newPrice, fontSize = 32.sp)
            // Joins the per-month price with the localized month word, so "$6" becomes "$6 / "
            // followed by that word.
            if (state.perMonth.isNotEmpty()) {
                DefaultRegularText(
                    text = "${state.perMonth} / ${stringResource(R.string.month)}",
                    color = grey81Color,
                    fontSize = 16.sp
                )
            }
            Spacer(Modifier.height(32.dp))
            // Disabled while loading or before a new price is known, so BUY can't be sent for an
            // offer with no price.
            ActionButton(
                label = R.string.discount_offer_action,
                enabled = !state.isLoading && state.newPrice.isNotEmpty(),
                modifier = Modifier.padding(horizontal = 24.dp)
            ) {
                event(DiscountEvents.BUY)
            }
            Spacer(Modifier.height(20.dp))
            // Terms, privacy policy and restore each map to their own event; the screen opens
            // nothing itself.
            PaywallFooter(
                onTermsClicked = { event(DiscountEvents.TERMS) },
                onPolicyClicked = { event(DiscountEvents.PRIVACY_POLICY) },
                onRestoreClicked = { event(DiscountEvents.RESTORE) }
            )
            Spacer(Modifier.height(24.dp))
        }
        // Declared after the column, so it stays fixed at the top end while the content scrolls
        // beneath it.
        IconButton(
            onClick = { event(DiscountEvents.CLOSE) },
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(8.dp)
        ) {
            Icon(
                painter = painterResource(R.drawable.ic_close),
                contentDescription = stringResource(R.string.action_close)
            )
        }
        // Last child, so it is drawn above both the content and the close button while isLoading
        // is true.
        LoaderView(isLoading = state.isLoading)
    }
}

/**
 * Design-time render with sample prices and an event handler that does nothing.
 */
@Preview
@Composable
private fun Preview_DiscountOfferScreen() {
    DiscountOfferScreen(DiscountState("$159.99", "$79.99", "$6", false, "")) {}
}
