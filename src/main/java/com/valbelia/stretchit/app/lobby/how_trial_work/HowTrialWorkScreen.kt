/*
 * Lays out the trial explanation as a column centered at the top of the screen: a headline, three
 * grey cards, and a button that calls onNextStep. The three cards are each built by the private
 * Section from a string resource for the title, one for the text, and a drawable. Changing Section
 * therefore restyles all three cards at once. Spacing is set by fixed Spacer heights rather than
 * by arrangement.
 */
package com.valbelia.stretchit.app.lobby.how_trial_work

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.greyF9Color

/**
 * With the default no-op onNextStep, the screen can be called with no arguments, and the button
 * then does nothing.
 */
@Composable
fun HowTrialWorkScreen(onNextStep: () -> Unit = {}) {
    // The column is pinned to the top center of a full-screen box, so any height the content
    // leaves unused stays empty below it.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            modifier = Modifier.align(Alignment.TopCenter),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            DefaultBoldText(
                text = stringResource(R.string.how_trial_work_1),
                fontSize = 24.sp,
                textAlign = TextAlign.Center,
                lineHeight = 26.sp
            )

            // The gaps are 20 dp under the headline, 10 dp between cards, and 30 dp above the
            // button.
            Spacer(modifier = Modifier.height(20.dp))

            Section(
                titleRes = R.string.how_trial_work_title_1,
                textRes = R.string.how_trial_work_text_1,
                iconRes = R.drawable.ic_trial_1
            )

            Spacer(modifier = Modifier.height(10.dp))

            Section(
                titleRes = R.string.how_trial_work_title_2,
                textRes = R.string.how_trial_work_text_2,
                iconRes = R.drawable.ic_trial_2
            )

            Spacer(modifier = Modifier.height(10.dp))

            Section(
                titleRes = R.string.how_trial_work_title_3,
                textRes = R.string.how_trial_work_text_3,
                iconRes = R.drawable.ic_trial_3
            )

            Spacer(modifier = Modifier.height(30.dp))

            // enabled is fixed to true, so the button can always be tapped.
            ActionButton(
                label = R.string.lets_go,
                enabled = true,
                modifier = Modifier.padding(horizontal = 24.dp),
                onClick = onNextStep
            )
        }
    }

}

@Composable
private fun Section(
    @StringRes titleRes: Int,
    @StringRes textRes: Int,
    @DrawableRes iconRes: Int
) {
    // The order of the modifiers matters. The outer 24 dp padding insets the card, the background
    // paints only that inset area, and the inner padding spaces the content inside the grey card.
    // For example, on a 360 dp wide screen the card is 312 dp wide and its content gets 282 dp.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .background(greyF9Color, RoundedCornerShape(2.dp))
            .padding(horizontal = 15.dp, vertical = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The icon is decorative, so contentDescription is null and accessibility services skip
        // it.
        Image(
            painter = painterResource(iconRes),
            contentDescription = null
        )

        // There are 15 dp between the icon and the title, and 6 dp between the title and the body
        // text.
        Spacer(modifier = Modifier.height(15.dp))
        DefaultBoldText(
            text = stringResource(titleRes),
            fontSize = 18.sp,
            lineHeight = 22.sp
        )
        Spacer(modifier = Modifier.height(6.dp))
        DefaultRegularText(
            text = stringResource(textRes),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            lineHeight = 21.sp
        )
    }
}
