/*
 * Renders one full-width clickable row for a friend: a round 40dp avatar loaded asynchronously,
 * the nickname, and a right arrow pushed to the far end. Tapping anywhere on the row calls the
 * given action. A preview shows the row with a fake friend and a no-op action.
 */
package com.valbelia.stretchit.app.activities.views

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImage

import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.dataset.Friend
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.DefaultTextButton
import com.valbelia.stretchit.ui.compose.mainTextColor

@Composable
fun FriendItemView(
    friend: Friend,
    action: () -> Unit
) {
    DefaultTextButton(
        onClick = action,
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 24.dp),
    ) {
        val painterPlaceholder = painterResource(id = R.drawable.ic_avatar_placeholder)
        // One placeholder painter serves for both loading and error, so a missing or failed avatar
        // still shows it; the 256 square variant is the one requested.
        AsyncImage(
            model = friend.avatarUrls?.s3square256,
            error = painterPlaceholder,
            placeholder = painterPlaceholder,
            contentDescription = "${friend.nickname}'s avatar",
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
        )
        Spacer(modifier = Modifier.width(10.dp))
        DefaultRegularText(
            friend.nickname,
            fontSize = 16.sp,
            letterSpacing = 0.sp,
        )
        // Weight 1 takes all remaining row width and pushes the arrow to the trailing edge, which
        // needs the button content to run in a row scope.
        Spacer(modifier = Modifier.weight(1f))
        Icon(
            painter = painterResource(id = R.drawable.ic_right_arrow_white),
            contentDescription = friend.nickname,
            tint = mainTextColor,
        )
    }
}

@Composable
@Preview
private fun Preview_FriendItemView() {
    FriendItemView(
        friend = Friend.getFake(),
        action = { }
    )
}
