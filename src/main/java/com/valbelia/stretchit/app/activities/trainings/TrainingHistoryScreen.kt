/*
 * Shows a paged training history: a toolbar with a back arrow and title, then a lazy list whose
 * paging items render either as section titles or as training cards. Tapping a card opens the
 * event through the view model when it reports access. Otherwise it launches a subscription
 * activity whose lesson id result is fed back to the view model to open that lesson. Loaders
 * appear at the list end while a page is appended, and over the whole screen while the data
 * refreshes.
 */
package com.valbelia.stretchit.app.activities.trainings

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.LoadState
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.activities.views.TrainingItemView
import com.valbelia.stretchit.app.subscribe.SubscribeInput
import com.valbelia.stretchit.app.subscribe.SubscriptionContract
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.datasource.TrainingItem
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.LoaderView
import com.valbelia.stretchit.ui.compose.whiteColor
import org.koin.androidx.compose.koinViewModel

@Composable
fun Toolbar(title: String, actionClose: () -> Unit) {
    Row(
        Modifier
            .fillMaxWidth()
            .background(whiteColor)
            .padding(start = 12.dp, end = 16.dp)
            .height(44.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(onClick = { actionClose() }) {
            Icon(
                painterResource(id = R.drawable.arrow_left), ""
            )
        }
        DefaultBoldText(text = title, fontSize = 18.sp)

    }
}

@Composable
fun TrainingHistoryScreen(
    model: TrainingsViewModel = koinViewModel(),
    actionClose: () -> Unit = {},
) {
    // The paging flow is collected into state here, and reading items by index below also tells
    // the pager which positions are visible so it can load further pages.
    val items = model.itemsSource.flow.collectAsLazyPagingItems()
    val contract = SubscriptionContract()
    // Keyed on the model so the callback is rebuilt if a different view model is supplied; a null
    // id from the subscription result is ignored and opens nothing.
    val openLesson = remember(model) {
        { id: Int? ->
            if (id != null) {
                model.openLesson(id)
            }
        }
    }
    val launcher = rememberLauncherForActivityResult(contract, openLesson)
    // Remembered without keys, so it keeps the model and launcher captured during the first
    // composition.
    val onEventClick = remember {
        { event: ScheduledEvent ->
            if (model.isHaveAccess()) {
                model.openEvent(event)
            } else {
                // An event with no lesson sends lesson id 0 to the subscription screen; the third
                // argument is always null here.
                val input = SubscribeInput(model.state.isNeedWebUpdate(), event.lesson?.id ?: 0, null)
                launcher.launch(input)
            }
            // The explicit Unit makes the lambda return Unit whatever the branch calls return.
            Unit
        }
    }

    Box(modifier = Modifier.fillMaxSize().statusBarsPadding()) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Toolbar(stringResource(id = R.string.history), actionClose)
            LazyColumn() {
                items(count = items.itemCount) {
                    // The item can be null while its page is still loading, and then neither
                    // branch renders anything for that position.
                    val item = items[it]
                    if (item is TrainingItem.Title) {
                        DefaultBoldText(
                            text = item.title,
                            Modifier.padding(top = 40.dp, start = 24.dp, end = 24.dp, bottom = 5.dp),
                            fontSize = 16.sp,
                        )
                    } else if (item is TrainingItem.Training) {
                        // Each training card gets its own 10dp top gap, while titles use their own
                        // larger top padding instead.
                        Spacer(modifier = Modifier.height(10.dp))
                        val event = item.event
                        TrainingItemView(training = event) {
                            onEventClick(event)
                        }
                    }
                }
                // Loader at the end of the list while the next page is loading
                if (items.loadState.append is LoadState.Loading) {
                    item {
                        Box(modifier = Modifier.fillMaxWidth()) {
                            LoaderView(true)
                        }
                    }
                }
                // A trailing spacer sized to the navigation bar inset keeps the last card from
                // sitting under the system bar.
                item {
                    Spacer(modifier = Modifier.navigationBarsPadding())
                }
            }
        }
        // This is drawn after the Column inside the Box, so the refresh loader overlays the
        // toolbar and list rather than replacing them.
        if (items.loadState.refresh is LoadState.Loading) {
            LoaderView(true)
        }
    }
}
