/*
 * Builds the competitions tab as one scrolling list drawn purely from
 * CompetitionsTabContract.State, and reports every tap back as a CompetitionsTabContract.Event
 * through the action callback. The list holds, in order, a create-competition header, the active
 * competitions, an optional invites section, an optional history section capped at three entries
 * and bottom padding. A loader sits over the list inside a shared Box. A launched effect uses the
 * same list state to scroll to the competition named by scrollToCompetitionId once competitions
 * are loaded.
 */
package com.valbelia.stretchit.app.competitions_tab

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.activities.views.ActivityTitleView
import com.valbelia.stretchit.app.competition.views.CompetitionInvitesStub
import com.valbelia.stretchit.app.competitions_tab.views.ActiveCompetition
import com.valbelia.stretchit.app.competitions_tab.views.CompetitionInfo
import com.valbelia.stretchit.app.competitions_tab.views.HistoryCompetition
import com.valbelia.stretchit.app.competitions_tab.views.HistoryCompetitionInfo
import com.valbelia.stretchit.app.competitions_tab.views.InviteInfo
import com.valbelia.stretchit.app.competitions_tab.views.InviteItem
import com.valbelia.stretchit.app.competitions_tab.views.Member
import com.valbelia.stretchit.app.competitions_tab.views.toDate
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.LoaderView
import java.util.Date

@Composable
fun CompetitionsTabScreen(
    state: CompetitionsTabContract.State,
    action: (CompetitionsTabContract.Event) -> Unit
) {

    // Kept outside the LazyColumn so the LaunchedEffect below can drive scrolling of the same
    // list.
    val scrollState = rememberLazyListState()

    // The Box stacks its children, so the LoaderView added after the list covers it while loading.
    Box(modifier = Modifier
        .fillMaxSize()
    ) {
        LazyColumn(
            state = scrollState
        ){
            // The header is always the first list item, index 0, so competition n sits at list
            // index n + 1.
            item {
                CompetitionInvitesStub(
                    onClick = {
                        action(CompetitionsTabContract.Event.CreateCompetition)
                    }
                )
                Spacer(modifier = Modifier
                    .height(25.dp)
                )
            }

            // One row per competition in state order; the spacer goes only between rows, never
            // above the first.
            itemsIndexed(state.competitions) { ix, item ->

                if (ix != 0) {
                    Spacer(modifier = Modifier
                        .height(20.dp)
                    )
                }
                // An ended competition shows its short name plus the expired label: with an
                // endDate earlier than now, "X" becomes "X" followed by the competitions_expired
                // string, while a running one keeps its full name.
                ActiveCompetition(
                    info = CompetitionInfo(
                        if (item.endDate.toDate() < Date())
                            "${item.shortName} ${stringResource(id = R.string.competitions_expired)}"
                        else item.name,
                        item.participants,
                        item.startDate,
                        item.endDate,
                        item.ranking.map {
                            // The member is flagged as the current user only when meId is set and
                            // matches the user id; with no meId every member gets false.
                            Member(
                                state.meId?.let { meId ->
                                    it.user.id == meId
                                } ?: false,
                                it.user.nickname,
                                it.position.toInt(),
                                it.user.avatarUrls?.square240.orEmpty(),
                                it.totalScore,
                                it.lessonsCompleted,
                                it.watchedMinutes
                            )
                        }.sortedBy { x ->
                            x.rate
                        },
                        item.invitationUrl.orEmpty(),
                        item.invitationUrl.orEmpty(),
                        item.type,
                    ),
                    openCompetition = {
                        action(CompetitionsTabContract.Event.OpenCompetition(item.id))
                    },
                    copyInviteLink = {
                        action(CompetitionsTabContract.Event.CopyInvite(
                            item.invitationUrl.orEmpty()
                        ))
                    },
                    shareInvite = {
                        action(CompetitionsTabContract.Event.ShareInvite(
                            item.invitationText.orEmpty(),
                            item.invitationUrl.orEmpty()
                        ))
                    },
                    openPoints = {
                        action(CompetitionsTabContract.Event.OpenPoints)
                    }
                )
            }

            // The whole invites block, header included, is left out when there are no invites.
            if (state.invites.isNotEmpty()) {
                item { CompetitionInvites() }

                itemsIndexed(state.invites) { ix, item ->
                    if (ix != 0) {
                        Spacer(modifier = Modifier
                            .height(10.dp)
                        )
                    }

                    // InviteInfo receives the nested invite id, or an empty string when invite is
                    // null, while the tap sends the outer item id.
                    InviteItem(
                        info = InviteInfo(
                            item.ownerName,
                            item.avatarUrls.square240,
                            item.invite?.id.orEmpty(),
                            item.startDate, item.endDate),
                        openInvite = {
                            action(CompetitionsTabContract.Event.OpenInvite(item.id))
                        }
                    )
                }
            }

            // History gets a title row and up to three entries, and is omitted entirely when
            // empty.
            if (state.history.isNotEmpty()) {
                item {
                    Spacer(modifier = Modifier
                        .height(40.dp)
                    )
                    // The "all" action appears only when history holds more items than the three
                    // listed below, e.g. shown for 4 entries, hidden for 3.
                    ActivityTitleView(
                        title = R.string.competitions_history,
                        actionLabel = R.string.common_all,
                        hasAction = state.history.size > 3,
                        action = {
                            action(CompetitionsTabContract.Event.OpenHistory)
                        }
                    )
                    Spacer(modifier = Modifier
                        .height(5.dp)
                    )
                }

                // At most three history entries are listed inline; the rest are reachable through
                // OpenHistory.
                itemsIndexed(state.history.take(3)) { ix, item ->
                    if (ix != 0) {
                        Spacer(modifier = Modifier
                            .height(10.dp)
                        )
                    }

                    // Only each ranked user's square avatar URL is passed on, with an empty string
                    // where avatars are missing.
                    HistoryCompetition(
                        HistoryCompetitionInfo(
                            item.name,
                            item.ranking.map { rate ->
                                rate.user.avatarUrls?.square240.orEmpty()
                            },
                            item.participants, item.id,
                            item.startDate, item.endDate
                        ),
                        openCompetition = {
                            action(CompetitionsTabContract.Event.OpenCompetition(item.id))
                        }
                    )
                }
            }

            // Trailing space so the last entry is not flush with the bottom edge.
            item {
                Spacer(modifier = Modifier
                    .height(40.dp)
                )
            }
        }

        // Drawn after the list, so it is placed above it in the Box.
        LoaderView(isLoading = state.isLoading)

    }

    // Both keys are booleans, so the effect reruns only when either flips; a new
    // scrollToCompetitionId arriving while both stay true does not rescroll.
    LaunchedEffect(key1 = state.competitions.isNotEmpty(), key2 = state.scrollToCompetitionId != null) {
        if (state.competitions.isNotEmpty() && state.scrollToCompetitionId != null) {
            // indexOfFirst gives -1 when no competition has that id, so the scroll target becomes
            // 0, the header.
            val ix = state.competitions.indexOfFirst { it.id == state.scrollToCompetitionId }
            // +1 skips the header item above the competitions
            scrollState.scrollToItem(ix + 1)
        }
    }

}

/**
 * The invites header: its title with room above and below.
 */
@Composable
fun CompetitionInvites() {
    // Top gap separating the invites title from the competitions listed above it.
    Spacer(modifier = Modifier.height(40.dp))
    DefaultBoldText(
        text = stringResource(R.string.competitions_tab_invites_title),
        modifier = Modifier.padding(horizontal = 24.dp),
        fontSize = 18.sp,
        lineHeight = 22.sp
    )
    Spacer(modifier = Modifier.height(15.dp))
}
