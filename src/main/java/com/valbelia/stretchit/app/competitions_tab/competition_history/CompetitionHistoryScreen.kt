/*
 * Shows a paged list of past competitions under a toolbar with a back button. The view model's
 * Pager flow is collected as lazy paging items, and each loaded item becomes a history card.
 * Tapping a card sends an OpenHistory event back to the view model. A loader covers the screen
 * while the first page loads, and another loader appears as a row at the end of the list while the
 * next page is appended.
 */
package com.valbelia.stretchit.app.competitions_tab.competition_history

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems

import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.competitions_tab.views.HistoryCompetition
import com.valbelia.stretchit.app.competitions_tab.views.HistoryCompetitionInfo
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.LoaderView
import com.valbelia.stretchit.ui.compose.WhiteColor

import org.koin.androidx.compose.koinViewModel

@Composable
fun CompetitionHistoryScreen(
    model: CompetitionHistoryViewModel = koinViewModel(),
    actionClose: () -> Unit = {}
) {

    // The collected items are tied to this composition, and reading items[index] below tells
    // Paging how far the list has scrolled, which is what triggers loading further pages.
    val items = model.itemsSource.flow.collectAsLazyPagingItems()

    Box(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
        Column {
            Toolbar(stringResource(id = R.string.competitions__title_history), actionClose = actionClose)
            LazyColumn {
                // The count can include slots whose data is not loaded yet; those come back as
                // null and render nothing, so only loaded items produce cards.
                items(count = items.itemCount) { index ->
                    val item = items[index]
                    item?.let {
                        // Gap between consecutive history cards
                        if (index != 0) {
                            Spacer(modifier = Modifier.height(10.dp))
                        }
                        HistoryCompetition(
                            info = HistoryCompetitionInfo(
                                name = it.name,
                                avatar = it.ranking.map { it.user.avatarUrls?.square240 ?: "" },
                                usersCount = item.participants,
                                competitionId = it.id,
                                startDate = it.startDate,
                                endDate = it.endDate
                            ),
                            openCompetition = {
                                model.event(
                                    CompetitionHistoryContract.Event.OpenHistory(it)
                                )
                            }
                        )
                    }
                }
                // Adds a full-width loader row below the last card only while the next page is
                // being appended; once append is no longer Loading, the row is dropped.
                if (items.loadState.append == LoadState.Loading) {
                    item {
                        Box(modifier = Modifier.fillMaxWidth()) {
                            LoaderView(true)
                        }
                    }
                }
                // Always the last row, so the final card or the append loader keeps 20dp of space
                // below it.
                item {
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }
        }
        // Drawn after the Column inside the same Box, so this loader sits on top of the list
        // during the initial load or a refresh.
        if (items.loadState.refresh == LoadState.Loading) {
            LoaderView(true)
        }
    }
}

@Composable
fun Toolbar(
    title: String,
    actionClose: () -> Unit
) {
    // A 44dp white bar; the title is aligned to the Box centre rather than placed after the
    // button, so it stays centred across the full width whatever the button's size.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(WhiteColor, RectangleShape)
            .padding(start = 12.dp, end = 16.dp)
            .height(44.dp)
    ) {
        IconButton(
            onClick = actionClose
        ) {
            Icon(
                painter = painterResource(id = com.valbelia.stretchit.core_lib.R.drawable.ic_back2),
                contentDescription = stringResource(id = R.string.general__close),
                modifier = Modifier.align(Alignment.CenterStart)
            )
        }
        DefaultBoldText(title, Modifier.align(Alignment.Center), fontSize = 18.sp)
    }
}
