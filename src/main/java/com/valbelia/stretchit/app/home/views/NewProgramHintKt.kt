/*
 * Shows a centred illustration above a white rounded card that congratulates the user and offers a
 * button to add a new program. The caller supplies the button's behaviour through action. Because
 * action defaults to an empty lambda, the hint can be placed without wiring a handler. The button
 * is always enabled, so tapping it always runs action.
 */
package com.valbelia.stretchit.app.home.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
fun NewProgramHint(
    action: () -> Unit = {}
) {
    // Horizontal centring matters for the 180 dp image, which is usually narrower than the
    // full-width card below it.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_program_complete),
            contentDescription = null,
            modifier = Modifier.size(180.dp)
        )
        // Background comes before padding in the chain, so the white rounded shape also covers the
        // 24 dp and 20 dp insets around the content.
        Column(
            modifier = Modifier
                .background(whiteColor, RoundedCornerShape(15.dp))
                .padding(horizontal = 24.dp, vertical = 20.dp)
                .fillMaxWidth()
        ) {
            Row(
                modifier = Modifier,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With a null content description, accessibility services treat this icon, like
                // the image above, as decorative.
                Icon(
                    painter = painterResource(id = R.drawable.ic_add_plan),
                    contentDescription = null,
                    modifier = Modifier
                        .size(36.dp),
                    tint = mainTextColor
                )
                Spacer(modifier = Modifier.width(7.dp))
                DefaultBoldText(
                    text = stringResource(id = R.string.congradulations),
                    fontSize = 24.sp,
                )
            }
            // One shared value keeps the gaps above and below the message equal at 10 dp.
            val vspace = 10.dp
            Spacer(modifier = Modifier.height(vspace))
            DefaultRegularText(
                text = stringResource(id = R.string.now_you_can_create_a_new_program),
                fontSize = 16.sp,
                lineHeight = 22.sp,
            )
            Spacer(modifier = Modifier.height(vspace))
            // The label is passed as a string resource id rather than as resolved text.
            ActionButton(
                label = R.string.add_new_program,
                enabled = true,
                onClick = action
            )
        }
    }
}
