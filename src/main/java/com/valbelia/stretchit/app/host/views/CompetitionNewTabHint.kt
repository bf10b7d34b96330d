/*
 * Draws a competition invitation card: a white rounded panel holding an award icon with a
 * headline, a line of body text and a button, with a decorative image below it shifted toward the
 * right edge. The button is the only interactive element and calls onClick. By default onClick
 * does nothing, so the button has no effect unless the caller passes a handler.
 */
package com.valbelia.stretchit.app.host.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.mainTextColor
import com.valbelia.stretchit.ui.compose.whiteColor

@Composable
fun CompetitionNewTabHint(
    onClick: () -> Unit = {},
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            Modifier
                .background(whiteColor, RoundedCornerShape(15))
                .padding(24.dp, 20.dp)
                .fillMaxWidth(),
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon has a null content description, so screen readers skip it; the tint
                // recolours the drawable to the main text colour.
                Icon(
                    painter = painterResource(R.drawable.award_ic),
                    null,
                    modifier = Modifier.size(36.dp),
                    tint = mainTextColor
                )
                Spacer(Modifier.width(7.dp))
                DefaultBoldText(
                    text = stringResource(R.string.join_to_exciting),
                    fontSize = 24.sp
                )
            }
            Spacer(Modifier.height(10.dp))
            DefaultRegularText(
                text = stringResource(R.string.learn_a_new_skill),
                fontSize = 16.sp,
                lineHeight = 22.sp
            )
            Spacer(Modifier.height(10.dp))
            ActionButton(
                label = R.string.view_competitions_title,
                enabled = true,
                onClick = onClick
            )
        }
        // Weights 4 and 1 split the row's width, so the image gets one fifth of it and the spacer
        // pushes it to the right.
        Row {
            Spacer(Modifier.weight(4f))
            Image(
                painter = painterResource(R.drawable.messages),
                contentDescription = null,
                modifier = Modifier.weight(1f)
            )
        }
    }

}
