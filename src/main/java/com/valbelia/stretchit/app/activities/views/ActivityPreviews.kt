/*
 * Design-time previews of ActivityScreen, built entirely from fake statistics, stubbed scheduled
 * events, fake achievements and a no-op callback. The two previews differ only in list sizes, two
 * items versus one, so the layout can be checked for both cases.
 */
package com.valbelia.stretchit.app.activities.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.valbelia.stretchit.app.activities.ActivityScreen
import com.valbelia.stretchit.app.activities.dataset.ActivityNavigateState
import com.valbelia.stretchit.app.activities.dataset.ActivityStatistics
import com.valbelia.stretchit.core_lib.dataset.Achievement
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.google.common.collect.ImmutableList

@Preview
@Composable
private fun Preview_ActivityScreen1() {
    // Arguments are positional, so their order must match ActivityScreen's parameter list. Both
    // previews pass the same empty list and ActivityNavigateState(true).
    ActivityScreen(
        ActivityStatistics.getFake(),
        {},
        ImmutableList.of(ScheduledEvent.createUiStub(), ScheduledEvent.createUiStub()),
        ImmutableList.of(Achievement.getFake(), Achievement.getFake()),
        emptyList(),
        ActivityNavigateState(true)
    )
}

@Preview
@Composable
private fun Preview_ActivityScreen2() {
    // Single-entry lists show how the screen lays out when each section holds exactly one item.
    ActivityScreen(
        ActivityStatistics.getFake(),
        {},
        ImmutableList.of(ScheduledEvent.createUiStub()),
        ImmutableList.of(Achievement.getFake()),
        emptyList(),
        ActivityNavigateState(true)
    )
}
