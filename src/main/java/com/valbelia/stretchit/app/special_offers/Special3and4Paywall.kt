/*
 * Renders the price card shown for the Special3 and Special4 offers. Each Special3and4Paywall
 * overload turns its state's nullable prices into strings and passes them, with an offer-specific
 * string resource, to the private Price card. Price draws a badge and the old and first prices in
 * one row, with a formatted line below them, and keeps no state of its own.
 */
package com.valbelia.stretchit.app.special_offers

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.grey81Color
import com.valbelia.stretchit.ui.compose.mainTextColor
import com.valbelia.stretchit.ui.compose.whiteColor
import java.util.Locale

/**
 * Renders the Special3 overload with SpecialStub3 inside 10 dp of padding, so the card can be
 * viewed without live offer data.
 */
@Composable
private fun Preview_Special3Paywall() {
    Column(modifier = Modifier.padding(10.dp)) {
        Special3and4Paywall(SpecialStub3)
    }
}

@Composable
private fun Price(
    firstPrice: String,
    oldPrice: String,
    nextPrice: String,
    @StringRes textRes: Int,
) {
    Column(
        modifier = Modifier
            .border(1.dp, mainTextColor, RoundedCornerShape(2.dp))
            .padding(16.dp)
    ) {

        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Locale.ROOT gives the same uppercasing on every device locale, so a Turkish locale,
            // for example, does not turn i into a dotted capital.
            DefaultBoldText(
                text = stringResource(R.string.limited_time).uppercase(Locale.ROOT),
                modifier = Modifier
                    .background(mainTextColor, RoundedCornerShape(2.dp))
                    .padding(horizontal = 18.dp, vertical = 3.dp),
                color = whiteColor,
                fontSize = 14.sp,
                lineHeight = 22.sp
            )
            // The weighted spacer takes all free width in the row, so the old and first prices sit
            // against the right edge while the badge stays on the left.
            Spacer(modifier = Modifier.weight(1f))
            DefaultRegularText(
                text = oldPrice,
                color = grey81Color,
                fontSize = 14.sp,
                textDecoration = TextDecoration.LineThrough
            )

            Spacer(modifier = Modifier.width(5.dp))

            DefaultBoldText(
                text = firstPrice,
                fontSize = 28.sp
            )
        }

        Spacer(modifier = Modifier.height(2.dp))

        // nextPrice is passed as the format argument of textRes, so the resource decides the
        // wording around it; full width with TextAlign.End lines the text up under the prices.
        DefaultRegularText(
            text = stringResource(id = textRes, nextPrice),
            modifier = Modifier.fillMaxWidth(),
            color = grey81Color,
            fontSize = 14.sp,
            textAlign = TextAlign.End,
        )
    }
}

@Composable
fun Special3and4Paywall(state: SpecialOfferContract.State.Special3) {
    // A null price is shown as empty text, so the card still lays out while prices are missing.
    val firstPrice = state.firstPrice ?: ""
    val oldPrice = state.oldPrice ?: ""
    val nextPrice = state.nextPrice ?: ""
    Price(firstPrice, oldPrice, nextPrice, R.string.special3_text)
}

@Composable
fun Special3and4Paywall(state: SpecialOfferContract.State.Special4) {
    // This is the same mapping as the Special3 overload; only the resource for the line under the
    // prices differs.
    val firstPrice = state.firstPrice ?: ""
    val oldPrice = state.oldPrice ?: ""
    val nextPrice = state.nextPrice ?: ""
    Price(firstPrice, oldPrice, nextPrice, R.string.special4_text)
}
