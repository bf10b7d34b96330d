/*
 * Renders a stateless, full-screen subscription prompt: a toolbar, a centered heading and two
 * bordered option buttons stacked in a column, with a badge overlapping the top edge of the first
 * button. The flag isFreeTrialAvailable picks both the heading and the first button's message, so
 * those two strings always change together. Each button reports its click only through a lambda
 * the caller passes in, and the screen redraws purely from its parameters.
 */
package com.valbelia.stretchit.app.help_me.subscripe

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.help_me.views.HelpMeToolbar
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.grayD4Color
import com.valbelia.stretchit.ui.compose.mainTextColor
import com.valbelia.stretchit.ui.compose.whiteColor

@Composable
fun DoYouWantSubscribeScreen(
    isFreeTrialAvailable: Boolean = false,
    isAnnual: Boolean = false,
    onClickMonthly: () -> Unit = {},
    onClickYearly: () -> Unit = {},
    onClickRedeemCode: () -> Unit = {},
    onClickFreeTrial: () -> Unit = {},
) {
    // With isFreeTrialAvailable true, head and title resolve to the free-trial strings; with
    // false, the default, both fall back to the long-term and subscribe strings.
    val head = if (isFreeTrialAvailable) R.string.allStars_freeTrialHeading
    else R.string.allStars_longTerm
    val title = if (isFreeTrialAvailable) R.string.allStars_freeTrial_text
    else R.string.allStars_subscribeHead
    // systemBarsPadding keeps the whole layout clear of the status and navigation bars.
    Box(Modifier.fillMaxSize().systemBarsPadding()) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // The two booleans and two callbacks are passed by position, so their meaning depends
            // on the parameter order of HelpMeToolbar.
            HelpMeToolbar(true, true, onClickMonthly, onClickYearly)
            Spacer(Modifier.height(5.dp))
            DefaultBoldText(
                stringResource(head),
                modifier = Modifier.fillMaxWidth(),
                fontSize = 24.sp,
                textAlign = TextAlign.Center,
                lineHeight = 28.8.sp,
            )
            Spacer(Modifier.height(10.dp))
            // The badge overlaps the top edge of the first variant
            Box {
                Column {
                    // This 12 dp spacer pushes the button down inside the Box while the badge
                    // stays aligned to the Box's top, so the badge straddles the button's upper
                    // border instead of sitting above it.
                    Spacer(Modifier.height(12.dp))
                    Variant(R.string.monthlySubscription, title, action = onClickRedeemCode)
                }
                // Declared after the Column, so it is drawn on top of the button; the 43 dp
                // horizontal padding moves it in from the right edge, past the button's 24 dp
                // margin.
                Badge(Modifier.padding(horizontal = 43.dp).align(Alignment.TopEnd))
            }
            Spacer(Modifier.height(10.dp))
            Variant(R.string.payOnce, R.string.allStars_subscribeOnceHead, action = onClickFreeTrial)
        }
    }
}

/**
 * title and message are string resource ids, resolved with stringResource during composition; zero
 * elevation plus a 1 dp gray border makes the button look like a flat card.
 */
@Composable
private fun Variant(
    title: Int,
    message: Int,
    action: () -> Unit,
) = Button(
    onClick = action,
    modifier = Modifier.padding(horizontal = 24.dp).fillMaxWidth(),
    elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
    shape = RoundedCornerShape(2.dp),
    border = BorderStroke(1.dp, grayD4Color),
    colors = ButtonDefaults.buttonColors(
        backgroundColor = whiteColor,
        contentColor = mainTextColor,
    ),
    contentPadding = PaddingValues(15.dp),
) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        DefaultBoldText(
            stringResource(title),
            fontSize = 16.sp,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center,
            lineHeight = 16.sp,
        )
        Spacer(Modifier.height(8.dp))
        DefaultRegularText(
            stringResource(message),
            fontSize = 14.sp,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center,
            lineHeight = 16.8.sp,
        )
    }
}

/**
 * The caller's modifier positions the badge; background comes before padding, so the dark fill
 * also covers the 10 by 5 dp inner margin around the icon and text.
 */
@Composable
private fun Badge(modifier: Modifier) = Row(
    modifier
        .background(
            shape = RoundedCornerShape(2.dp),
            color = mainTextColor
        ).padding(horizontal = 10.dp, vertical = 5.dp),
    verticalAlignment = Alignment.CenterVertically
) {
    // A null contentDescription marks the icon as decorative, and the white tint keeps it visible
    // on the mainTextColor fill.
    Icon(painterResource(2131231355), contentDescription = null, tint = whiteColor)
    Spacer(Modifier.width(5.dp))
    DefaultRegularText(stringResource(R.string.wellBeBest), color = whiteColor)
}
