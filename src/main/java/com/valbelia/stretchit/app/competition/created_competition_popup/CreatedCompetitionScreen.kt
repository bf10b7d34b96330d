/*
 * Shows a white panel with a title, an instruction line, an invite link in an outlined text field,
 * a Copy action, a Share button and a close icon. The screen holds no state and does no work
 * itself. Closing, copying and sharing each go straight to the caller's lambdas. The link field
 * only displays inviteUrl as given. A private ShareButton draws the share action, and a preview
 * renders the screen with placeholder values and empty callbacks.
 */
package com.valbelia.stretchit.app.competition.created_competition_popup

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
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
import com.valbelia.stretchit.ui.compose.grey81Color
import com.valbelia.stretchit.ui.compose.mainTextColor

@Composable
fun CreatedCompetitionScreen(
    inviteUrl: String,
    share: () -> Unit,
    copy: () -> Unit,
    close: () -> Unit
) {
    // Only the two top corners are rounded, with a 30dp radius. The bottom edge stays square.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, shape = RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(21.dp))
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weighted spacer takes up all the row's free width. This pushes the close icon to
            // the right, with the 24dp spacer after it as the margin from the edge.
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                painter = painterResource(id = R.drawable.ic_close),
                contentDescription = null,
                modifier = Modifier.clickable(onClick = close)
            )
            Spacer(modifier = Modifier.width(24.dp))
        }
        DefaultBoldText(
            text = stringResource(id = R.string.created),
            fontSize = 24.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth()
        )
        Spacer(modifier = Modifier.height(16.dp))
        DefaultRegularText(
            text = stringResource(id = R.string.invite_people_by_sharing_this_link),
            fontSize = 16.sp,
            lineHeight = 22.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 24.dp)
        )
        Spacer(modifier = Modifier.height(31.dp))
        // onValueChange drops every edit, so the field keeps showing inviteUrl until the caller
        // passes a new value. Kotlin accepts the two unnamed booleans here only because they sit
        // in the positions of the two parameters right after modifier in DefaultOutlineTextField's
        // signature.
        DefaultOutlineTextField(
            value = inviteUrl,
            placeholder = R.string.Url,
            modifier = Modifier
                .padding(horizontal = 24.dp),
            false,
            true,
            trailingIcon = @Composable {
                // Tapping the Copy label only calls copy. Any clipboard work is up to the caller.
                IconButton(
                    onClick = copy
                ) {
                    DefaultRegularText(
                        text = "Copy",
                        fontSize = 12.sp
                    )
                }
            },
            onValueChange = {}
        )
        Spacer(modifier = Modifier.height(16.dp))
        // The button uses the same 24dp side padding as the link field, so their left and right
        // edges line up.
        ShareButton(
            modifier = Modifier
                .padding(horizontal = 24.dp),
            share = share
        )
        Spacer(modifier = Modifier.height(24.dp))
    }
}

@Preview(showSystemUi = true)
@Composable
private fun Preview_CreatedCompetitionScreen() {
    // Gives the preview a sample link and no-op callbacks, so the layout renders without any real
    // competition data.
    CreatedCompetitionScreen(
        inviteUrl = "valbelia/competition",
        share = {},
        copy = {},
        close = {}
    )
}

@Composable
private fun ShareButton(
    modifier: Modifier = Modifier,
    color: Color = mainTextColor,
    share: () -> Unit,

    ) {
    // The fill colour comes from the color parameter, which defaults to mainTextColor. Zero
    // default elevation draws the button flat, with no shadow.
    Button(
        onClick = share,
        modifier = modifier
            .fillMaxWidth()
            .height(52.dp),
        enabled = true,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        shape = RoundedCornerShape(2.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = color,
            disabledBackgroundColor = grey81Color
        )
    ) {
        DefaultBoldText(
            text = "Share",
            fontSize = 16.sp,
            color = Color.White
        )
    }
}
