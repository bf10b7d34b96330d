/*
 * Draws one tappable card for a competition from a HistoryCompetitionInfo. The card shows the name
 * and a formatted date range on the left and a stack of participant avatars at the right end. The
 * whole card is the content of a DefaultTextButton, so a tap anywhere on it calls openCompetition.
 * The size of the avatar list alone decides how many avatars are drawn and whether a count badge
 * follows them.
 */
package com.valbelia.stretchit.app.competitions_tab.views

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.competition.invite_accepted.AvatarView
import com.valbelia.stretchit.app.home.views.drawColoredShadow
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.DefaultTextButton
import com.valbelia.stretchit.ui.compose.Grey81Color
import com.valbelia.stretchit.ui.compose.MainTextColor
import com.valbelia.stretchit.ui.compose.WhiteColor
import java.util.Date

/**
 * Holds no state of its own: everything shown comes from info, and what a tap does is left to the
 * openCompetition callback.
 */
@Composable
fun HistoryCompetition(info: HistoryCompetitionInfo, openCompetition: () -> Unit) {
    // The modifier adds a 24dp horizontal inset, and contentPadding adds a further 15dp on every
    // side between the button edge and the row.
    DefaultTextButton(
        onClick = openCompetition,
        modifier = Modifier
            .drawColoredShadow(
                color = Color(0x83BDC1CC),
                alpha = 0.25f,
                offsetY = 7.dp,
                offsetX = 0.dp
            )
            .padding(horizontal = 24.dp),
        contentPadding = PaddingValues(15.dp)
    ) {
        // The white background covers only the row's own bounds, which sit inside the button's
        // content padding.
        Row(
            modifier = Modifier.background(WhiteColor),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column {
                DefaultRegularText(
                    text = info.name,
                    fontSize = 16.sp,
                    letterSpacing = 0.32.sp,
                    lineHeight = 22.sp
                )
                // The second line is the date range built by formatCompetitionsDateRange from both
                // dates, set smaller and in grey under the name.
                DefaultRegularText(
                    text = formatCompetitionsDateRange(info.startDate, info.endDate),
                    color = Grey81Color,
                    fontSize = 14.sp,
                    letterSpacing = 0.28.sp,
                    lineHeight = 20.sp
                )
            }
            // The weighted spacer takes all leftover width, so the avatar group stays against the
            // right edge whatever the length of the name.
            Spacer(modifier = Modifier.weight(1f))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Row {
                    // Lists of one to three avatars are drawn one by one. An empty list draws
                    // nothing, and any larger size shows the first three plus a badge counting
                    // the rest.
                    when (info.avatar.size) {
                        1 -> {
                            // A single participant is loaded straight through Coil instead of
                            // AvatarView. The image is circle-cropped and sized to 36dp, and the
                            // default avatar drawable shows as a placeholder while it loads.
                            AsyncImage(
                                model = ImageRequest.Builder(LocalContext.current)
                                    .data(info.avatar[0])
                                    .transformations(CircleCropTransformation())
                                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                                    .build(),
                                contentDescription = null,
                                modifier = Modifier.size(36.dp),
                                placeholder = painterResource(id = R.drawable.ic_default_avatar)
                            )
                        }
                        2 -> {
                            Box {
                                // The avatars overlap: each later one starts 20 further from the
                                // left inside the same Box, and later children draw on top of
                                // earlier ones.
                                AvatarView(imageUrl = info.avatar[0], startPadding = 0)
                                AvatarView(imageUrl = info.avatar[1], startPadding = 20)
                            }
                        }
                        3 -> {
                            Box {
                                AvatarView(imageUrl = info.avatar[0], startPadding = 0)
                                AvatarView(imageUrl = info.avatar[1], startPadding = 20)
                                AvatarView(imageUrl = info.avatar[2], startPadding = 40)
                            }
                        }
                        0 -> {}
                        else -> {
                            // First three avatars plus a badge with the number of the remaining users
                            Box {
                                // These use the same three offsets as the three-avatar branch, so
                                // both layouts match up to the point where the badge begins.
                                AvatarView(imageUrl = info.avatar[0], startPadding = 0)
                                AvatarView(imageUrl = info.avatar[1], startPadding = 20)
                                AvatarView(imageUrl = info.avatar[2], startPadding = 40)
                                // The badge continues the 20-step offset at 60dp. Its 36dp white
                                // circle holds a 34dp dark circle, which leaves a 1dp white ring
                                // on each side.
                                Box(
                                    modifier = Modifier
                                        .padding(start = 60.dp)
                                        .size(36.dp)
                                        .background(
                                            color = WhiteColor,
                                            shape = CircleShape
                                        )
                                        .align(Alignment.CenterStart)
                                ) {
                                    Box(
                                        modifier = Modifier
                                            .size(34.dp)
                                            .background(
                                                color = MainTextColor,
                                                shape = CircleShape
                                            )
                                            .align(Alignment.Center)
                                    ) {
                                        // The count comes from the avatar list, not from
                                        // usersCount. Five URLs give "+2" and four give "+1",
                                        // because three are already drawn.
                                        val stringToShow = "+" + (info.avatar.size - 3)
                                        DefaultRegularText(
                                            text = stringToShow, modifier = Modifier
                                                .align(Alignment.Center),
                                            fontSize = 12.sp,
                                            color = WhiteColor,
                                            lineHeight = 17.sp,
                                            letterSpacing = 0.24.sp,
                                            textAlign = TextAlign.Center
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * The preview passes an empty avatar list, so it takes the 0 branch and shows only the name and
 * dates.
 */
@Preview(showBackground = true)
@Composable
private fun Preview_HistoryCompetition() {
    HistoryCompetition(
        HistoryCompetitionInfo(
            name = "Alex Sample", avatar = emptyList(), usersCount = 3008,
            competitionId = "vix", startDate = Date(), endDate = Date()
        ),
        {}
    )
}
