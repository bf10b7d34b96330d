/*
 * Draws a sale offer as a sheet with rounded top corners in Compose, built only from a
 * SaleBottomPopupContract.State. Each tap goes back through the event callback as a
 * SaleBottomPopupContract.Event. A scrolling column stacks the cover image, the description with
 * its period placeholder filled in, the colored price, the offer and end texts, a subscribe
 * button, a restore-purchases button, a footnote and the policy and terms links. The close button
 * and LoaderView come after the column in the same Box, so they are drawn over it.
 */
package com.valbelia.stretchit.app.web_sale

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.LoaderView
import com.valbelia.stretchit.ui.compose.darkColor
import com.valbelia.stretchit.ui.compose.gray9bColor
import com.valbelia.stretchit.ui.compose.grey81Color
import com.valbelia.stretchit.ui.compose.mainTextColor
import com.valbelia.stretchit.ui.compose.proximanovaFont
import com.valbelia.stretchit.ui.compose.whiteColor
import com.valbelia.stretchit.utils.asComposeColor

/**
 * Row-scoped content that shows the open-in-browser string in grey with no letter spacing, shaped
 * to fit a button's content slot.
 */
internal val textButtonLabel: @Composable RowScope.() -> Unit = {
    DefaultRegularText(stringResource(R.string.sale_open_in_browser), color = grey81Color, letterSpacing = 0.sp)
}

/**
 * Close image whose content description comes from the dismiss string resource.
 */
internal val dismissIcon: @Composable () -> Unit = {
    Image(painterResource(R.drawable.ic_baseline_close_24), stringResource(R.string.sale_dismiss))
}

@Preview(showBackground = true)
@Composable
private fun Preview_SalePopupScreen() {
    // One sample string holds the [subscription_period] placeholder that SalePopupScreen replaces
    // in the description, so the preview shows that substitution.
    SalePopupScreen(
        state = SaleBottomPopupContract.State(
            false,
            "",
            "(40% off the monthly price)",
            "Offer ends: April 18",
            "#343434",
            "\$149.99",
            "#000000",
            "Get [subscription_period] access to STRETCHIT for just",
        ),
        event = {},
    )
}

/**
 * Everything shown comes from state, and the only state the screen keeps itself is its scroll
 * position. Subscribe sends Buy, restore sends RestoreClicked, the close icon sends Close, and the
 * links send TermsClicked or PolicyClicked.
 */
@Composable
internal fun SalePopupScreen(
    state: SaleBottomPopupContract.State,
    event: (SaleBottomPopupContract.Event) -> Unit,
) {
    // The white background with rounded top corners makes the screen look like a sheet. Children
    // of this Box stack in order, so later ones are drawn over the scrolling column.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                color = whiteColor,
                shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
            )
    ) {
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Loads the cover from state.coverLink through the application context and shows a
            // placeholder until it arrives. It is cropped to full width and clipped with the
            // sheet's own top corners so that the image stays inside the rounded edge.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current.applicationContext)
                    .data(state.coverLink)
                    .placeholder(2131231565)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .build(),
                contentDescription = stringResource(2131952912),
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)),
                contentScale = ContentScale.Crop
            )
            Spacer(Modifier.height(32.dp))
            // If the year string is "year", the description "Get [subscription_period] access"
            // becomes "Get 1-year access". Every occurrence is replaced, and a description without
            // the placeholder is shown unchanged.
            val stringPeriod = "1-" + stringResource(id = R.string.year)
            val string = state.description.replace("[subscription_period]", stringPeriod)
            DefaultRegularText(string, fontSize = 16.sp)
            Spacer(Modifier.height(8.dp))
            // Only the price gets the large, bold, colored span. The " / year" suffix is appended
            // after withStyle closes, so it keeps the default style; a price of "$149.99" reads
            // "$149.99 / year".
            val priceAnnotated = buildAnnotatedString {
                // Falls back to the dark color when the server sends an unparsable color
                val color = try {
                    state.priceColor.asComposeColor()
                } catch (e: Exception) {
                    darkColor
                }
                withStyle(style = SpanStyle(color, fontSize = 24.sp, fontWeight = FontWeight.Bold)) {
                    append(state.price)
                }
                append(" / year")
            }
            DefaultRegularText(priceAnnotated)
            Spacer(Modifier.height(16.dp))
            // The width is limited to 60% of the column, so long offer text wraps into a narrower,
            // centered block.
            DefaultRegularText(
                state.saleOffer,
                modifier = Modifier
                    .fillMaxWidth(0.6f)
                    .padding(horizontal = 16.dp),
                fontSize = 16.sp
            )
            Spacer(Modifier.height(20.dp))
            DefaultRegularText(
                state.saleEnd,
                fontSize = 16.sp
            )
            Spacer(Modifier.height(40.dp))
            // Like the price color, an unparsable button color falls back to the dark color.
            val color = try {
                state.buttonColor.asComposeColor()
            } catch (e: Exception) {
                darkColor
            }
            // Gets the subscribe label, a true flag, horizontal padding, the parsed button color
            // and a click handler that sends Buy.
            ActionButton(
                R.string.subscribe,
                true,
                Modifier.padding(horizontal = 16.dp),
                color,
                { event(SaleBottomPopupContract.Event.Buy) }
            )
            Spacer(Modifier.height(40.dp))
            // RectangleShape removes the default rounded corners, so the restore action shows as a
            // flat, full-width light-grey bar.
            Button(
                onClick = { event(SaleBottomPopupContract.Event.RestoreClicked) },
                modifier = Modifier
                    .height(48.dp)
                    .fillMaxWidth(),
                shape = RectangleShape,
                colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFFF5F5F5))
            ) {
                DefaultRegularText(stringResource(id = R.string.restore_purchases))
            }
            Spacer(Modifier.height(10.dp))
            DefaultRegularText(
                stringResource(id = R.string.no_sale),
                Modifier.padding(horizontal = 24.dp),
                color = gray9bColor,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                lineHeight = 16.8.sp
            )
            Spacer(Modifier.height(20.dp))
            // Each link only reports its event, and opening the page is left to whoever handles
            // the events.
            TermsPolicyView(
                onTermsClicked = { event(SaleBottomPopupContract.Event.TermsClicked) },
                onPolicyClicked = { event(SaleBottomPopupContract.Event.PolicyClicked) }
            )
            Spacer(Modifier.height(40.dp))
        }
        // It sits in the Box and not in the scrolling column, so it stays pinned to the top-right
        // corner over the content while the column scrolls.
        IconButton(
            onClick = { event(SaleBottomPopupContract.Event.Close) },
            modifier = Modifier
                .padding(top = 16.dp, end = 16.dp)
                .align(Alignment.TopEnd)
        ) {
            Icon(Icons.Default.Close, contentDescription = null)
        }
        // As the last child of the Box, anything it draws covers both the content and the close
        // button.
        LoaderView(state.isLoading)
    }
}

/**
 * Shows the privacy policy and terms of use as one clickable line, policy first, and sends each
 * tap to the matching callback.
 */
@Composable
private fun TermsPolicyView(
    onTermsClicked: () -> Unit,
    onPolicyClicked: () -> Unit
) {
    val termsText = stringResource(R.string.terms_of_use)
    val policyText = stringResource(R.string.privacy_policy)
    // Each link is tagged with its own text so a tap can be mapped back to it
    val annotatedString = buildAnnotatedString {
        pushStringAnnotation(policyText, policyText)
        append(policyText)
        pop()
        // The separator has no annotation, so a tap on it finds nothing and calls neither
        // callback.
        append(AnnotatedString("  |  ", SpanStyle(color = grey81Color)))
        pushStringAnnotation(termsText, termsText)
        append(termsText)
        pop()
    }
    ClickableText(
        text = annotatedString,
        style = TextStyle(
            color = mainTextColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            fontFamily = proximanovaFont
        ),
        onClick = { offset ->
            annotatedString.getStringAnnotations(offset, offset)
                .firstOrNull()
                ?.also { span ->
                    if (termsText == span.item) onTermsClicked() else if (policyText == span.item) onPolicyClicked()
                }
        }
    )
}
