/*
 * Shows a card of swipeable hint pages, one per bottom tab, over the screen, with an arrow row
 * beneath it that points at the tab the current page describes. getTabsOrder fixes the page order
 * from the competition flag. TabsHint keeps that list and a pager state, and reports each settled
 * page index to the host through showFragment. The "got it" button steps forward one page at a
 * time and ends the hints on the last page. TabsPage renders a single page, and BottomArrow
 * renders each slot of the arrow row.
 */
package com.valbelia.stretchit.app.host.views

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.host.views.tabs_hint.TabsHintItem
import com.valbelia.stretchit.app.host.views.tabs_hint.TabsHintItem.Activity
import com.valbelia.stretchit.app.host.views.tabs_hint.TabsHintItem.Classes
import com.valbelia.stretchit.app.host.views.tabs_hint.TabsHintItem.Competition
import com.valbelia.stretchit.app.host.views.tabs_hint.TabsHintItem.Home
import com.valbelia.stretchit.app.host.views.tabs_hint.TabsHintItem.Programs
import com.valbelia.stretchit.app.host.views.tabs_hint.TabsOffset
import com.valbelia.stretchit.app.lobby.quize.ui.MainActionButton
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.GrayD4Color
import com.valbelia.stretchit.ui.compose.Grey81Color
import com.valbelia.stretchit.ui.compose.MainTextColor
import com.valbelia.stretchit.ui.compose.WhiteColor
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

/**
 * Renders the hint with TabsOffset.stub() and no-op callbacks, so it can be viewed without a host.
 */
@Composable
private fun Preview_TabsHint() {
    TabsHint(
        offsets = TabsOffset.stub(),
        withCompetition = true,
        showFragment = {},
        close = {},
        endHints = {},
    )
}

/**
 * Draws the chevron only for the active slot; every other slot gets a Divider with the same
 * modifier, so all slots share width and insets.
 */
@Composable
fun BottomArrow(
    isActive: Boolean,
    modifier: Modifier,
) {
    if (isActive) {
        Image(
            painter = painterResource(id = R.drawable.shevron_down),
            contentDescription = null,
            modifier = modifier,
        )
    } else {
        Divider(modifier = modifier)
    }
}

/**
 * Takes offsets to line the arrows up with the real tab bar. showFragment gets a page index into
 * the ordered list, close dismisses the hint, and endHints runs just before close on the final
 * page with the flag it was shown with.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun TabsHint(
    offsets: TabsOffset,
    withCompetition: Boolean,
    showFragment: (Int) -> Unit,
    close: () -> Unit,
    endHints: (withCompetition: Boolean) -> Unit,
) {
    val pagerState = rememberPagerState()
    val scope = rememberCoroutineScope()

    // Keyed on withCompetition, so flipping the flag rebuilds the page order and the pager count.
    val items by remember(withCompetition) {
        mutableStateOf(getTabsOrder(withCompetition))
    }

    // Reports page 0 as soon as the hint appears or the flag changes, without waiting for the
    // debounced flow below.
    LaunchedEffect(withCompetition) {
        showFragment(0)
    }
    // snapshotFlow emits the current page first and then each change. The 100 ms debounce means a
    // fast run of swipes only reports the page the pager settles on.
    LaunchedEffect(pagerState, withCompetition) {
        snapshotFlow { pagerState.currentPage }.debounce(100L)
            .collect { page ->
                showFragment(page)
            }
    }
    // The empty click handler with no indication absorbs taps on the hint area so they do not
    // reach content below.
    Column(
        modifier = Modifier
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) { },
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // zIndex 10 keeps this card drawn above the arrow row (zIndex 1), which is pulled up 4 dp
        // underneath it.
        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .background(WhiteColor, RoundedCornerShape(20.dp))
                .zIndex(10f)
        ) {
            Spacer(modifier = Modifier.height(20.dp))
            HorizontalPager(
                count = items.size,
                modifier = Modifier,
                state = pagerState
            ) { page ->
                TabsPage(page = items[page], close = close)
            }
            Spacer(modifier = Modifier.height(10.dp))
            // The overlay Text fills this 5 dp box, so taps on the indicator dots are consumed and
            // change nothing.
            Box(modifier = Modifier.height(5.dp)) {
                Row {
                    Spacer(modifier = Modifier.weight(1f))
                    HorizontalPagerIndicator(
                        pagerState = pagerState,
                        activeColor = MainTextColor,
                        inactiveColor = GrayD4Color,
                        indicatorWidth = 5.dp,
                        indicatorHeight = 5.dp,
                        spacing = 12.dp,
                        indicatorShape = RoundedCornerShape(1.dp),
                    )
                    Spacer(modifier = Modifier.weight(1f))
                }
                // Transparent overlay that swallows taps on the page indicator
                Text(
                    text = "",
                    modifier = Modifier
                        .fillMaxSize()
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = null,
                        ) { },
                )
            }
            Spacer(modifier = Modifier.height(20.dp))
            MainActionButton(R.string.gotIt, true) {
                // On the last index, endHints is called before close. On any other page, the pager
                // animates to the next page in a coroutine, because animateScrollToPage suspends.
                if (pagerState.currentPage == items.lastIndex) {
                    endHints.invoke(withCompetition)
                    close.invoke()
                } else {
                    scope.launch {
                        pagerState.animateScrollToPage(pagerState.currentPage + 1)
                    }
                }
            }
        }
        // Shared by every arrow slot, so chevrons and dividers sit above the navigation bar inset.
        val arrowModifier = Modifier.navigationBarsPadding()
        Row(
            modifier = Modifier
                .offset(y = (-4).dp)
                .zIndex(1f)
        ) {
            // Side spacers are added only for a positive padding, so a zero offset lets the arrows
            // span the full width.
            if (offsets.padding > 0f) {
                Spacer(modifier = Modifier.weight(offsets.padding))
            }
            // The arrows get whatever weight is left after both side paddings. For example, all =
            // 10 and padding = 1 gives 8, with a weight of 1 on each side. A result of 0 is
            // replaced by 1 so the Row still gets a weight.
            val tabsWeight = offsets.all - offsets.padding * 2
            Row(modifier = Modifier.weight(if (tabsWeight == 0f) 1f else tabsWeight)) {
                // The active slot follows the item kind, not the page index. Without competition,
                // page 0 is Competition, so the fifth slot lights up.
                when (items[pagerState.currentPage]) {
                    Home -> listOf(true, false, false, false, false)
                    Classes -> listOf(false, true, false, false, false)
                    Programs -> listOf(false, false, true, false, false)
                    Activity -> listOf(false, false, false, true, false)
                    Competition -> listOf(false, false, false, false, true)
                }.forEach {
                    BottomArrow(
                        isActive = it,
                        modifier = arrowModifier
                            .weight(1f)
                            .wrapContentWidth()
                    )
                }
            }
            if (offsets.padding > 0f) {
                Spacer(modifier = Modifier.weight(offsets.padding))
            }
        }
    }
}

/**
 * Lays out one page as an icon, a bold title and an optional close link, followed by the hint
 * text.
 */
@Composable
private fun TabsPage(
    page: TabsHintItem,
    close: () -> Unit,
) {
    Column(modifier = Modifier
        .fillMaxWidth()) {
        Row(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(id = page.icon),
                contentDescription = null,
                modifier = Modifier
                    .size(36.dp),
            )
            Spacer(modifier = Modifier.width(8.dp))
            DefaultBoldText(
                text = stringResource(id = page.title),
                fontSize = 20.sp,
                lineHeight = 24.sp,
            )
            Spacer(modifier = Modifier.weight(1f))
            // The close link is left off the Competition page. On that page, the hint can only be
            // closed from the last page through the "got it" button.
            if (page != Competition)
                DefaultRegularText(
                    text = stringResource(R.string.close),
                    modifier = Modifier.clickable { close.invoke() },
                    color = Grey81Color,
                    fontSize = 16.sp,
                )
        }
        Spacer(modifier = Modifier.height(10.dp))
        // A fixed 90 dp height gives every page the same height whatever the hint length, so the
        // card does not resize while swiping.
        DefaultRegularText(
            text = stringResource(id = page.hint),
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .height(90.dp),
            fontSize = 16.sp,
            lineHeight = 22.sp,
        )
    }

}

/**
 * With competition, Competition is the fifth page. Without it, Competition comes first and the
 * four regular tabs follow. The default is true.
 */
fun getTabsOrder(withCompetition: Boolean = true): List<TabsHintItem> {
    return if (withCompetition) {
        listOf(Home, Classes, Programs, Activity, Competition)
    } else {
        listOf(Competition, Home, Classes, Programs, Activity)
    }
}
