/*
 * Draws a two-option subscription price picker: a bordered yearly card above a bordered monthly
 * card. The selected card gets a MainTextColor border and the other gets GrayD4Color.
 * Special1Paywall takes prices and the selection from the Special1 state and reports taps as
 * PickYear or PickMonth events. Tapping does not change the highlight directly; it changes only
 * when a new state arrives with a different isYear. Both cards build their price text the same
 * way, with the price in a large bold span followed by " / " and a unit.
 */
package com.valbelia.stretchit.app.special_offers

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.GrayD4Color
import com.valbelia.stretchit.ui.compose.Grey81Color
import com.valbelia.stretchit.ui.compose.MainTextColor
import com.valbelia.stretchit.ui.compose.WhiteColor

@Composable
private fun MonthlyPrice(
    price: String,
    selected: Boolean,
    onClick: () -> Unit,
) {

    val borderColor = if (selected) MainTextColor else GrayD4Color

    // clickable comes before border and padding, so the whole padded card, border included,
    // responds to taps.
    Row(
        modifier = Modifier
            .clickable(onClick = onClick)
            .border(
                width = 1.dp,
                color = borderColor,
                shape = RoundedCornerShape(2.dp)
            )
            .padding(horizontal = 16.dp, vertical = 25.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        DefaultRegularText(text = stringResource(id = R.string.monthly), fontSize = 16.sp)
        // The weighted spacer takes the free width, pushing the price text to the right edge.
        Spacer(modifier = Modifier.weight(1f))

        // For price "4.99" this gives "4.99 / " plus the month string, and only "4.99" carries the
        // 28sp bold span.
        val monthText = buildAnnotatedString {
            append(
                AnnotatedString(
                    price,
                    SpanStyle(
                        fontSize = 28.sp,
                        fontWeight = FontWeight.Bold
                    )
                )
            )
            append(" / ")
            append(stringResource(id = R.string.month))
        }

        DefaultRegularText(text = monthText, fontSize = 16.sp)
    }
}

@Composable
private fun YearlyPrice(
    price: String,
    savePercent: Int,
    perMonthPrice: String,
    selected: Boolean,
    onClick: () -> Unit,
) {

    val borderColor = if (selected) MainTextColor else GrayD4Color

    Column(
        modifier = Modifier
            .clickable(onClick = onClick)
            .border(
                width = 1.dp,
                color = borderColor,
                shape = RoundedCornerShape(2.dp)
            )
            .padding(16.dp)
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The badge puts savePercent as a string into the save_percent resource, so 40 is
            // passed as "40".
            DefaultBoldText(
                text = stringResource(
                    id = R.string.save_percent,
                    savePercent.toString()
                ),
                color = WhiteColor,
                fontSize = 14.sp,
                lineHeight = 22.sp,
                modifier = Modifier
                    .background(MainTextColor, RoundedCornerShape(2.dp))
                    .padding(horizontal = 11.dp, vertical = 3.dp)
            )
            // The same weighted-spacer layout as the monthly card keeps the yearly price
            // right-aligned.
            Spacer(modifier = Modifier.weight(1f))

            val yearText = buildAnnotatedString {
                append(
                    AnnotatedString(
                        price,
                        SpanStyle(
                            fontSize = 28.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                )
                append(" / ")
                append(stringResource(id = R.string.year))
            }

            DefaultRegularText(text = yearText, fontSize = 16.sp)
        }
        Spacer(modifier = Modifier.height(8.dp))
        Row(verticalAlignment = Alignment.CenterVertically) {
            DefaultRegularText(text = stringResource(id = R.string.yearly))
            Spacer(modifier = Modifier.weight(1f))
            // fillMaxWidth with TextAlign.End right-aligns the per-month text within whatever
            // width the row leaves it.
            DefaultRegularText(
                text = stringResource(
                    id = R.string.per_month_view,
                    perMonthPrice
                ),
                modifier = Modifier.fillMaxWidth(),
                fontSize = 14.sp,
                color = Grey81Color,
                textAlign = TextAlign.End
            )
        }
    }
}

@Composable
fun Special1Paywall(
    state: SpecialOfferContract.State.Special1,
    event: (SpecialOfferContract.Event) -> Unit,
) {

    // The remembered value is overwritten on every recomposition on the next line, so the
    // highlight always matches state.isYear when drawn.
    var isYear by remember { mutableStateOf(state.isYear) }
    isYear = state.isYear
    Column(modifier = Modifier) {
        // Null state fields fall back to "" for prices and 0 for the percent, so a missing
        // yearPrice shows only " / " and the year unit.
        YearlyPrice(
            state.yearPrice ?: "", state.savePercent ?: 0,
            state.perMonthPrice ?: "",
            isYear,
            onClick = {
                event(SpecialOfferContract.Event.PickYear)
            }
        )
        Spacer(modifier = Modifier.height(10.dp))

        // Passing !isYear means exactly one of the two cards is highlighted at any time.
        MonthlyPrice(
            state.monthPrice ?: "",
            !isYear,
            onClick = {
                event(SpecialOfferContract.Event.PickMonth)
            }
        )
    }
}

@Preview
@Composable
private fun Preview_Special1Paywall() {
    Column(modifier = Modifier.padding(10.dp)) {
        // The preview uses SpecialStub1 with an empty event handler, so taps in the preview have
        // no effect.
        Special1Paywall(state = SpecialStub1) {

        }
    }
}
