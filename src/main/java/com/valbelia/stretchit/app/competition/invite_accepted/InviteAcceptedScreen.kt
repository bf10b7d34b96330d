/*
 * Shows a panel, with rounded top corners, saying that invited members accepted, with overlapping
 * avatars and a message chosen by how many members there are. AvatarView draws one ringed,
 * circular avatar at a horizontal offset inside the caller's Box. InviteAcceptedScreen stacks two
 * of these plus a "+N" badge when there are more than two members. The same size rules pick both
 * the avatars and the text, so image and message stay in step. The close icon and the OK button
 * both call the same close callback, so the caller decides how the panel is dismissed.
 */
package com.valbelia.stretchit.app.competition.invite_accepted

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.mainTextColor
import com.valbelia.stretchit.ui.compose.whiteColor

/**
 * The BoxScope receiver is needed for align(CenterStart), and it lets callers stack several
 * avatars in one Box, each moved right by startPadding dp. The 36dp white circle behind a centred
 * 34dp image leaves a 1dp white border around each avatar.
 */
@Composable
fun BoxScope.AvatarView(imageUrl: String, startPadding: Int) {
    // White ring around the avatar, shifted by startPadding so avatars overlap
    Box(
        modifier = Modifier
            .align(Alignment.CenterStart)
            .padding(start = startPadding.dp)
            .size(36.dp)
            .background(color = whiteColor, shape = CircleShape)
    ) {
        val context = LocalContext.current
        // Crops the decoded image to a circle in ARGB_8888, while the clip on AsyncImage below
        // keeps the placeholder round too.
        val data = ImageRequest.Builder(context)
            .data(imageUrl)
            .transformations(CircleCropTransformation())
            .bitmapConfig(Bitmap.Config.ARGB_8888)
            .build()
        // Both placeholder and error use avatar_mock, so a URL that is still loading or fails to
        // load shows the default avatar.
        AsyncImage(
            model = data,
            contentDescription = null,
            modifier = Modifier
                .size(34.dp)
                .clip(CircleShape)
                .align(Alignment.Center),
            placeholder = painterResource(id = com.valbelia.stretchit.R.drawable.avatar_mock),
            error = painterResource(id = com.valbelia.stretchit.R.drawable.avatar_mock)
        )
    }
}

/**
 * members must hold at least one entry, because an empty list falls into the else branches, which
 * read members[0] and members[1].
 */
@Composable
fun InviteAcceptedScreen(
    members: List<MemberDto>,
    close: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(topStart = 30.dp, topEnd = 30.dp)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(21.dp))
        Row {
            // This weighted spacer takes up the free width, which pushes the close icon to the
            // right edge, 24dp in from the border.
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                painter = painterResource(id = com.valbelia.stretchit.R.drawable.close),
                contentDescription = null,
                modifier = Modifier.clickable(onClick = close)
            )
            Spacer(modifier = Modifier.width(24.dp))
        }
        DefaultBoldText(
            text = stringResource(id = com.valbelia.stretchit.R.string.invite_accepted_title),
            modifier = Modifier.fillMaxWidth(),
            fontSize = 24.sp,
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier.padding(horizontal = 24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row {
                // For example, one member gives a single image, two members give two overlapping
                // avatars, and four members give two avatars plus a "+2" badge.
                when {
                    members.size == 1 -> {
                        // A single member is drawn as a plain 36dp AsyncImage, without the white
                        // ring, the circle crop or the error painter that AvatarView uses.
                        AsyncImage(
                            model = members[0].imageUrl,
                            contentDescription = null,
                            modifier = Modifier.size(36.dp),
                            placeholder = painterResource(id = com.valbelia.stretchit.R.drawable.avatar_mock)
                        )
                    }
                    members.size == 2 -> {
                        Box {
                            AvatarView(members[0].imageUrl, 0)
                            AvatarView(members[1].imageUrl, 20)
                        }
                    }
                    else -> {
                        // The circles sit at offsets of 0, 20 and 40dp and are each 36dp wide, so
                        // each one overlaps the one before it by 16dp. The whole group is 76dp
                        // wide, and later circles are drawn on top.
                        Box {
                            AvatarView(members[0].imageUrl, 0)
                            AvatarView(members[1].imageUrl, 20)
                            // This badge repeats AvatarView's ring layout, but fills the inner
                            // circle with mainTextColor in place of an image.
                            Box(
                                modifier = Modifier
                                    .padding(start = 40.dp)
                                    .size(36.dp)
                                    .background(color = whiteColor, shape = CircleShape)
                                    .align(Alignment.CenterStart)
                            ) {
                                Box(
                                    modifier = Modifier
                                        .size(34.dp)
                                        .background(color = mainTextColor, shape = CircleShape)
                                        .align(Alignment.Center)
                                ) {
                                    // The count leaves out the two avatars already shown, so five
                                    // members give "+3".
                                    DefaultRegularText(
                                        text = "+${members.size.minus(2)}",
                                        modifier = Modifier.align(Alignment.Center),
                                        color = whiteColor,
                                        fontSize = 12.sp,
                                        letterSpacing = 0.24.sp,
                                        textAlign = TextAlign.Center,
                                        lineHeight = 17.sp
                                    )
                                }
                            }
                        }
                    }
                }
            }
            Spacer(modifier = Modifier.width(8.dp))
            // This uses the same size cases as the avatar row, so a two-member list names both
            // members and a longer one names the first two plus a count.
            val inviteAcceptedText = when {
                members.size == 1 -> {
                    stringResource(id = com.valbelia.stretchit.R.string.invite_accepted_1, members[0].name)
                }
                members.size == 2 -> {
                    stringResource(id = com.valbelia.stretchit.R.string.invite_accepted_2, members[0].name, members[1].name)
                }
                else -> {
                    // The format arguments are the first two names and the remaining count, for
                    // example Mia, Alex, 2 for four members.
                    stringResource(
                        id = com.valbelia.stretchit.R.string.invite_accepted_more,
                        members[0].name,
                        members[1].name,
                        members.size - 2
                    )
                }
            }
            DefaultRegularText(
                text = inviteAcceptedText,
                fontSize = 16.sp,
                lineHeight = 22.sp
            )
        }
        Spacer(modifier = Modifier.height(40.dp))
        // The button calls the same close callback as the icon, so both ways of leaving the panel
        // behave the same.
        Button(
            onClick = close,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 24.dp, end = 24.dp, bottom = 24.dp)
                .height(52.dp),
            shape = RoundedCornerShape(2.dp),
            colors = ButtonDefaults.buttonColors(mainTextColor)
        ) {
            DefaultBoldText(
                text = stringResource(id = com.valbelia.stretchit.R.string.ok),
                color = whiteColor
            )
        }
    }
}

@Preview
@Composable
private fun Preview_InviteAcceptedScreen_1() {
    val members = listOf(MemberDto("Alex", ""))
    InviteAcceptedScreen(members, {})
}

@Preview
@Composable
private fun Preview_InviteAcceptedScreen_2() {
    val members = listOf(MemberDto("Mia", ""), MemberDto("Alex", ""))
    InviteAcceptedScreen(members, {})
}

@Preview
@Composable
private fun Preview_InviteAcceptedScreen_3() {
    // Four members take the else branches, which shows the "+2" badge and the invite_accepted_more
    // text.
    val members = listOf(MemberDto("Mia", ""), MemberDto("Alex", ""), MemberDto("Sam", ""), MemberDto("Leo", ""))
    InviteAcceptedScreen(members, {})
}
