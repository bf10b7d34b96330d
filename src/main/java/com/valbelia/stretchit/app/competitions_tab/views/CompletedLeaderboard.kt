/*
 * Draws a card with the current user's result in a finished competition. It shows the competition
 * name, the user's avatar and place, the non-zero points, minutes and classes rows, a date or
 * ended line, and a member line. CompletedLeaderboard lays the card out inside a
 * DefaultTextButton. It hands the avatar and a place counter to Me, and each result row to
 * ResultItem. When animated, the counter starts at the info's user count, and a one-time effect
 * then sets it to the user's rate, so AnimatedCounter moves from that total to the real place.
 */
package com.valbelia.stretchit.app.competitions_tab.views

import android.graphics.Bitmap
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.competition.history_competition_details.AnimatedCounter
import com.valbelia.stretchit.app.home.views.drawColoredShadow
import com.valbelia.stretchit.core_lib.dataset.competition.CompetitionType
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.DefaultTextButton
import com.valbelia.stretchit.ui.compose.grayD4Color
import com.valbelia.stretchit.ui.compose.grey81Color
import com.valbelia.stretchit.ui.compose.whiteColor
import com.valbelia.stretchit.utils.formatCount
import java.util.Date

@Composable
fun CompletedLeaderboard(
    info: CompetitionInfo,
    isAnimated: Boolean,
    me: Member,
) {
    // The button is given an empty click handler, so tapping the card does nothing; it keeps the
    // button styling and the colored shadow.
    DefaultTextButton(
        onClick = { },
        Modifier
            .drawColoredShadow(Color(0x83BDC1CC), 0.25f, offsetY = 7.dp, offsetX = 0.dp)
            .padding(horizontal = 24.dp),
        false,
        contentPadding = PaddingValues(15.dp),
        content = {
            Column(
                Modifier
                    .background(whiteColor)
                    .fillMaxWidth()
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Weight 1f gives the name all the row's width, so a long name is cut to one
                    // line and ends in an ellipsis instead of pushing the row wider.
                    DefaultBoldText(
                        text = info.name,
                        modifier = Modifier.weight(1f),
                        fontSize = 18.sp,
                        letterSpacing = 0.sp,
                        lineHeight = 21.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                }
                Spacer(modifier = Modifier.height(15.dp))
                // The state is remembered with no keys, so its first value is kept across
                // recompositions; later changes to isAnimated or me do not reset it.
                var counterValue by
                    remember {
                        // Example: animated, with a user count of 8888 and a rate of 111, the
                        // counter starts at 8888; not animated, it starts directly at 111.
                        mutableIntStateOf(if (!isAnimated) me.rate else info.userCount)
                    }

                // The two equal-weight spacers split the free width, which centers the avatar
                // column in the card.
                Row {
                    Spacer(modifier = Modifier.weight(1f))
                    Me(me.avatar, counterValue)
                    Spacer(modifier = Modifier.weight(1f))
                }

                // A Unit key makes this run once when the card enters composition. That is after
                // the first frame has shown the starting value, so the counter change can animate.
                LaunchedEffect(Unit) {
                    if (isAnimated) {
                        counterValue = me.rate
                    }
                }

                // Zero values become null so their rows are dropped below. For example, 0 points,
                // 150 minutes and 10 classes give only the minutes and classes rows.
                val points = me.points.takeIf { it != 0 }
                val minutes = me.minutes.takeIf { it != 0 }
                val classes = me.classes.takeIf { it != 0 }
                // Each entry pairs a label resource with its display text; minutes get the
                // localized min suffix, and points go through formatCount.
                val res = listOf(
                    R.string.points to points?.let { formatCount(it) },
                    R.string.minutes to minutes?.let { "$it ${stringResource(id = R.string.min)}" },
                    R.string.classes to classes?.toString(),
                ).filter { it.second != null }

                // The non-null assertion holds because the filter above removed null texts. A
                // divider goes only between rows: one row gives no divider, and all zeros give no
                // rows at all.
                res.forEachIndexed { index, item ->
                    ResultItem(item.first, item.second!!)
                    if (index != res.lastIndex) Divider(color = grayD4Color)

                }

                Spacer(modifier = Modifier.height(15.dp))

                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    Icon(
                        painter = painterResource(id = R.drawable.ic_calendar),
                        contentDescription = stringResource(id = R.string.date),
                        tint = grey81Color
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    val startDt = info.startDate.toDate()
                    val endDt = info.endDate.toDate()
                    // The end date is compared with the current time only when this composes. An
                    // end equal to now still shows the range, and the label does not switch on its
                    // own when the end passes while the card is shown.
                    val endedLabel = if (endDt < Date()) {
                        stringResource(id = R.string.ended)

                    } else {
                        formatCompetitionsDateRange(startDt, endDt)
                    }
                    DefaultRegularText(
                        text = endedLabel,
                        color = grey81Color,
                        fontSize = 14.sp,
                        letterSpacing = 0.28.sp,
                        lineHeight = 20.sp,
                    )
                }

                Spacer(modifier = Modifier.height(8.dp))

                Row(
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_users),
                        contentDescription = stringResource(id = R.string.users),
                        tint = grey81Color
                    )
                    Spacer(modifier = Modifier.width(8.dp))

                    // The just-me text needs exactly one member who is the user; an empty list
                    // falls through to the count without calling first(). The count comes from
                    // userCount, not from the size of the members list, so the two can differ.
                    val membersText =
                        if (info.members.size == 1 && info.members.first().isMe) stringResource(R.string.just_me)
                        else "${stringResource(R.string.users)}: ${formatCount(info.userCount)}"

                    DefaultRegularText(
                        text = membersText,
                        color = grey81Color,
                        fontSize = 14.sp,
                        letterSpacing = 0.28.sp,
                        lineHeight = 20.sp,
                    )
                }

            }
        })

}

@Composable
private fun Me(avatar: String, count: Int) {
    Column(
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Coil loads the avatar URL, crops it to a circle and decodes it as a full ARGB_8888
        // bitmap. The same drawable stands in while loading and on failure.
        AsyncImage(
            model = ImageRequest
                .Builder(LocalContext.current)
                .data(avatar)
                .transformations(CircleCropTransformation())
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build(),
            contentDescription = null,
            modifier = Modifier
                .size(90.dp),
            placeholder = painterResource(id = R.drawable.ic_avatar),
            error = painterResource(id = R.drawable.ic_avatar),
        )
        Spacer(modifier = Modifier.height(10.dp))
        DefaultRegularText(
            text = stringResource(id = R.string.your_place),
            fontSize = 16.sp,
            letterSpacing = 0.sp,
            lineHeight = 22.sp,
        )

        // The count is passed straight through, so any animation of the place comes from
        // AnimatedCounter reacting to a changed count.
        AnimatedCounter(count = count)
    }


}

/**
 * Start and end are both set to the moment of creation, so the date line shows either the ended
 * label or a zero-length range. The six-member list shows the users count line, and isAnimated
 * true starts the counter at the user count.
 */
@Preview
@Composable
private fun Preview_CompletedLeaderboard() {
    val startDate = Date()
    val endDate = Date()
    CompletedLeaderboard(
        info = CompetitionInfo(
            "STRETCHIT Competition", 8888, startDate, endDate,
            members = listOf(
                Member(
                    false,
                    "Alice",
                    1110,
                    "avatar",
                    100
                ),
                Member(
                    false,
                    "Jamie",
                    0,
                    "avatar",
                    100
                ),
                Member(
                    false,
                    "Alice",
                    0,
                    "avatar",
                    100
                ),
                Member(
                    false,
                    "Alice",
                    0,
                    "avatar",
                    100
                ),
                Member(
                    false,
                    "Alice Me",
                    0,
                    "avatar",
                    100,
                    10, 150
                ),
                Member(
                    true,
                    "Me",
                    111,
                    "avatar",
                    100
                )
            ),
            "",
            "",
            CompetitionType.company,
        ),
        isAnimated = true,
        me = Member(
            true,
            "Me",
            111,
            "avatar",
            100
        )
    )
}

/**
 * Draws one result line with the label on the left and the bold value on the right. The uneven
 * padding of 13 dp above and 4 dp below leaves room above each row for the divider drawn between
 * rows.
 */
@Composable
fun ResultItem(@StringRes res: Int, value: String) {
    Row(
        Modifier.padding(
            top = 13.dp,
            bottom = 4.dp,
        )
    ) {
        DefaultRegularText(
            text = stringResource(id = res),
            color = grey81Color,
            fontSize = 14.sp,
            letterSpacing = 0.sp,
            lineHeight = 20.sp,
        )
        // The weighted spacer takes all leftover width, which pushes the value to the right edge
        // whatever the label's length.
        Spacer(modifier = Modifier.weight(1f))
        DefaultBoldText(
            text = value,
            fontSize = 18.sp,
            letterSpacing = 0.sp,
            lineHeight = 25.sp,
        )
    }
}
