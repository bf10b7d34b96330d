/*
 * Renders the details of a finished competition from a contract state: a toolbar titled with the
 * leaderboard's short name, then a completed leaderboard built from the ranking. The screen keeps
 * no state of its own. It reads leaderBoard and meId from the state and reports taps only through
 * the action callback, as Close or CloseToHome events. The leaderboard animates only when more
 * than 180 people took part. Toolbar is a separate layout with a back button, a centred title and
 * an optional close button.
 */
package com.valbelia.stretchit.app.competition.history_competition_details

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.competitions_tab.views.CompetitionInfo
import com.valbelia.stretchit.app.competitions_tab.views.CompletedLeaderboard
import com.valbelia.stretchit.app.competitions_tab.views.Member
import com.valbelia.stretchit.core_lib.dataset.competition.CompetitionType
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.whiteColor

@Composable
fun HistoryCompetitionDetailsScreen(
    state: HistoryCompetitionDetailsContract.State,
    showCloseButton: Boolean,
    action: (HistoryCompetitionDetailsContract.Event) -> Unit,
) {
    // with(state) puts leaderBoard and meId in scope for the whole layout.
    with(state) {
        Column(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
            // The trailing lambda becomes closeToHome, so the back arrow sends Close and the
            // optional close icon sends CloseToHome.
            Toolbar(
                leaderBoard.shortName + " " + stringResource(2131951955),
                showCloseButton,
                { action(HistoryCompetitionDetailsContract.Event.Close) }
            ) {
                action(HistoryCompetitionDetailsContract.Event.CloseToHome)
            }
            // me needs a ranking entry whose user id equals meId; without one (also when meId is
            // null) only the toolbar is shown.
            CompletedLeaderboard(
                info = CompetitionInfo(
                    name = "",
                    userCount = leaderBoard.participants,
                    startDate = leaderBoard.startDate,
                    endDate = leaderBoard.endDate,
                    members = leaderBoard.ranking.map {
                        // Every ranking entry becomes a Member; the list is then ordered by rate
                        // and cut to three. For positions 5, 1, 3, 2 the podium holds 1, 2 and 3.
                        // A missing avatar becomes an empty string.
                        Member(
                            isMe = it.user.id == meId,
                            name = it.user.nickname,
                            rate = it.position.toInt(),
                            avatar = it.user.avatarUrls?.square240 ?: "",
                            points = it.totalScore,
                            classes = it.lessonsCompleted,
                            minutes = it.watchedMinutes,
                        )
                    }.sortedBy { it.rate }.take(3),
                    inviteUrl = leaderBoard.invitationUrl ?: "",
                    inviteText = leaderBoard.invitationUrl ?: "",
                    type = CompetitionType.company,
                ),
                isAnimated = leaderBoard.participants > 180,
                me = leaderBoard.ranking.firstOrNull { it.user.id == meId }?.let {
                    // This is built the same way as a podium member. Because firstOrNull already
                    // matched the id, isMe is always true here, and a user placed in the top three
                    // appears both in members and as me.
                    Member(
                        isMe = it.user.id == meId,
                        name = it.user.nickname,
                        rate = it.position.toInt(),
                        avatar = it.user.avatarUrls?.square240 ?: "",
                        points = it.totalScore,
                        classes = it.lessonsCompleted,
                        minutes = it.watchedMinutes,
                    )
                } ?: return@Column,
            )
        }
    }
}

/**
 * Lays out one white row at least 44dp high: the back arrow on the left, then the title, which
 * takes all leftover width through weight(1f) and is centred in it, then the close icon only when
 * showCloseButton is true.
 */
@Composable
fun Toolbar(
    title: String,
    showCloseButton: Boolean,
    actionClose: () -> Unit,
    closeToHome: () -> Unit
) {
    Row(modifier = Modifier
        .fillMaxWidth()
        .background(whiteColor, RectangleShape)
        .padding(start = 12.dp, end = 16.dp)
        .heightIn(min = 44.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = actionClose) {
            Image(
                painter = painterResource(id = R.drawable.navigate_back),
                contentDescription = ""
            )
        }
        DefaultBoldText(
            text = title,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 2.dp),
            fontSize = 18.sp,
            textAlign = TextAlign.Center,
        )
        // When the icon is hidden nothing takes its place, so the title's centre moves right of
        // the row's middle by about half the back button's width.
        if (showCloseButton) {
            IconButton(onClick = closeToHome) {
                Image(
                    painter = painterResource(id = R.drawable.ic_close),
                    contentDescription = ""
                )
            }
        }
    }
}
