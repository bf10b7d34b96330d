/*
 * Renders the competitions section of a screen as one Compose column. From top to bottom it shows
 * a top gap, a title, recent winners, a CompetitionWeek card for each competition that has a
 * current week, an invites stub when none does, an optional start button and a bottom gap. The gap
 * sizes come from the case that state.getPaddings() returns, while which blocks render is decided
 * from the state's lists directly. The four previews pass fixed CompetitionState values through
 * the same entry point.
 */
package com.valbelia.stretchit.app.activities.views

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.activities.views.CompetitionsPaddings.CONTAINS_COMPETITIONS_WITHOUT_RECENT
import com.valbelia.stretchit.app.activities.views.CompetitionsPaddings.CONTAINS_COMPETITIONS_WITH_RECENT
import com.valbelia.stretchit.app.activities.views.CompetitionsPaddings.CONTAINS_RECENT_WITHOUT_COMPETITIONS
import com.valbelia.stretchit.app.activities.views.CompetitionsPaddings.INVITES_STUB
import com.valbelia.stretchit.app.competition.views.CompetitionInvitesStub
import com.valbelia.stretchit.app.competition.views.RecentWinnersScreen
import com.valbelia.stretchit.app.competition.views.CompetitionWeek
import com.valbelia.stretchit.core_lib.dataset.CompetitionResult
import com.valbelia.stretchit.core_lib.dataset.RecentWinnersItem
import com.valbelia.stretchit.core_lib.dataset.WrapperCompetitionsResult
import com.valbelia.stretchit.ui.compose.darkColor
import com.valbelia.stretchit.ui.compose.mainTextColor
import com.valbelia.stretchit.ui.compose.proximanovaFont

/**
 * The previews vary competitions, recent winners, invites and isShowInitButton, using stub data
 * from WrapperCompetitionsResult.stub and RecentWinnersItem.createStub.
 */
@Preview(showSystemUi = true)
@Composable
private fun Preview_CompetitionsModule_Padding1() {
    CompetitionsModule(
        state = CompetitionState(
            competitions = WrapperCompetitionsResult.stub().competitions,
            recentWinners = listOf(),
            invites = 0
        ),
        meId = 0,
        onClickInvites = {},
        openCompetitionDetails = {},
        startCompetition = {},
        isShowInitButton = false
    )
}

@Preview(showSystemUi = true)
@Composable
private fun Preview_CompetitionsModule_Padding2() {
    CompetitionsModule(
        state = CompetitionState(
            competitions = WrapperCompetitionsResult.stub().competitions,
            recentWinners = listOf(
                RecentWinnersItem.createStub(),
                RecentWinnersItem.createStub()
            ),
            invites = 3
        ),
        meId = 0,
        onClickInvites = {},
        openCompetitionDetails = {},
        startCompetition = {},
        isShowInitButton = false
    )
}

@Preview(showSystemUi = true)
@Composable
private fun Preview_CompetitionsModule_Padding3() {
    // With an empty competitions list the start button stays hidden even though isShowInitButton
    // is true, and the invites stub shows because no competition has a current week.
    CompetitionsModule(
        state = CompetitionState(
            competitions = listOf(),
            recentWinners = listOf(
                RecentWinnersItem.createStub(),
                RecentWinnersItem.createStub()
            ),
            invites = 0
        ),
        meId = 0,
        onClickInvites = {},
        openCompetitionDetails = {},
        startCompetition = {},
        isShowInitButton = true
    )
}

@Preview(showSystemUi = true)
@Composable
private fun Preview_CompetitionsModule_Padding4() {
    // Both lists empty: no title and no winners gap, only the invites stub between the two
    // spacers.
    CompetitionsModule(
        state = CompetitionState(
            competitions = listOf(),
            recentWinners = listOf(),
            invites = 1
        ),
        meId = 0,
        onClickInvites = {},
        openCompetitionDetails = {},
        startCompetition = {},
        isShowInitButton = true
    )
}

/**
 * meId is passed unchanged to every card, and openCompetitionDetails receives the whole
 * CompetitionResult of the card that was tapped.
 */
@Composable
fun CompetitionsModule(
    state: CompetitionState,
    meId: Int,
    onClickInvites: () -> Unit,
    openCompetitionDetails: (CompetitionResult) -> Unit,
    startCompetition: () -> Unit,
    isShowInitButton: Boolean,
) {
    // These are declared without initial values, so the compiler accepts reading them below only
    // if every branch of the when assigns both; a new padding case therefore needs its own branch
    // here.
    val spaceAtTop: Dp
    val spaceAtBot: Dp

    // The three non-stub cases give the same values: 40 dp on top, and 40 dp at the bottom only
    // when isShowInitButton is true, so a false flag gives 40 top and 0 bottom. INVITES_STUB
    // always uses 25 dp at both ends.
    when (state.getPaddings()) {
        CONTAINS_COMPETITIONS_WITHOUT_RECENT -> {
            spaceAtTop = 40.dp
            spaceAtBot = if (isShowInitButton) 40.dp else 0.dp
        }

        CONTAINS_COMPETITIONS_WITH_RECENT -> {
            spaceAtTop = 40.dp
            spaceAtBot = if (isShowInitButton) 40.dp else 0.dp
        }

        CONTAINS_RECENT_WITHOUT_COMPETITIONS -> {
            spaceAtTop = 40.dp
            spaceAtBot = if (isShowInitButton) 40.dp else 0.dp
        }

        INVITES_STUB -> {
            spaceAtTop = 25.dp
            spaceAtBot = 25.dp
        }
    }

    Column {
        Spacer(Modifier.height(spaceAtTop))
        // The header appears when either list has items (competitions only with a current week),
        // so recent winners alone still get a title.
        if (state.competitions.any { it.currentWeek != null } || state.recentWinners.isNotEmpty()) {
            Text(
                text = LocalContext.current.getString(R.string.competitions),
                modifier = Modifier.padding(horizontal = 24.dp),
                color = darkColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = proximanovaFont
            )
        }
        // The gap under the title is added only when there are winners, so an empty list adds no
        // space.
        if (state.recentWinners.isNotEmpty()) {
            Spacer(modifier = Modifier.height(15.dp))
        }
        // This is called even with an empty list, so what appears then is up to
        // RecentWinnersScreen.
        RecentWinnersScreen(list = state.recentWinners)

        Column {
            // Filtering first makes lastIndex count only the cards that are drawn. With three
            // competitions where the third has no current week, the list has size 2, so the card
            // at index 1 gets isLastInList true.
            val activeCompetitions = state.competitions
                .filter { it.currentWeek != null }
            activeCompetitions
                .forEachIndexed { i, k ->
                    CompetitionWeek(
                        isShowDetails = true,
                        onDetailsClick = { openCompetitionDetails(k) },
                        title = k.name,
                        competitionResult = k.currentWeek!!,
                        isLastInList = i == activeCompetitions.lastIndex,
                        meId = meId,
                        isMyView = true,
                        isShowBottomHint = true
                    )
                }
        }

        // The invites stub shows when no competition has a current week, even when invites is 0.
        if (state.competitions.none { it.currentWeek != null }) {
            CompetitionInvitesStub(
                onClick = onClickInvites
            )
        }

        // The button needs at least one competition in the list, even one without a current week,
        // plus the flag. So previews with empty lists never show it.
        if (state.competitions.isNotEmpty() && isShowInitButton) {
            Button(
                onClick = startCompetition,
                modifier = Modifier
                    .heightIn(min = 50.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
                shape = RoundedCornerShape(2.dp),
                border = BorderStroke(1.dp, mainTextColor)
            ) {
                Text("")
            }
        }
        // The bottom gap comes from the when above and is 0 dp in the non-stub cases when the
        // start button flag is false.
        Spacer(Modifier.height(spaceAtBot))
    }
}
