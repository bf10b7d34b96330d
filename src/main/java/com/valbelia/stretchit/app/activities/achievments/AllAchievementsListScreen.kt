/*
 * Shows a full-screen list of achievements from the view model's items and isLoading state, under
 * a toolbar whose back action calls the back callback. Each row's action hands its achievement to
 * the caller's removeAchievement callback; the screen never edits the list itself. A loader is
 * stacked over the list in the same Box.
 */
package com.valbelia.stretchit.app.activities.achievments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.activities.trainings.Toolbar
import com.valbelia.stretchit.app.activities.views.AchievementItemView
import com.valbelia.stretchit.core_lib.dataset.Achievement
import com.valbelia.stretchit.ui.compose.LoaderView
import com.valbelia.stretchit.ui.compose.grayD4Color
import org.koin.androidx.compose.koinViewModel

/**
 * The model defaults to one resolved through Koin, so callers usually pass only the two callbacks.
 */
@Composable
fun AllAchievementsListScreen(
    model: AchievmentsViewModel = koinViewModel(),
    removeAchievement: (Achievement) -> Unit,
    back: () -> Unit,
) {
    // Each new value of these states recomposes the screen.
    val achievements by model.items.collectAsState()
    val isLoading by model.isLoading.collectAsState()

    Box(Modifier.statusBarsPadding().fillMaxSize()) {
        Column {
            Toolbar(stringResource(R.string.achievements_label), back)
            LazyColumn {
                itemsIndexed(achievements) { index, achievement ->
                    Spacer(modifier = Modifier.height(if (index == 0) 18.dp else 20.dp))
                    AchievementItemView(achievement) { removeAchievement(achievement) }
                    // With three items, rows 0 and 1 get 15dp below plus a divider, while row 2
                    // gets 20dp and no divider.
                    Spacer(modifier = Modifier.height(if (index == achievements.lastIndex) 20.dp else 15.dp))
                    // Divider between items, skipped after the last one
                    if (index != achievements.lastIndex) {
                        // Padding comes before background, so the gray line is inset 24dp on each
                        // side.
                        Spacer(modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .padding(horizontal = 24.dp)
                            .background(grayD4Color, RectangleShape))
                    }
                }
                // This trailing item keeps the last row clear of the navigation bar.
                item { Spacer(Modifier.navigationBarsPadding()) }
            }
        }
        // It is declared after the Column, so it draws on top of the list.
        LoaderView(isLoading)
    }
}
