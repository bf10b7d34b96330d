/*
 * Builds a competitions block for a Compose screen from a CompetitionState. From top to bottom it
 * shows a spacer sized by the state's paddings value and a bold header. Next come the recent
 * winners, one CompetitionWeek row per competition that has a current week, and an invites stub
 * when no competition has one. Last are an optional button to start a new competition and a bottom
 * spacer. Every branch reads the same state object plus the isShowInitButton flag, and four
 * previews render stub mixes of these inputs.
 */
package com.valbelia.stretchit.app.activities

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.competition.views.CompetitionInvitesStub
import com.valbelia.stretchit.app.competition.views.CompetitionWeek
import com.valbelia.stretchit.app.competition.views.RecentWinnersScreen
import com.valbelia.stretchit.core_lib.dataset.CompetitionResult
import com.valbelia.stretchit.core_lib.dataset.RecentWinnersItem
import com.valbelia.stretchit.core_lib.dataset.WrapperCompetitionsResult
import com.valbelia.stretchit.ui.compose.darkColor
import com.valbelia.stretchit.ui.compose.mainTextColor
import com.valbelia.stretchit.ui.compose.proximanovaFont

/**
 * The callbacks pass through unchanged: each week row calls openCompetitionDetails with its own
 * CompetitionResult, onClickInvites goes to the stub and startCompetition to the button, and meId
 * is forwarded to every row.
 */
@Composable
fun CompetitionsModule(
    competitionState: CompetitionState,
    meId: Int,
    onClickInvites: () -> Unit,
    openCompetitionDetails: (CompetitionResult) -> Unit,
    startCompetition: () -> Unit,
    isShowInitButton: Boolean
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The top gap is 40 dp for the three content cases and 25 dp for INVITES_STUB. This `when`
        // has no else branch, so a new CompetitionsPaddings constant needs a branch here and in
        // the bottom spacer.
        Spacer(
            modifier = Modifier.height(
                when(competitionState.paddings) {
                    CompetitionsPaddings.CONTAINS_COMPETITIONS_WITHOUT_RECENT -> 40
                    CompetitionsPaddings.CONTAINS_COMPETITIONS_WITH_RECENT -> 40
                    CompetitionsPaddings.CONTAINS_RECENT_WITHOUT_COMPETITIONS -> 40
                    CompetitionsPaddings.INVITES_STUB -> 25
                }.dp
            )
        )
        // The header appears if either list has entries. It counts only competitions with a
        // currentWeek, so it never shows above zero week rows.
        if (competitionState.competitions.any { it.currentWeek != null } || competitionState.recentWinners.isNotEmpty()) {
            val competitions = LocalContext.current.getString(R.string.competitions)
            Text(
                text = competitions,
                modifier = Modifier.padding(horizontal = 24.dp),
                fontFamily = proximanovaFont,
                fontWeight = FontWeight.Bold,
                color = darkColor,
                fontSize = 18.sp,
            )
        }
        // The 15 dp gap only separates the header from winners that exist, but RecentWinnersScreen
        // is still called with an empty list.
        if (competitionState.recentWinners.isNotEmpty()) {
            Spacer(modifier = Modifier.height(15.dp))
        }
        RecentWinnersScreen(items = competitionState.recentWinners)
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Filtering first makes index count only visible rows, so lastIndex marks the last
            // shown row. For example, with three competitions where the third has a null
            // currentWeek, index 1 is flagged as last. The non-null assertion below relies on this
            // filter.
            val validCompetitions = competitionState.competitions.filter { it.currentWeek != null }
            validCompetitions.forEachIndexed { index, item ->
                CompetitionWeek(
                    true,
                    { openCompetitionDetails(item) },
                    item.name,
                    item.currentWeek!!,
                    index == validCompetitions.lastIndex,
                    meId,
                    true,
                )
            }
        }
        // This checks the same filter as the week rows. If every competition has a null
        // currentWeek, the invites stub appears in place of the rows.
        if (competitionState.competitions.none { it.currentWeek != null }) CompetitionInvitesStub(competitionState.invites, onClickInvites)

        // This tests the unfiltered list, so the button can appear together with the invites stub
        // when every competition has a null currentWeek.
        if (competitionState.competitions.isNotEmpty() && isShowInitButton) {
            OutlinedButton(
                onClick = startCompetition,
                modifier = Modifier
                    .heightIn(min = 50.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                shape = RoundedCornerShape(2.dp),
                border = BorderStroke(1.dp, mainTextColor),
            ) {
                val competition = stringResource(id = R.string.competition)
                // start_new_ is used as the format pattern, with the localized competition string
                // as its single argument.
                Text(text = String.format(stringResource(id = R.string.start_new_), competition))
            }
        }
        // The content cases get 40 dp only when isShowInitButton is set and 0 otherwise, while
        // INVITES_STUB keeps 25 dp. The gap follows the flag alone, so it stays at 40 dp even when
        // an empty competitions list hides the button.
        Spacer(
            modifier = Modifier.height(
                when(competitionState.paddings) {
                    CompetitionsPaddings.CONTAINS_COMPETITIONS_WITHOUT_RECENT -> if (isShowInitButton) 40 else 0
                    CompetitionsPaddings.CONTAINS_COMPETITIONS_WITH_RECENT -> if (isShowInitButton) 40 else 0
                    CompetitionsPaddings.CONTAINS_RECENT_WITHOUT_COMPETITIONS -> if (isShowInitButton) 40 else 0
                    CompetitionsPaddings.INVITES_STUB -> 25
                }.dp
            )
        )
    }
}

@Preview
@Composable
private fun Preview_CompetitionsModule_Padding1() {
    // This preview uses stub competitions with no winners and the button flag off, so the bottom
    // gap is 0 dp unless paddings is INVITES_STUB.
    CompetitionsModule(
        competitionState = CompetitionState(
            competitions = WrapperCompetitionsResult.stub().competitions,
            recentWinners = emptyList(),
            invites = 0
        ),
        meId = 0, onClickInvites = {}, openCompetitionDetails = {},
        startCompetition = {}, isShowInitButton = false
    )
}

@Preview
@Composable
private fun Preview_CompetitionsModule_Padding2() {
    // This preview adds two stub winners and three invites. The invites count reaches the screen
    // only through the stub, which shows only if no stub competition has a current week.
    CompetitionsModule(
        competitionState = CompetitionState(
            competitions = WrapperCompetitionsResult.stub().competitions,
            recentWinners = listOf(RecentWinnersItem.createStub(), RecentWinnersItem.createStub()),
            invites = 3
        ),
        meId = 0, onClickInvites = {}, openCompetitionDetails = {},
        startCompetition = {}, isShowInitButton = false
    )
}

@Preview
@Composable
private fun Preview_CompetitionsModule_Padding3() {
    // Here there are winners but no competitions, so the stub shows with 0 invites. The button
    // stays hidden despite the flag because the competitions list is empty.
    CompetitionsModule(
        competitionState = CompetitionState(
            competitions = emptyList(),
            recentWinners = listOf(RecentWinnersItem.createStub(), RecentWinnersItem.createStub()),
            invites = 0
        ),
        meId = 0, onClickInvites = {}, openCompetitionDetails = {},
        startCompetition = {}, isShowInitButton = true
    )
}

@Preview
@Composable
private fun Preview_CompetitionsModule_Padding4() {
    // With both lists empty the header is skipped and only the invites stub shows, with one
    // invite.
    CompetitionsModule(
        competitionState = CompetitionState(
            competitions = emptyList(),
            recentWinners = emptyList(),
            invites = 1
        ),
        meId = 0, onClickInvites = {}, openCompetitionDetails = {},
        startCompetition = {}, isShowInitButton = true
    )
}
