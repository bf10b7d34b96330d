/*
 * Renders the Special5 offer as two selectable price cards, yearly above monthly. Special5Paywall
 * gives each private Price card its prices, with null shown as empty text, and a click callback
 * that sends PickYear or PickMonth through event. Selection is held only in state.isYear, so a tap
 * changes the highlighted card only after the caller passes in new state.
 */
package com.valbelia.stretchit.app.special_offers

import androidx.annotation.StringRes
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.grayD4Color
import com.valbelia.stretchit.ui.compose.mainTextColor

/**
 * Shows SpecialStub5 with an event handler that ignores every event, so taps in this view change
 * nothing.
 */
@Composable
private fun Preview_Special5Paywall() {
    Column(modifier = Modifier.padding(10.dp)) {
        Special5Paywall(
            state = SpecialStub5,
            event = { _ -> }
        )
    }
}

@Composable
private fun Price(
    firstPrice: String,
    nextPrice: String,
    @StringRes textRes: Int,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // Only the border color marks the selected card; the text looks the same in both cards.
    val borderColor = if (isSelected) mainTextColor else grayD4Color
    DefaultRegularText(
        text = buildAnnotatedString {
            append(AnnotatedString(firstPrice, SpanStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold)))
            append(" ")
            append(stringResource(id = textRes, nextPrice))
        },
        fontSize = 16.sp,
        textAlign = TextAlign.Center,
        modifier = Modifier
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .border(
                1.dp,
                borderColor,
                RoundedCornerShape(2.dp)
            )
            .padding(vertical = 27.dp, horizontal = 0.dp),
    )
}

@Composable
fun Special5Paywall(
    state: SpecialOfferContract.State.Special5,
    event: (SpecialOfferContract.Event) -> Unit,
) {

    Column {
        Price(
            firstPrice = state.firstYearlyPrice ?: "",
            nextPrice = state.nextYearlyPrice ?: "",
            textRes = R.string.special5_year_text,
            isSelected = state.isYear,
            onClick = { event(SpecialOfferContract.Event.PickYear) }
        )

        Spacer(modifier = Modifier.height(10.dp))

        // isSelected is the negation of the yearly flag, so exactly one card is highlighted; with
        // isYear false, this monthly card is the highlighted one.
        Price(
            firstPrice = state.firstMonthlyPrice ?: "",
            nextPrice = state.nextMonthlyPrice ?: "",
            textRes = R.string.special5_month_text,
            isSelected = !state.isYear,
            onClick = { event(SpecialOfferContract.Event.PickMonth) }
        )
    }

}
