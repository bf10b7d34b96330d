/*
 * Draws a sheet with a close button, two tabs and a two-page horizontal pager, where page 0 lists
 * state.statuses and page 1 lists state.points, each row drawn by StatusPointItemView. The tab row
 * reads its selection from the shared pagerState. Each tab tap both reports the index through
 * changeTab and scrolls the pager, while a one-time effect moves to page 1 when isStartFromPoints
 * is set. Closing is left entirely to the close callback.
 */
package com.valbelia.stretchit.app.point_status

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.DarkColor
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.Grey81Color
import com.valbelia.stretchit.ui.compose.MainTextColor
import com.valbelia.stretchit.ui.compose.WhiteColor
import kotlinx.coroutines.launch

@Composable
fun StatusPointItemView(item: StatusPointItem) {
    Column {
        Row(
            Modifier
                .fillMaxWidth()
                .heightIn(min = if (item.hint != null) 50.dp else 54.dp)
                .padding(horizontal = 24.dp)
                .padding(
                    top = 15.dp,
                    bottom = if (item.hint != null) 0.dp else 15.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            DefaultRegularText(
                text = item.title,
                modifier = Modifier.weight(1f),
                color = if (item.isBlack) DarkColor else Grey81Color,
                fontSize = 16.sp,
            )
            // Keeps at least 35 dp between the title and the points value.
            Spacer(modifier = Modifier.width(35.dp))
            DefaultRegularText(
                text = item.points,
                color = if (item.isBlack) DarkColor else Grey81Color,
                fontSize = 14.sp
            )
            Spacer(modifier = Modifier.width(4.dp))
            Icon(
                painter = painterResource(id = R.drawable.ic_bonus),
                contentDescription = null,
                modifier = Modifier
                    .size(18.dp)
                    .padding(bottom = 2.dp),
                tint = if (item.isBlack) DarkColor else Grey81Color
            )
        }

        if (item.hint != null) {
            DefaultRegularText(
                text = item.hint,
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .padding(bottom = 15.dp),
                color = Grey81Color,
                fontSize = 14.sp,
                lineHeight = 17.sp
            )
        }
    }
}

/**
 * The current page lives only in pagerState, which is remembered across recompositions; changeTab
 * only tells the caller which tab was tapped.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun StatusPointsScreen(
    state: StatusPointsState,
    isStartFromPoints: Boolean,
    changeTab: (page: Int) -> Unit,
    close: () -> Unit,
) {

    // A scope tied to this composition is needed because scrollToPage suspends and the tab onClick
    // handlers are not coroutines.
    val coroutineScope = rememberCoroutineScope()
    val pagerState = rememberPagerState()

    Column(
        Modifier
            .fillMaxSize()
            .background(WhiteColor, RoundedCornerShape(topStart = 10.dp, topEnd = 10.dp))
            .padding(bottom = 54.dp),
        horizontalAlignment = Alignment.End
    ) {
        Spacer(modifier = Modifier.height(10.dp))

        IconButton(
            onClick = close,
            modifier = Modifier.padding(end = 10.dp)
        ) {
            Icon(imageVector = Icons.Filled.Close, contentDescription = null)
        }

        TabRow(
            selectedTabIndex = pagerState.currentPage,
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 32.dp)
                .padding(horizontal = 24.dp),
            backgroundColor = WhiteColor,
            contentColor = MainTextColor
        ) {
            Tab(
                selected = pagerState.currentPage == 0,
                onClick = {
                    changeTab(0)
                    coroutineScope.launch {
                        pagerState.scrollToPage(0)
                    }
                },
            ) {
                Text(text = "Status")
            }
            Tab(
                selected = pagerState.currentPage == 1,
                onClick = {
                    changeTab(1)
                    coroutineScope.launch {
                        pagerState.scrollToPage(1)
                    }
                },
            ) {
                Text(text = "Points")
            }
        }

        HorizontalPager(
            count = 2,
            modifier = Modifier,
            state = pagerState,
            verticalAlignment = Alignment.Top
        ) { page ->
            val list = if (page == 0) state.statuses else state.points
            LazyColumn {
                items(list.size) { index ->
                    StatusPointItemView(list[index])

                    // Dividers go only between rows: a list of 5 items gets 4, a single item gets
                    // none, and an empty list renders nothing.
                    if (index != list.lastIndex) {
                        Divider(
                            Modifier.padding(horizontal = 24.dp),
                            color = Color(0xFFEAECED)
                        )
                    }
                }
            }
        }

        // The pager always starts on the first page; switch to points when requested
        LaunchedEffect(Unit) {
            // Keyed on Unit, this runs once when the screen enters composition. A later change of
            // isStartFromPoints does not scroll again, and changeTab is not called here.
            if (isStartFromPoints) {
                pagerState.scrollToPage(1)
            }
        }
    }
}

@Preview
@Composable
private fun Preview() {
    // Preview with five black status items, two without hints and three with, and an empty points
    // list, so only the Status page has rows.
    StatusPointsScreen(
        state = StatusPointsState(
            listOf(
                StatusPointItem(stringResource(2131952666), null, "200", true),
                StatusPointItem(stringResource(2131952662), null, "200", true),
                StatusPointItem(stringResource(2131952664), stringResource(2131952665), "1", true),
                StatusPointItem(stringResource(2131952670), stringResource(2131952671), "10", true),
                StatusPointItem(stringResource(2131952668), stringResource(2131952669), "10", true),
            ),
            emptyList()
        ),
        isStartFromPoints = false,
        changeTab = {},
        close = {}
    )
}
