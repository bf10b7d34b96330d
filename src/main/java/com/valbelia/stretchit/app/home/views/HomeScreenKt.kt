/*
 * Shows the home feed as a composable that keeps no data of its own: it reads everything from
 * HomeContract.State and sends every user action back through the event callback. The sections sit
 * in a vertically scrolling column, and the loader is layered over that column inside the
 * enclosing Box. Each time the action button is laid out it stores its window Y position, and the
 * new-programs popup uses that value to place its hint at the button's height. The popup never
 * closes itself: a tap anywhere, the hint's action, back press or dismissal each send
 * CloseNewProgramsPopup, and it stays open until state.isShowNewProgramsPopup turns false.
 */
package com.valbelia.stretchit.app.home.views

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInWindow
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupProperties

import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.home.dataset.HomeContract
import com.valbelia.stretchit.ui.components.ClassItem
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.LoaderView
import com.valbelia.stretchit.ui.compose.modules.TextValue
import com.valbelia.stretchit.ui.compose.modules.TitleWithoutAction

@Composable
fun HomeScreen(
    state: HomeContract.State,
    event: (HomeContract.Event) -> Unit
) {

    // Window Y position of the action button; the new-programs hint is drawn at this offset.
    var isShowNewProgramPopupOffsetY by remember { mutableIntStateOf(0) }

    // The Box stacks its children, so LoaderView, added after the column, is drawn above the
    // scrolling content.
    Box {
        Column(
            Modifier
                .verticalScroll(rememberScrollState())
        ) {
            if (state.maintenance != null) {
                MaintenanceView(state.maintenance)
            }
            HomeBanner(state, event)
            Spacer(Modifier.height(20.dp))
            // Remembered so the same source survives recompositions; paired with indication = null
            // below, a tap on the popup backdrop shows no ripple.
            val interactionSource = remember { MutableInteractionSource() }

            if (state.isShowNewProgramsPopup) {
                Popup(
                    onDismissRequest = {
                        event(HomeContract.Event.CloseNewProgramsPopup)
                    },
                    properties = PopupProperties(
                        focusable = true,
                        dismissOnBackPress = true
                    )
                ) {
                    // Fills the whole popup, so a tap anywhere outside the hint's own handlers
                    // closes the popup.
                    Column(
                        Modifier
                            .fillMaxSize()
                            .statusBarsPadding()
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = { event(HomeContract.Event.CloseNewProgramsPopup) }
                            )
                    ) {
                        Column(
                            modifier = Modifier.offset {
                                // The lambda form of offset reads the Y value during placement, so
                                // a new button position moves the hint without recomposing it.
                                // Until the button is first positioned the value is 0 and the hint
                                // sits at the top.
                                IntOffset(
                                    0,
                                    isShowNewProgramPopupOffsetY
                                )
                            }
                        ) {
                            NewProgramHint(
                                action = { event(HomeContract.Event.CloseNewProgramsPopup) }
                            )
                        }
                    }
                }
            }

            ActionButton(
                label = R.string.home_next_event_action,
                enabled = true,
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .onGloballyPositioned {
                        // positionInWindow returns a Float; toInt drops the fraction, so 412.7
                        // becomes 412. The callback runs again whenever the button moves,
                        // including while scrolling, so the hint keeps up with the button.
                        isShowNewProgramPopupOffsetY = it.positionInWindow().y.toInt()
                    },
                onClick = { event(HomeContract.Event.StartTraining) },
            )

            Spacer(Modifier.height(36.dp))
            if (state.joinedPrograms.isEmpty().not()) {
                HomeJoinedPrograms(state, event)
            }
            // Pads only when the joined-programs section is missing: the gap after the action
            // button is then 36 + 10 = 46 dp, and 36 dp when the section is shown.
            Spacer(Modifier.height(if (state.joinedPrograms.isEmpty()) 10.dp else 0.dp))
            if (state.events.isEmpty().not()) {
                HomeEvents(state, event)
            }

            // With no daily lesson, its title, spacer and item are all left out.
            state.dailyLesson?.let {
                TitleWithoutAction(TextValue.Resource(R.string.home_daily_action_title))
                Spacer(Modifier.height(20.dp))
                ClassItem(
                    it,
                    state.isLogged,
                    state.isHasAccess,
                    state.isLogged,
                    { event(HomeContract.Event.ChangeLikeDailyLesson) },
                    {
                        // Two events are sent in this order on one tap: OpenDailyLesson first,
                        // then OpenLesson carrying the same lesson.
                        event(HomeContract.Event.OpenDailyLesson)
                        event(HomeContract.Event.OpenLesson(it))
                    },
                    {
                        // Sends the daily lesson, not a schedule entry, with StartSchedule.
                        event(HomeContract.Event.StartSchedule(it))
                    }
                )
            }

            Spacer(Modifier.height(36.dp))
            if (state.newClasses.isEmpty().not()) {
                // The three lesson modules differ in minLessons (2 here and for favorites, 1 for
                // downloads) and in eventOpenName, which tags which list a lesson was opened from.
                SquareLessonsModule(
                    titleRes = R.string.home_programs_action_title,
                    actionRes = R.string.home_programs_action_uppercase,
                    minLessons = 2,
                    allShowAction = { event(HomeContract.Event.OpenAllNewClasses) },
                    lessons = state.newClasses,
                    event = event,
                    eventOpenName = "open-new-class"
                )
            }

            // This spacer is added even when the new-classes list is empty, unlike the favorites
            // and downloads spacers, which sit inside their conditions.
            Spacer(Modifier.height(36.dp))
            if (state.favoritesClasses.isEmpty().not()) {
                SquareLessonsModule(
                    titleRes = R.string.home_favorites_action_short,
                    actionRes = R.string.home_favorite_action_short,
                    minLessons = 2,
                    allShowAction = { event(HomeContract.Event.OpenAllFavorites) },
                    lessons = state.favoritesClasses,
                    event = event,
                    eventOpenName = "open-favorite-class"
                )
                // Inside the condition, so an empty favorites list leaves no extra gap.
                Spacer(Modifier.height(36.dp))
            }
            if (state.downloadedClasses.isEmpty().not()) {
                SquareLessonsModule(
                    titleRes = R.string.home_downloaded_action_short,
                    actionRes = 2131952325,
                    minLessons = 1,
                    allShowAction = { event(HomeContract.Event.OpenAllDownloaded) },
                    lessons = state.downloadedClasses,
                    event = event,
                    eventOpenName = "open-downloaded-class"
                )
                Spacer(Modifier.height(36.dp))
            }
        }
        // Gets only the loading flag from state, so the overlay follows state.isLoading.
        LoaderView(isLoading = state.isLoading)
    }

}
