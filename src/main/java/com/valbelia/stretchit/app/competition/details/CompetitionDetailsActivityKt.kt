/*
 * Builds the competition details screen with Jetpack Compose: a back header, a winners list with
 * trophy icons and a rules link, the weeks view, a grid of remaining entries, and a list of
 * competitors that can be tapped to cancel. CompetitionDetailsScreen takes a CompetitionResult and
 * hands its results and remain lists, with null replaced by an empty list, to private composables
 * that each draw one section. The close, rules and cancel callbacks are passed down unchanged. A
 * LoaderView covers the whole screen and is shown according to isProgress.
 */
package com.valbelia.stretchit.app.competition.details

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.competition.views.CompetitionWeeks
import com.valbelia.stretchit.core_lib.dataset.CompetitionRemain
import com.valbelia.stretchit.core_lib.dataset.CompetitionResult
import com.valbelia.stretchit.core_lib.dataset.Result
import com.valbelia.stretchit.core_lib.dataset.WrapperCompetitionsResult
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.LoaderView
import com.valbelia.stretchit.ui.compose.WindowSizeClass
import com.valbelia.stretchit.ui.compose.darkColor
import com.valbelia.stretchit.ui.compose.grey81Color
import com.valbelia.stretchit.ui.compose.whiteColor

/**
 * Draws one tappable cancel line per competitor. A tap passes that competitor's name and user id
 * to cancelCompetition.
 */
@Composable
private fun CompetesList(
    list: List<Result>,
    cancelCompetition: (String, Int) -> Unit,
    userId: Int,
) {
    Column(Modifier.padding(horizontal = 24.dp)) {
        // Every competitor except the given user. Duplicate entries are kept, so a competitor
        // listed twice gets two lines. The input order is preserved.
        for (result in list.filter { it.userId != userId }) {
            DefaultRegularText(
                stringResource(R.string.competition_details_complete_competition, result.name),
                Modifier.clickable { cancelCompetition(result.name, result.userId) },
                fontSize = 16.sp
            )
            // A 20dp gap follows every line, including the last.
            Spacer(Modifier.height(20.dp))
        }
    }
}

/**
 * userId only decides which competitor is left out of the cancel list. meId and isMyView are only
 * passed on to CompetitionWeeks.
 */
@Composable
internal fun CompetitionDetailsScreen(
    data: CompetitionResult,
    close: () -> Unit,
    openRules: () -> Unit,
    isProgress: Boolean,
    cancelCompetition: (String, Int) -> Unit,
    userId: Int,
    screenSizeClass: WindowSizeClass,
    meId: Int,
    isMyView: Boolean,
) {
    Box {
        Column(Modifier.fillMaxSize().background(whiteColor)) {
            Column(Modifier.verticalScroll(rememberScrollState())) {
                Spacer(Modifier.height(13.dp))
                // The clickable modifier is on the whole header box, so tapping anywhere on the
                // header calls close, not just tapping the back icon.
                Box(Modifier.clickable(onClick = close).fillMaxSize()) {
                    Row(Modifier.align(Alignment.CenterStart)) {
                        Spacer(Modifier.width(24.dp))
                        Icon(painterResource(R.drawable.ic_back), stringResource(R.string.back), Modifier.size(24.dp))
                    }
                    DefaultBoldText(
                        LocalContext.current.getString(R.string.details),
                        Modifier.align(Alignment.Center),
                        fontSize = 18.sp
                    )
                }
                Spacer(Modifier.height(33.dp))
                // Rules and CompetesList get the same results list. Rules shows every entry, while
                // CompetesList leaves out the one matching userId.
                Rules(data.results ?: emptyList(), openRules)
                Spacer(Modifier.height(5.dp))
                // Week actions raised by CompetitionWeeks on this screen have no effect.
                CompetitionWeeks(false, {}, data, true, meId, isMyView)
                // A null remain list falls back to emptyList.
                RemainsList(data.remain ?: emptyList(), screenSizeClass)
                Spacer(Modifier.height(40.dp))
                CompetesList(data.results ?: emptyList(), cancelCompetition, userId)
                Spacer(Modifier.height(22.dp))
            }
        }
        // LoaderView is drawn after the content inside the same Box, so it stacks on top of the
        // scrolling column.
        LoaderView(isProgress)
    }
}

/**
 * first() throws if the stub holds no competitions. userId and meId are both 1, so the competitor
 * with id 1 is hidden from the cancel list.
 */
@Preview
@Composable
private fun Preview_CompetitionDetailsScreen() {
    val compact = WindowSizeClass.WindowType.COMPACT
    CompetitionDetailsScreen(
        WrapperCompetitionsResult.stub().competitions.first(),
        {},
        {},
        false,
        { _, _ -> },
        1,
        WindowSizeClass(compact, compact, 400.dp, 1300.dp),
        1,
        true,
    )
}

/**
 * Draws one entry of the remaining list at a fixed width of maxWidth: an icon, a 7dp gap, then
 * the name above the condition text, followed by a 10dp gap.
 */
@Composable
private fun RemainItem(
    item: CompetitionRemain,
    maxWidth: Dp,
) {
    Column(Modifier.width(maxWidth)) {
        Row {
            // Items named "-1" are drawn fully transparent
            val alpha = if (item.name == "-1") 0.0f else 1.0f
            Icon(painterResource(R.drawable.ic_remain), null, Modifier.alpha(alpha))
            Spacer(Modifier.width(7.dp))
            Column(Modifier.alpha(alpha)) {
                // The name "Me" is replaced by the localized R.string.me text. Any other name is
                // shown as it is.
                DefaultRegularText(
                    if (item.name == "Me") stringResource(R.string.me) else item.name,
                    fontSize = 16.sp
                )
                // The second format argument pads small counts. For example, classes = 5 gives "5"
                // and two spaces, and classes = 12 gives "12" and an empty string. Zero and
                // negative counts also get the two spaces.
                DefaultRegularText(
                    stringResource(
                        R.string.competition_details_condition,
                        item.classes.toString(),
                        if (item.classes > 9) "" else "  "
                    ),
                    color = grey81Color
                )
            }
        }
        Spacer(Modifier.height(10.dp))
    }
}

@Composable
private fun RemainsList(
    list: List<CompetitionRemain>,
    screenSizeClass: WindowSizeClass,
) {
    // Only an EXPANDED width class gets three columns. Compact and medium widths get two.
    val columns = if (screenSizeClass.widthWindowSizeClass == WindowSizeClass.WindowType.EXPANDED) 3 else 2
    Column(Modifier.padding(horizontal = 24.dp)) {
        Spacer(Modifier.height(40.dp))
        DefaultBoldText(
            LocalContext.current.getString(R.string.competition_details_activity_remaining_title),
            fontSize = 16.sp
        )
        Spacer(Modifier.height(15.dp))
        // Pad with empty items so that every row holds exactly [columns] items
        val fillerCount = if (list.size % columns == 0) 0 else columns - list.size % columns
        // Example: 5 entries in 3 columns gives 5 % 3 = 2, so 1 filler is added and the 6 items
        // form two full rows of 3.
        val fillers = (0 until fillerCount).map { CompetitionRemain.emptyStub() }
        // The screen width loses the 48dp of horizontal padding and 40dp for each gap between
        // columns, and the rest is split evenly. For example, 400dp with 2 columns gives (400 - 48
        // - 40) / 2 = 156dp, and with 3 columns gives 272 / 3 ≈ 90.7dp. The sum is done in Int and
        // only the division is done in Float.
        val itemWidth = ((LocalConfiguration.current.screenWidthDp - 48 - (columns - 1) * 40) / columns.toFloat()).dp
        for (row in (list + fillers).chunked(columns)) {
            Row(Modifier.fillMaxWidth()) {
                row.forEachIndexed { index, item ->
                    RemainItem(item, itemWidth)
                    // Weighted spacers go only between items and split the width left over. This
                    // puts the first item at the left edge and the last item at the right edge.
                    if (index != row.lastIndex) {
                        Spacer(Modifier.weight(1.0f))
                    }
                }
            }
        }
    }
}

/**
 * Lays out a 24dp leading gap, then a column of winners with their trophy counts, then a clickable
 * rules link that calls openRules, then a 24dp trailing gap.
 */
@Composable
private fun Rules(
    list: List<Result>,
    openRules: () -> Unit,
) {
    val iconSize = 24.dp
    val spacing = 15.dp
    Row {
        Spacer(Modifier.width(iconSize))
        // The weight makes this column take all width not used by the gaps and the link, which
        // pushes the rules link to the right end.
        Column(Modifier.weight(1.0f)) {
            DefaultBoldText(stringResource(R.string.winner_subtitle), fontSize = 16.sp)
            Spacer(Modifier.height(spacing))
            for (result in list) {
                Column {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        DefaultRegularText(
                            if (result.name == "Me") stringResource(R.string.me) else result.name,
                            color = darkColor
                        )
                        Spacer(Modifier.width(7.dp))
                        // Draws one 24dp trophy per cup, each followed by 5dp. For example, cups =
                        // 3 draws three trophies, and cups of zero or less draws none.
                        repeat(result.cups) {
                            Icon(painterResource(R.drawable.ic_trophy), null, Modifier.size(iconSize))
                            Spacer(Modifier.width(5.dp))
                        }
                    }
                    // Each result row is followed by a 15dp gap, the same as the gap under the
                    // heading.
                    Spacer(Modifier.height(spacing))
                }
            }
        }
        Row(Modifier.clickable(onClick = openRules), verticalAlignment = Alignment.CenterVertically) {
            DefaultRegularText(stringResource(R.string.rules), color = darkColor)
            Icon(painterResource(R.drawable.ic_right_arrow_white), null)
        }
        // Trailing 24dp gap, matching the 24dp one at the start of the row.
        Spacer(Modifier.width(iconSize))
    }
}
