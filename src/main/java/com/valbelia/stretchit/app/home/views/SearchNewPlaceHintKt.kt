/*
 * Displays an illustration over a white rounded card that prompts the user to add a location, with
 * a button whose behaviour comes from action. savedPlacesAvailable chooses only the body text: the
 * gyms string when true, or the no-saved-locations string when false. Everything else looks the
 * same in both cases. Defaulting action to an empty lambda lets callers leave out the handler.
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
fun SearchNewPlaceHint(
    savedPlacesAvailable: Boolean,
    action: () -> Unit = {},
) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The weighted spacer takes all the leftover width and the fixed 67 dp spacer sits at the
        // right, so the 180 dp image is pushed right instead of centred. For example, in a 360 dp
        // row the left spacer gets 360 − 180 − 67 = 113 dp.
        Row {
            Spacer(modifier = Modifier.weight(1f))
            Image(
                painter = painterResource(id = R.drawable.ic_program_complete),
                contentDescription = null,
                modifier = Modifier.size(180.dp)
            )
            Spacer(modifier = Modifier.width(67.dp))
        }
        // Background precedes padding, so the white rounded shape also spans the 24 dp and 20 dp
        // insets.
        Column(
            modifier = Modifier
                .background(whiteColor, RoundedCornerShape(15.dp))
                .padding(horizontal = 24.dp, vertical = 20.dp)
                .fillMaxWidth()
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_location),
                    contentDescription = null,
                    modifier = Modifier
                        .size(36.dp),
                    tint = mainTextColor
                )
                Spacer(modifier = Modifier.width(7.dp))
                DefaultBoldText(
                    text = stringResource(id = R.string.add_new_location),
                    fontSize = 24.sp,
                )
            }
            Spacer(modifier = Modifier.height(10.dp))
            DefaultRegularText(
                text = stringResource(id = if (savedPlacesAvailable) R.string.gyms else R.string.you_have_no_saved_locations),
                fontSize = 16.sp,
                lineHeight = 22.sp,
            )
            Spacer(modifier = Modifier.height(10.dp))
            // The button is always enabled, so its only behaviour is the caller's action, which
            // does nothing by default.
            ActionButton(
                label = R.string.choose,
                enabled = true,
                onClick = action
            )
        }
    }
}
