/*
 * Draws a competition's current and previous weeks as cards, with one row of progress circles per
 * member. CompetitionWeeks decides which week cards to show, and each CompetitionWeek turns its
 * members into MemberWrapper values through toUI. CompetitionWeekUser then wraps each member's
 * circles into as many rows as the measured width allows. In toUI, a member's number sets how many
 * circles they get, and their black and done counts set each circle's state. The current user is
 * marked by comparing userId with meId, and is labelled "Me" until it is shown as a localized
 * string.
 */
package com.valbelia.stretchit.app.competition.views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.home.views.drawColoredShadow
import com.valbelia.stretchit.core_lib.dataset.CompetitionResult
import com.valbelia.stretchit.core_lib.dataset.CompetitionWeek
import com.valbelia.stretchit.core_lib.dataset.Member
import com.valbelia.stretchit.core_lib.dataset.WrapperCompetitionsResult
import com.valbelia.stretchit.ui.compose.DarkColor
import com.valbelia.stretchit.ui.compose.Grey81Color
import com.valbelia.stretchit.ui.compose.ProximanovaFont
import com.valbelia.stretchit.ui.compose.WhiteColor

/**
 * Circle diameter in dp; together with circleSpacerWidth it makes each circle slot 52 dp wide,
 * which the row-wrapping count divides by.
 */
private const val circleSize = 32
private const val circleSpacerWidth = 20
private const val weekPadding = 24
private const val competitionContainerPadding = 24

@Composable
fun Circle(state: CircleState) {
    // Starts hidden and immediately targets visible, so each circle fades in once
    val visibleState = remember {
        MutableTransitionState(false).apply { targetState = true }
    }
    // The exit fade is never triggered here, because the target state is set to visible once and
    // not changed afterwards.
    AnimatedVisibility(
        visibleState = visibleState,
        modifier = Modifier.size(circleSize.dp),
        enter = fadeIn(initialAlpha = 0.2f),
        exit = fadeOut()
    ) {
        // The when covers all three CircleState values, so every state maps to exactly one
        // drawable.
        val icon = when (state) {
            CircleState.None -> R.drawable.ic_disable_event
            CircleState.Completed -> R.drawable.ic_completed_class
            CircleState.Win -> R.drawable.ic_day
        }
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            modifier = Modifier
                .size(circleSize.dp),
            tint = Color.Unspecified
        )
    }
}

@Composable
fun CompetitionWeek(
    isShowDetails: Boolean,
    onDetailsClick: () -> Unit,
    title: String,
    competitionResult: CompetitionWeek,
    isLastInList: Boolean = false,
    meId: Int,
    isMyView: Boolean,
    isShowBottomHint: Boolean = true,
) {

    // Padding is applied before the shadow modifier, so the shadow is drawn inside the padded area
    // and offset 7 dp downward.
    Card(
        modifier = Modifier
            .background(WhiteColor)
            .padding(weekPadding.dp)
            .drawColoredShadow(
                color = Color(0xFFBDC1CC),
                alpha = 0.5f,
                offsetY = 7.dp,
                offsetX = 0.dp,
            ),
    ) {

        Row {
            Spacer(modifier = Modifier.width(competitionContainerPadding.dp))

            Column(
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .background(WhiteColor)
            ) {

                Spacer(modifier = Modifier.height(15.dp))

                Row(verticalAlignment = Alignment.CenterVertically) {
                    var description = title
                    // Only this exact title string is swapped for its localized resource; any
                    // other title is shown as given.
                    if (title == "Weekly Goals") {
                        description = stringResource(id = R.string.weekly_goals)
                    }
                    Text(
                        text = description,
                        fontSize = 16.sp,
                        color = DarkColor,
                        fontFamily = ProximanovaFont,
                        fontWeight = FontWeight.W500
                    )
                    Spacer(modifier = Modifier.weight(1f))
                    if (isShowDetails) {
                        Row(
                            modifier = Modifier
                                .clickable {
                                    onDetailsClick()
                                }
                        ) {
                            Text(
                                text = LocalContext.current.getString(R.string.details),
                                fontFamily = ProximanovaFont,
                                color = DarkColor,
                            )
                            Spacer(modifier = Modifier.width(8.dp))
                            Icon(
                                painter = painterResource(id = R.drawable.ic_right_arrow_white),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(18.dp),
                                tint = DarkColor
                            )
                            Spacer(modifier = Modifier.width(9.dp))
                        }
                    }
                }

                // Members are drawn in list order, each as a name followed by wrapped rows of
                // circles.
                competitionResult.members.toUI(meId).forEach {
                    CompetitionWeekUser(member = it)
                }

                // Takes the first member whose userId equals meId; if none matches, the hint below
                // is never shown.
                val currentUserMember = competitionResult.members.find { it.userId == meId }

                currentUserMember?.let { member ->
                    if (member.done != member.number && isMyView && isShowBottomHint) {
                        Text(
                            text = LocalContext.current.getString(R.string.week_competition_hint),
                            fontFamily = ProximanovaFont,
                            color = Grey81Color,
                            modifier = Modifier
                                .padding(
                                    end = 24.dp,
                                )
                        )
                    }
                }

                Spacer(modifier = Modifier.height(15.dp))

            }

            // The trailing horizontal gap is left out for the last card, so only cards that are
            // followed by another get space on their right.
            if (!isLastInList) {
                Spacer(modifier = Modifier.width(competitionContainerPadding.dp))
            }
        }
    }

}

@Composable
private fun CompetitionWeekUser(member: MemberWrapper) {

    // Holds the container width in pixels and starts at 300 until onSizeChanged reports the real
    // width, which triggers recomposition with the new value.
    var circelEmptyContainerWidth by remember { mutableStateOf(300) }
    val density = LocalDensity.current.density

    Column(
        Modifier
            .fillMaxWidth()
    ) {
        Spacer(modifier = Modifier.height(5.dp))
        // "Me" is the literal name that toUI gives to the current user, so it is matched here and
        // replaced by the localized string.
        val description = if (member.name == "Me") {
            stringResource(id = R.string.me)
        } else {
            member.name
        }
        //NAME
        Text(
            text = description,
            color = DarkColor,
            fontFamily = ProximanovaFont,
        )
        Spacer(modifier = Modifier.height(10.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .onSizeChanged { size ->
                    circelEmptyContainerWidth = size.width
                }
        ) {
            val list = member.circles
            // How many circles (with their spacers) fit into one row
            val circleCount = ((circelEmptyContainerWidth.toDouble() / density) / (circleSize + circleSpacerWidth)).toInt()
            // Splits the circles into rows of circleCount; the last row holds the remainder, for
            // example 10 circles at 7 per row give rows of 7 and 3.
            val circleGroups = list.chunked(circleCount)
            circleGroups.forEach { circleGroup ->
                Row {
                    circleGroup.forEachIndexed { index, circle ->
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Circle(state = circle)
                            // A connecting line is drawn only between two neighbouring circles in
                            // the same row that are both non-None. Every other gap, including the
                            // one after a row's last circle, gets a blank spacer of the same
                            // width, so circles stay evenly placed and lines never cross a row
                            // break.
                            if (index != circleGroup.lastIndex &&
                                circle != CircleState.None &&
                                circleGroup[index + 1] != CircleState.None
                            ) {
                                Divider(
                                    Modifier
                                        .width(circleSpacerWidth.dp)
                                        .height(1.dp)
                                        .background(DarkColor)
                                )
                            } else {
                                Spacer(modifier = Modifier.width(circleSpacerWidth.dp))
                            }
                        }
                    }
                }
                Spacer(modifier = Modifier.height(11.dp))
            }
        }
        Spacer(modifier = Modifier.height(10.dp))
    }

}

@Composable
fun CompetitionWeeks(
    isShowDetails: Boolean,
    onDetailsClick: () -> Unit,
    competitionResult: CompetitionResult,
    isShowAsDetails: Boolean = false,
    meId: Int,
    isMyView: Boolean
) {

    Column(
        Modifier.background(WhiteColor)
    ) {

        // The explicit null check is needed because, for a null week, the safe-call chain gives
        // null, and null != 0 is true.
        if (competitionResult.currentWeek != null && competitionResult.currentWeek?.members?.size != 0) {
            CompetitionWeek(
                isShowDetails = isShowDetails,
                onDetailsClick = onDetailsClick,
                title = if (isShowAsDetails) {
                    LocalContext.current.getString(R.string.competition_week_current)
                } else {
                    competitionResult.name
                },
                competitionResult = competitionResult.currentWeek!!,
                meId = meId,
                isMyView = isMyView
            )
        }

        // The gap is added only when both weeks will be drawn, so a single card has no stray
        // spacing.
        if (competitionResult.previousWeek != null &&
            competitionResult.previousWeek?.members?.size != 0 &&
            competitionResult.currentWeek != null &&
            competitionResult.currentWeek?.members?.size != 0
        ) {
            Spacer(modifier = Modifier.height(20.dp))
        }

        if (competitionResult.previousWeek != null && competitionResult.previousWeek?.members?.size != 0) {
            // The previous week never shows the details link and ignores clicks, whatever
            // isShowDetails is.
            CompetitionWeek(
                isShowDetails = false,
                onDetailsClick = { },
                title = if (isShowAsDetails) {
                    LocalContext.current.getString(R.string.competition_week_previous)
                } else {
                    competitionResult.name
                },
                competitionResult = competitionResult.previousWeek!!,
                meId = meId,
                isMyView = isMyView
            )
        }

    }

}

fun List<Member>.toUI(
    meId: Int,
): List<MemberWrapper> {

    // Produces one wrapper per member, in the same order as the input list.
    val list = map { member ->
        val isMe = member.userId == meId
        MemberWrapper(
            name = if (isMe) {
                "Me"
            } else {
                member.name
            },
            circles = (1..member.number).map {
                // black takes priority over done. For example, with number = 5, black = 1 and done
                // = 3, the circles are Win, Completed, Completed, None, None.
                val circleState = if (member.black >= it) {
                    CircleState.Win
                } else {
                    if (member.done >= it) {
                        CircleState.Completed
                    } else {
                        CircleState.None
                    }
                }
                circleState
            }
        )
    }

    return list
}

@Preview
@Composable
fun Preview_CompetitionWeek() {
    // Previews the first competition from the stub data, with the details link shown and user 1
    // treated as the current user.
    CompetitionWeeks(
        isShowDetails = true,
        onDetailsClick = { },
        competitionResult = WrapperCompetitionsResult.stub().competitions.first(),
        meId = 1,
        isMyView = true
    )
}
