/*
 * Renders one competition as a tappable card, or passes an ended competition that includes the
 * current user to CompletedLeaderboard instead. ActiveCompetition reads a CompetitionInfo and lays
 * out a title row, a podium of up to three MemberView columns, an extra MeOutsiderView row when
 * the current user ranks fourth or lower, and rows for dates and participants. The order of the
 * members list is the ranking: index 0 is first place. Every click goes to a lambda from the
 * caller, and the card keeps no state of its own. The two Date extensions at the end shift a Date
 * by the device's zone offset, and the date checks run on their result.
 */
package com.valbelia.stretchit.app.competitions_tab.views

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Share
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.home.views.drawColoredShadow
import com.valbelia.stretchit.core_lib.dataset.competition.CompetitionType
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.DefaultTextButton
import com.valbelia.stretchit.ui.compose.GrayD4Color
import com.valbelia.stretchit.ui.compose.Grey81Color
import com.valbelia.stretchit.ui.compose.GreyF9Color
import com.valbelia.stretchit.ui.compose.WhiteColor
import com.valbelia.stretchit.utils.formatCount
import java.util.Date

@Composable
fun ActiveCompetition(
    info: CompetitionInfo,
    openCompetition: () -> Unit,
    copyInviteLink: () -> Unit,
    shareInvite: () -> Unit,
    openPoints: () -> Unit,
) {
    // Ended means the shifted end date is before the current moment. compareTo returns a negative
    // number only when the receiver is earlier than its argument.
    val isOld = info.endDate.toDate().compareTo(Date()) < 0
    // Without the current user in members, an ended competition keeps this card, which then
    // shows 'Completed' in place of the date range.
    val me = info.members.firstOrNull { it.isMe }
    // The early return needs both conditions. The second argument passed to CompletedLeaderboard
    // is always false from this call.
    if (isOld && me != null) {
        CompletedLeaderboard(info, false, me)
        return
    }

    // The whole card body is one button, and a tap anywhere on it calls openCompetition.
    DefaultTextButton(
        openCompetition,
        Modifier
            .drawColoredShadow(Color(0x83BDC1CC), alpha = 0.25f, offsetY = 7.dp, offsetX = 0.dp)
            .padding(horizontal = 24.dp),
        false,
        contentPadding = PaddingValues(15.dp),
    ) {
        Column(modifier = Modifier
            .background(WhiteColor)
            .fillMaxWidth()) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the name all width the icons don't use, so a long name is cut
                // with an ellipsis on one line and the buttons stay at the end of the row.
                DefaultBoldText(
                    text = info.name,
                    modifier = Modifier.weight(1f),
                    fontSize = 18.sp,
                    letterSpacing = 0.sp,
                    lineHeight = 21.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                // Only non-company competitions get the share and invite-link buttons. For a
                // company competition the title row holds just the name.
                if (info.type != CompetitionType.company) {
                    IconButton(
                        onClick = shareInvite,
                        modifier = Modifier
                            .background(GreyF9Color, CircleShape)
                            .size(32.dp),
                    ) {
                        Icon(Icons.Default.Share, contentDescription = null)
                    }
                    Spacer(modifier = Modifier.width(15.dp))
                    IconButton(
                        onClick = copyInviteLink,
                        modifier = Modifier
                            .background(GreyF9Color, CircleShape)
                            .size(32.dp),
                    ) {
                        Icon(Icons.Default.Add, contentDescription = null)
                    }
                }
            }
            Spacer(modifier = Modifier.height(15.dp))

            // Podium: the leader is placed in the middle when there are three or more members
            Row {
                // List index maps to podium position. With two members they appear left to right
                // as index 0 then index 1.
                when (info.members.size) {
                    1 -> {
                        Spacer(modifier = Modifier.weight(1f))
                        MemberView(member = info.members[0], 1, openPoints)
                        Spacer(modifier = Modifier.weight(1f))
                    }
                    2 -> {
                        Spacer(modifier = Modifier.weight(1f))
                        MemberView(member = info.members[0], 1, openPoints)
                        Spacer(modifier = Modifier.width(30.dp))
                        MemberView(member = info.members[1], 2, openPoints)
                        Spacer(modifier = Modifier.weight(1f))
                    }
                    else -> {
                        // With three or more members, the screen order is index 1, 0, 2 with
                        // positions 2, 1, 3. Members from index 3 on are not drawn on the podium.
                        Spacer(modifier = Modifier.weight(1f))
                        MemberView(member = info.members[1], 2, openPoints)
                        Spacer(modifier = Modifier.width(30.dp))
                        MemberView(member = info.members[0], 1, openPoints)
                        Spacer(modifier = Modifier.width(30.dp))
                        MemberView(member = info.members[2], 3, openPoints)
                        Spacer(modifier = Modifier.weight(1f))
                    }
                }
            }

            // indexOfFirst returns -1 when no member is the current user, so the extra row is
            // skipped. Indexes 0 to 2 are also skipped because the user is already on the podium.
            // Example: a user at index 5 gives 5 > 2, so the row is shown.
            val groupRank = info.members.indexOfFirst { it.isMe }
            if (groupRank > 2) {
                Spacer(modifier = Modifier.height(15.dp))
                // first() cannot fail here, because groupRank > 2 proves that a matching member
                // exists.
                MeOutsiderView(me = info.members.first { it.isMe }, openPoints)
            }
            Spacer(modifier = Modifier.height(15.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_calendar),
                    contentDescription = stringResource(id = R.string.dates),
                    tint = Grey81Color,
                )
                Spacer(modifier = Modifier.width(8.dp))
                // Both dates go through the same toDate shift used for isOld, so the range text
                // and the ended check agree.
                val startDate = info.startDate.toDate()
                val endDdate = info.endDate.toDate()

                // This compares the toDate() copy with now, the same value used for isOld and for
                // the range text.
                val date = if (endDdate.compareTo(Date()) < 0) {
                    stringResource(id = R.string.completed)
                } else {
                    formatCompetitionsDateRange(startDate, endDdate)
                }
                DefaultRegularText(
                    text = date,
                    color = Grey81Color,
                    fontSize = 14.sp,
                    letterSpacing = 0.28.sp,
                    lineHeight = 20.sp,
                )
            }

            Spacer(modifier = Modifier.height(8.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_participants),
                    contentDescription = stringResource(id = R.string.participants),
                    tint = Grey81Color,
                )
                Spacer(modifier = Modifier.width(8.dp))
                DefaultRegularText(
                    text = if (info.members.size == 1 && info.members.first().isMe) stringResource(id = R.string.you_ll_be_in_charge) else (stringResource(id = R.string.participants) + ": " + formatCount(info.userCount)),
                    color = Grey81Color,
                    fontSize = 14.sp,
                    letterSpacing = 0.28.sp,
                    lineHeight = 20.sp,
                )
            }
        }
    }
}

/**
 * Draws me.rate as a badge. Counts above 99 get a pill with rounded corners that widens with the
 * text. Smaller counts get a circle. Example: 150 gives the pill and 7 gives the circle. Both
 * forms are offset 24dp to the right.
 */
@Composable
private fun BadgeView(count: Int) {
    if (count > 99) {
        val number = formatCount(count)
        DefaultRegularText(
            text = number,
            modifier = Modifier
                .offset(x = 24.dp)
                .background(WhiteColor, shape = RoundedCornerShape(20.dp))
                .border(1.dp, GrayD4Color, RoundedCornerShape(20.dp))
                .padding(horizontal = 6.dp, vertical = 4.dp),
            fontSize = 12.sp,
            letterSpacing = 0.sp,
            textAlign = TextAlign.Center,
            lineHeight = 15.sp,
        )
    } else {
        // wrapContentSize, aspectRatio(1f) and the 28dp minimum together keep the box square, so
        // the CircleShape background and border form a circle around the number.
        Box(modifier = Modifier
            .offset(x = 24.dp)
            .wrapContentSize()
            .aspectRatio(1f)
            .sizeIn(minWidth = 28.dp, minHeight = 28.dp)
            .background(WhiteColor, shape = CircleShape)
            .border(1.dp, GrayD4Color, CircleShape)) {
            val number = formatCount(count)
            DefaultRegularText(
                text = number,
                modifier = Modifier
                    .align(Alignment.Center)
                    .padding(4.dp),
                fontSize = 14.sp,
                letterSpacing = 0.sp,
                textAlign = TextAlign.Center,
                lineHeight = 17.sp,
            )
        }
    }
}

/**
 * Shows the current user below the podium when they rank outside the top three. It has a small
 * avatar, the name, the points with a tappable icon that calls openPoints, and BadgeView laid over
 * the avatar.
 */
@Composable
fun MeOutsiderView(me: Member, openPoints: () -> Unit) {
    Box {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // A 50dp box holds a 40dp avatar pinned to bottom-start. This leaves 10dp of room
            // above the avatar where the badge overlaps it.
            Box(modifier = Modifier.size(50.dp)) {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(me.avatar)
                        .crossfade(true)
                        .transformations(CircleCropTransformation())
                        .bitmapConfig(Bitmap.Config.ARGB_8888)
                        .build(),
                    contentDescription = me.name,
                    modifier = Modifier
                        .size(40.dp)
                        .align(Alignment.BottomStart),
                    placeholder = painterResource(id = R.drawable.avatar_blank),
                    error = painterResource(id = R.drawable.avatar_blank),
                )
            }
            // The 12dp top padding lowers the name and points to line up with the avatar, which
            // sits at the bottom of its box.
            Row(
                modifier = Modifier.padding(top = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                DefaultRegularText(text = me.name, fontSize = 16.sp, letterSpacing = 0.sp, lineHeight = 22.sp)
                Spacer(modifier = Modifier.weight(1f))
                // Points are shown here with toString, while the podium formats them with
                // formatCount.
                DefaultRegularText(
                    text = me.points.toString(),
                    color = Grey81Color,
                    fontSize = 14.sp,
                    letterSpacing = 0.sp,
                    lineHeight = 20.sp,
                )
                Spacer(modifier = Modifier.width(2.dp))
                Icon(
                    painter = painterResource(id = R.drawable.i_points),
                    contentDescription = null,
                    modifier = Modifier
                        .size(18.dp)
                        .clickable(onClick = openPoints),
                    tint = Grey81Color,
                )
            }
        }
        // BadgeView comes after the Row inside the outer Box, so it is drawn on top of the row and
        // overlaps the avatar area through its 24dp offset.
        BadgeView(count = me.rate)
    }
}

/**
 * Draws one podium column for position 1, 2 or 3. The top spacer and the box heights are paired so
 * that every column is 95dp tall above the name: 0 + 95, 17 + 78 and 20 + 75. Names and points
 * therefore line up across the columns, while the leader's avatar is larger.
 */
@Composable
private fun MemberView(member: Member, position: Int, openPoints: () -> Unit) {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(modifier = Modifier.height(
            when (position) {
                1 -> 0.dp
                2 -> 17.dp
                else -> 20.dp
            }))
        Box(modifier = Modifier.height(
            when (position) {
                1 -> 95.dp
                2 -> 78.dp
                else -> 75.dp
            })) {
            // The avatar sits at the bottom-center of its box and the cup image at the top-end, so
            // the cup overlaps the avatar's upper corner. If loading fails, the blank avatar
            // drawable is shown.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(member.avatar)
                    .transformations(CircleCropTransformation())
                    .crossfade(true)
                    .bitmapConfig(Bitmap.Config.ARGB_8888)
                    .build(),
                contentDescription = member.name,
                modifier = Modifier
                    .size(if (position == 1) 90.dp else 70.dp)
                    .align(Alignment.BottomCenter),
                placeholder = painterResource(id = R.drawable.avatar_blank),
                error = painterResource(id = R.drawable.avatar_blank),
            )
            Image(
                painter = painterResource(id = R.drawable.i_award),
                contentDescription = "cup",
                modifier = Modifier
                    .size(
                        when (position) {
                            1 -> 40.dp
                            2 -> 36.dp
                            else -> 28.dp
                        })
                    .align(Alignment.TopEnd),
            )
        }
        Spacer(modifier = Modifier.height(8.dp))
        DefaultRegularText(
            text = member.name,
            modifier = Modifier.widthIn(max = if (position == 1) 90.dp else 70.dp),
            fontSize = 16.sp,
            letterSpacing = 0.28.sp,
            lineHeight = 22.4.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            DefaultRegularText(
                text = formatCount(member.points),
                color = Grey81Color,
                fontSize = 14.sp,
                letterSpacing = 0.28.sp,
                lineHeight = 20.sp,
            )
            Spacer(modifier = Modifier.width(2.dp))
            // Only the small points icon is clickable. Tapping the number beside it does nothing.
            Icon(
                painter = painterResource(id = R.drawable.i_points_dark),
                contentDescription = "points",
                modifier = Modifier
                    .size(18.dp)
                    .clickable(onClick = openPoints),
                tint = Grey81Color,
            )
        }
    }
}

@Preview
@Composable
private fun PreviewActiveCompetition1() {
    // The lorem-ipsum text is just filler for the first CompetitionInfo argument in the preview.
    val image = LoremIpsum(20).values.first()
    val startDate = Date()
    val endDate = Date()
    // A single member who is the current user gives a one-column podium and the in-charge text in
    // the participants row.
    val members = listOf(
        Member(
            true, "Alice wefwefwe we wefwe", rate = 0, avatar = "avatar", points = 100),
    )
    val competition =
        CompetitionInfo(image, 8888, startDate, endDate, members, "", "", CompetitionType.user)
    ActiveCompetition(competition, openCompetition = {}, copyInviteLink = {}, shareInvite = {}, openPoints = {})
}

@Preview
@Composable
private fun PreviewActiveCompetition2() {
    val image = LoremIpsum(20).values.first()
    val startDate = Date()
    val endDate = Date()
    // With two members the podium takes the two-member branch, and the participants row shows the
    // count label because the list has more than one member.
    val members = listOf(
        Member(
            true, "Alice wefwefwe we wefwe", rate = 0, avatar = "avatar", points = 100),
        Member(false, "Jamie", rate = 0, avatar = "avatar", points = 100),
    )
    val competition =
        CompetitionInfo(image, 8888, startDate, endDate, members, "", "", CompetitionType.user)
    ActiveCompetition(competition, openCompetition = {}, copyInviteLink = {}, shareInvite = {}, openPoints = {})
}

/**
 * The current user is last of six, at index 5, so the outsider row appears and its badge shows the
 * rate passed as me. The company type hides the share buttons. Alice's rate of 1110 is not shown,
 * because only the outsider row has a badge.
 */
@Preview
@Composable
private fun PreviewActiveCompetition3(
    me: Int,
) {
    val image = LoremIpsum(20).values.first()
    val startDate = Date()
    val endDate = Date()
    val members = listOf(
        Member(false, "Alice", rate = 1110, avatar = "avatar", points = 100),
        Member(false, "Jamie", rate = 0, avatar = "avatar", points = 100),
        Member(false, "Woker", rate = 0, avatar = "avatar", points = 100),
        Member(false, "Woker", rate = 0, avatar = "avatar", points = 100),
        Member(false, "Alice wefwefwe we wefwe", rate = 0, avatar = "avatar", points = 100),
        Member(true, "Me", rate = me, avatar = "avatar", points = 100),
    )
    val competition = CompetitionInfo(image,
        8888,
        startDate,
        endDate,
        members,
        "",
        "",
        CompetitionType.company)
    ActiveCompetition(competition, openCompetition = {}, copyInviteLink = {}, shareInvite = {}, openPoints = {})
}

// Shifts the date by the device's time zone offset
fun Date.fromUTCDate(): Date {
    // timezoneOffset is UTC minus local time in minutes, so multiplying by -60000 gives local
    // minus UTC in milliseconds. Example: in UTC+2 it is -120, which gives +7,200,000 ms, a shift
    // of two hours forward.
    val offset = timezoneOffset * -60000
    return Date(time + offset)
}

// Shifts the date by the device's time zone offset
fun Date.toDate(): Date {
    // Uses the same arithmetic as fromUTCDate and returns a new Date, leaving the receiver
    // unchanged. ActiveCompetition calls this for both start and end dates.
    val offset = timezoneOffset * -60000
    return Date(time + offset)
}
