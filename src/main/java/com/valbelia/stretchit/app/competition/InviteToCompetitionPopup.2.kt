package com.valbelia.stretchit.app.competition

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultOutlineTextField
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.Grey81Color
import com.valbelia.stretchit.ui.compose.GreyBlueColor
import com.valbelia.stretchit.ui.compose.MainTextColor

/**
 * Stateless sheet: it shows inviteUrl and reports share, copy and close to the caller without
 * handling them itself.
 */
@Composable
fun InviteToCompetitionScreen(
    inviteUrl: String,
    share: () -> Unit,
    copy: () -> Unit,
    close: () -> Unit,
) {

    // Only the top corners are rounded; the bottom edge stays square.
    Column(
        Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp)),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        Spacer(modifier = Modifier.height(21.dp))

        Row(
            Modifier
        ) {
            // The weighted spacer pushes the close icon to the right edge, and the trailing 24.dp
            // matches the horizontal padding used below.
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                painterResource(R.drawable.ic_close_blue),
                null,
                Modifier.clickable(onClick = close)
            )
            Spacer(modifier = Modifier.width(24.dp))
        }

        DefaultBoldText(
            stringResource(R.string.invite_friends_awesome_competition),
            Modifier.fillMaxWidth(),
            fontSize = 24.sp,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(16.dp))

        DefaultRegularText(
            stringResource(R.string.share_this_link_comp),
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
            fontSize = 16.sp,
            textAlign = TextAlign.Center,
            lineHeight = 22.sp
        )

        Spacer(modifier = Modifier.height(31.dp))

        // The field always shows inviteUrl and onValueChange drops every edit, so typing never
        // changes the text even though input is enabled.
        DefaultOutlineTextField(
            inviteUrl,
            label = R.string.votes,
            modifier = Modifier
                .padding(horizontal = 24.dp),
            isError = false,
            inputEnabled = true,
            icon = {
                IconButton(onClick = copy) {
                    // copy receives no argument, so the caller must already hold the URL it
                    // copies.
                    DefaultRegularText(
                        stringResource(R.string.copy),
                        color = GreyBlueColor
                    )
                }
            },
            onValueChange = {}
        )

        Spacer(modifier = Modifier.height(16.dp))

        ShareButton(
            Modifier
                .padding(horizontal = 24.dp),
            onClick = share
        )

        Spacer(modifier = Modifier.height(24.dp))
    }

}

@Composable
private fun ShareButton(modifier: Modifier = Modifier, color: Color = MainTextColor, onClick: () -> Unit) {
    // RoundedCornerShape(2) is a percentage of the shorter side: 2% of the 52.dp height gives
    // corners of about 1.04.dp.
    Button(
        onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(52.dp),
        enabled = true,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        shape = RoundedCornerShape(2),
        colors = ButtonDefaults.buttonColors(backgroundColor = color, disabledBackgroundColor = Grey81Color)
    ) {
        DefaultBoldText(stringResource(id = R.string.share), fontSize = 18.sp)
    }
}


@Preview
@Composable
private fun Preview_InviteToCompetition() {
    // The three positional lambdas are share, copy and close, all no-ops for the preview.
    InviteToCompetitionScreen(
        inviteUrl = "valbelia/competition", {}, {}, {}
    )
}
