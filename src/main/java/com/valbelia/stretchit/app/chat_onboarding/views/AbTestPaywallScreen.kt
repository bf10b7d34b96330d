/*
 * Renders the A/B-test paywall from a nullable SubscribeScreenState and reports each user action
 * to the caller as an AbTestPaywallContract.Event. The screen keeps no state of its own: the
 * selected variant and the loading flag are passed in, and every tap becomes an event.
 * asDescriptionAnnotatedString turns the description's "●"-separated parts into lines before it is
 * shown. Children of the root Box are stacked in order, so the close button and then the loader
 * are drawn over the scrolling content.
 */
package com.valbelia.stretchit.app.chat_onboarding.views

import android.os.Build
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
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.chat_onboarding.dataset.AbTestPaywallContract
import com.valbelia.stretchit.app.lobby.quize.start_trial.PaywallPicker
import com.valbelia.stretchit.app.lobby.quize.start_trial.SubscriptionVariants
import com.valbelia.stretchit.app.subscribe.SubscribeScreenState
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.LoaderView
import com.valbelia.stretchit.ui.compose.PaywallFooter

/**
 * Splits the text on "●" and appends each part, with a newline after every part except the last,
 * so the bullet characters are dropped and each becomes a line break. For example, "a●b●c" splits
 * into ["a","b","c"] with size 3; the newline is skipped only at i = 2, which gives "a\nb\nc". A
 * leading bullet yields an empty first part, so "●a" becomes "\na". Text without "●" comes back
 * unchanged.
 */
fun String.asDescriptionAnnotatedString(): AnnotatedString =
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        try {
            buildAnnotatedString {
                split("●").forEachIndexed { i, s ->
                    this.append(s)
                    if (i != split("●").size.dec())
                        append("\n")
                }
            }
        } catch (_: Exception) {
            buildAnnotatedString {
                append(this@asDescriptionAnnotatedString)
            }
        }
    } else {
        buildAnnotatedString {
            append(this@asDescriptionAnnotatedString)
        }
    }

/**
 * The A/B-test paywall of SubscribeAbTestActivity, written from its caller: the paywall's title and
 * description, the month/year choice, the purchase button, the terms/policy/restore footer and a
 * close button; every tap goes to event. The loader covers everything while isLoading.
 */
@Composable
fun AbTestPaywallScreen(
    state: SubscribeScreenState?,
    selected: SubscriptionVariants,
    isLoading: Boolean,
    event: (AbTestPaywallContract.Event) -> Unit,
) {
    // The Box stacks its children in declaration order, so the IconButton is drawn above the
    // scrolling Column and LoaderView is drawn above both.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .statusBarsPadding()
                .navigationBarsPadding(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(56.dp))
            // While state is null, the title and description fall back to empty strings, so the
            // layout keeps its spacing before data arrives.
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
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 30.dp),
                lineHeight = 24.sp,
            )
            Spacer(modifier = Modifier.height(15.dp))
            // isMonth is true only for SubscriptionVariants.Month, so every other variant is shown
            // as the non-month choice. The event callback is passed straight through, so the
            // picker's own taps reach the caller unchanged.
            PaywallPicker(
                item = state,
                isMonth = selected == SubscriptionVariants.Month,
                event = event,
            )
            Spacer(modifier = Modifier.height(15.dp))
            // The start-trial label is used only when state?.isTrial is exactly true, so a null
            // state or a non-trial plan shows the subscribe label. The button stays enabled during
            // loading, and only the LoaderView overlay drawn later sits over it.
            ActionButton(
                label = if (state?.isTrial == true) R.string.start_trial else R.string.subscribe_action_subscribe,
                enabled = true,
                modifier = Modifier.padding(horizontal = 24.dp),
                onClick = { event(AbTestPaywallContract.Event.Purchase) }
            )
            Spacer(modifier = Modifier.height(20.dp))
            PaywallFooter(
                onTermsClicked = { event(AbTestPaywallContract.Event.TermsClicked) },
                onPolicyClicked = { event(AbTestPaywallContract.Event.PolicyClicked) },
                onRestoreClicked = { event(AbTestPaywallContract.Event.RestoreClicked) }
            )
        }
        // Aligned to TopEnd of the Box and padded by the status bar, so it stays fixed in the
        // corner below the status bar while the Column scrolls underneath.
        IconButton(
            onClick = { event(AbTestPaywallContract.Event.Back) },
            modifier = Modifier
                .align(Alignment.TopEnd)
                .statusBarsPadding()
        ) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
        // Declared last so that, when shown, it covers both the content and the close button.
        LoaderView(isLoading = isLoading)
    }
}
