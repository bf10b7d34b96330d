/*
 * Renders the yearly and monthly subscription choices for the Special2 offer from
 * SpecialOfferContract.State.Special2. Special2Paywall passes the state's prices down to two
 * option cards and reports taps as PickYear or PickMonth through the event callback. The cards
 * keep no selection of their own. The highlight moves only when the caller supplies a new state
 * with isYear changed. Because the monthly card receives !isYear, exactly one card has the dark
 * mainTextColor border at any time.
 */
package com.valbelia.stretchit.app.special_offers

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.grayD4Color
import com.valbelia.stretchit.ui.compose.grey81Color
import com.valbelia.stretchit.ui.compose.mainTextColor

@Composable
fun Special2Paywall(
    state: SpecialOfferContract.State.Special2,
    event: (SpecialOfferContract.Event) -> Unit
) {
    Column {
        // Null prices become empty strings, so the card still lays out with blank text slots.
        // oldYearPrice fills the struck-through slot.
        YearlyPrice(
            price = state.yearPrice ?: "",
            perMonth = state.perMonthPrice ?: "",
            just = state.oldYearPrice ?: "",
            isYear = state.isYear,
            onClick = { event(SpecialOfferContract.Event.PickYear) }
        )
        Spacer(modifier = Modifier.height(10.dp))
        MonthlyPrice(
            price = state.monthPrice ?: "",
            just = state.monthOldPrice ?: "",
            isMonth = !state.isYear,
            onClick = { event(SpecialOfferContract.Event.PickMonth) }
        )
    }
}

@Preview(showSystemUi = true)
@Composable
private fun Preview_Special2Paywall() {
    Column(
        modifier = Modifier.padding(10.dp)
    ) {
        val special = SpecialStub2
        // The empty lambda makes taps do nothing in the preview, so the highlighted card stays
        // fixed by the stub's isYear value.
        Special2Paywall(special, {})
    }
}

@Composable
private fun YearlyPrice(
    price: String,
    perMonth: String,
    just: String,
    isYear: Boolean,
    onClick: () -> Unit
) {
    // The border colour is the only marker of the selected plan: mainTextColor when selected,
    // grayD4Color otherwise.
    val bColor = if (isYear) mainTextColor else grayD4Color
    // Modifier order matters here. The border is drawn first, padding comes next, and clickable is
    // applied last. As a result, the tap target is the content inside the 16dp padding, not the
    // whole bordered box.
    Column(
        modifier = Modifier
            .border(1.dp, bColor, RoundedCornerShape(2.dp))
            .padding(16.dp)
            .clickable(onClick = onClick)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            DefaultRegularText(
                text = stringResource(id = R.string.year_subscription)
            )
            // The weighted spacer takes the leftover width, which pushes the old and new prices
            // against the right edge.
            Spacer(modifier = Modifier.weight(1f))
            // Old price, shown struck through
            DefaultRegularText(
                text = just,
                color = grey81Color,
                fontSize = 14.sp,
                textDecoration = TextDecoration.LineThrough
            )
            Spacer(modifier = Modifier.width(2.dp))
            DefaultRegularText(
                text = buildAnnotatedString {
                    // Only the price span is 28sp bold. The " / " separator and the year label
                    // fall back to the 16sp given to the whole text.
                    withStyle(
                        SpanStyle(
                            fontSize = 28.sp,
                            fontWeight = FontWeight.Bold
                        )
                    ) {
                        append(price)
                    }
                    append(" / ")
                    append(stringResource(id = R.string.year))
                },
                fontSize = 16.sp
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This spacer takes no visible width, because the text below also fills the row with
            // fillMaxWidth. The right alignment comes from TextAlign.End.
            Spacer(modifier = Modifier.weight(1f))
            // perMonth is passed as the format argument of the just_s string resource.
            DefaultRegularText(
                text = stringResource(id = R.string.just_s, perMonth),
                modifier = Modifier.fillMaxWidth(),
                color = grey81Color,
                fontSize = 14.sp,
                textAlign = TextAlign.End
            )
        }
    }
}

@Composable
private fun MonthlyPrice(
    price: String,
    just: String,
    isMonth: Boolean,
    onClick: () -> Unit
) {
    val bColor = if (isMonth) mainTextColor else grayD4Color
    // Unlike the yearly card, this is a single row with no per-month line. The taller 25dp
    // vertical padding roughly balances the two card heights. The same
    // border-then-padding-then-clickable order limits taps to the inner area.
    Row(
        modifier = Modifier
            .border(1.dp, bColor, RoundedCornerShape(2.dp))
            .padding(horizontal = 16.dp, vertical = 25.dp)
            .clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically
    ) {
        DefaultRegularText(
            text = stringResource(id = R.string.one_month_subscription),
            fontSize = 16.sp
        )
        Spacer(modifier = Modifier.weight(1f))
        // Old price, shown struck through
        DefaultRegularText(
            text = just,
            color = grey81Color,
            fontSize = 14.sp,
            textDecoration = TextDecoration.LineThrough
        )
        Spacer(modifier = Modifier.width(2.dp))
        // This uses the same split styling as the yearly card: a bold 28sp price followed by a
        // 16sp " / " and month label.
        DefaultRegularText(
            text = buildAnnotatedString {
                withStyle(
                    SpanStyle(
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Bold
                    )
                ) {
                    append(price)
                }
                append(" / ")
                append(stringResource(id = R.string.month))
            },
            fontSize = 16.sp
        )
    }
}
