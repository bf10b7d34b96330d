/*
 * Renders the activity tab as one lazily scrolled column. The column holds statistics, an optional
 * list of scheduled trainings, progress photos with an add button, an optional achievements list
 * and an add-results button. Each tap is wrapped in an ActivityAction and handed to the single
 * action callback, so the caller owns navigation and state. A preview composes the screen with
 * fake data and a callback that does nothing.
 */
package com.valbelia.stretchit.app.activities

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.common.collect.ImmutableList
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.activities.dataset.ActivityAction
import com.valbelia.stretchit.app.activities.dataset.ActivityNavigateState
import com.valbelia.stretchit.app.activities.dataset.ActivityStatistics
import com.valbelia.stretchit.app.activities.views.AchievementItemView
import com.valbelia.stretchit.app.activities.views.ActivityProgressPhotos
import com.valbelia.stretchit.app.activities.views.ActivityStatisticsView
import com.valbelia.stretchit.app.activities.views.ActivityTitleView
import com.valbelia.stretchit.app.activities.views.TrainingItemView
import com.valbelia.stretchit.core_lib.dataset.Achievement
import com.valbelia.stretchit.core_lib.dataset.Media
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.ui.compose.DefaultOutLineButton
import com.valbelia.stretchit.ui.compose.GrayD4Color
import com.valbelia.stretchit.ui.compose.LoaderView

@Composable
fun ActivityScreen(
    statistics: ActivityStatistics,
    action: (ActivityAction) -> Unit,
    trainings: ImmutableList<ScheduledEvent>,
    achievements: ImmutableList<Achievement>?,
    media: List<Media>,
    navigateState: ActivityNavigateState,
) {
    // These four lambdas are remembered without keys. Child views get the same instances across
    // recompositions, and each one keeps calling the action passed in on the first composition.
    val openAllTrainings = remember { { action(ActivityAction.OpenAllTrainings) } }
    val openAllAchievements = remember { { action(ActivityAction.OpenAllAchievements) } }
    val addAchievement = remember { { action(ActivityAction.AddAchievements) } }
    val addPhoto = remember { { action(ActivityAction.AddPhoto) } }

    // A null achievements list means not yet loaded, so the whole screen shows only the loader
    // until the list arrives; an empty list shows the screen without achievements.
    if (achievements == null) {
        Box(modifier = Modifier.fillMaxSize()) {
            LoaderView(isLoading = true)
        }
    } else {
        LazyColumn() {
            item {
                ActivityStatisticsView(statistics, action)
            }

            // The trainings header and rows are emitted only for a non-empty list, so an empty
            // list leaves neither a title nor its 26dp and 8dp gaps.
            if (trainings.isNotEmpty()) {
                item {
                    Spacer(modifier = Modifier.height(26.dp))
                    ActivityTitleView(
                        title = R.string.activities_screen_trainings_title,
                        actionLabel = R.string.activities_screen_trainings_subtitle,
                        hasAction = true,
                        action = openAllTrainings,
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }

                // The 10dp gap goes only between rows. With three trainings, rows 0 and 1 get a
                // gap below them and row 2 gets none. Each row's click lambda is built inline
                // because it captures that row's event.
                itemsIndexed(trainings) { index, item ->
                    TrainingItemView(item) {
                        action(ActivityAction.OpenTraining(item))
                    }
                    if (index != trainings.lastIndex) {
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                }
            }

            item {
                Spacer(modifier = Modifier.height(15.dp))
            }

            // The photos section and its add button are always shown, even when media is empty.
            // The button's 40dp bottom padding closes the section.
            item {
                ActivityProgressPhotos(media, action)
                Spacer(modifier = Modifier.height(15.dp))
                DefaultOutLineButton(
                    label = R.string.activities_screen_photos_add,
                    modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 40.dp),
                    onClick = addPhoto,
                )
            }

            // The extra 40dp gap is added only when both the trainings and the achievements
            // sections are present.
            if (trainings.isNotEmpty() && achievements.isNotEmpty()) {
                item {
                    Spacer(modifier = Modifier.height(40.dp))
                }
            }

            if (achievements.isNotEmpty()) {
                item {
                    ActivityTitleView(
                        title = R.string.activities_screen_achievements_title,
                        actionLabel = R.string.activities_screen_achievements_subtitle,
                        hasAction = navigateState.isNeedAchievementsNavigateShow,
                        action = openAllAchievements,
                    )
                }

                // The top gap depends on the row and the header. The first row gets 7dp when the
                // header shows its action and 18dp otherwise, and every later row gets 20dp. The
                // bottom gap is 15dp, except after the last row, which gets 20dp. For example,
                // with two achievements and the action shown, row 0 gets 7dp above, 15dp below and
                // a divider, and row 1 gets 20dp above, 20dp below and no divider.
                itemsIndexed(achievements) { index, item ->
                    val topPadding: Dp = when {
                        index != 0 -> 20.dp
                        navigateState.isNeedAchievementsNavigateShow -> 7.dp
                        else -> 18.dp
                    }
                    val bottomPadding: Dp = if (index != achievements.lastIndex) 15.dp else 20.dp

                    Spacer(modifier = Modifier.height(topPadding))
                    AchievementItemView(item) {
                        action(ActivityAction.OpenAchievement(item))
                    }
                    Spacer(modifier = Modifier.height(bottomPadding))
                    // Divider between achievements
                    if (index != achievements.lastIndex) {
                        // Padding comes before background in this chain. As a result the grey 1dp
                        // line is drawn only inside the 24dp side insets, not across the full
                        // width.
                        Spacer(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(1.dp)
                                .padding(horizontal = 24.dp)
                                .background(GrayD4Color, RectangleShape)
                        )
                    }
                }
            }

            // The add-results button is emitted whether or not any achievements exist, so it
            // always ends the column.
            item {
                DefaultOutLineButton(
                    label = R.string.add_results,
                    modifier = Modifier.padding(horizontal = 24.dp),
                    onClick = addAchievement,
                )
                Spacer(modifier = Modifier.height(40.dp))
            }
        }
    }
}

@Preview
@Composable
private fun Preview_ActivityScreen() {
    val statistics = ActivityStatistics.getFake()
    // The navigate state is set to true, so the preview shows the achievements header action and
    // the 7dp first-row gap. It uses two stub trainings, two fake achievements and no media.
    val state = ActivityNavigateState(true)
    ActivityScreen(
        statistics,
        remember<(ActivityAction) -> Unit> { {} },
        ImmutableList.of(ScheduledEvent.createUiStub(), ScheduledEvent.createUiStub()),
        ImmutableList.of(Achievement.getFake(), Achievement.getFake()),
        listOf(),
        state
    )
}
