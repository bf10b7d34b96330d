/*
 * Renders a swipeable photo viewer from a PhotoDetailsContract.State and reports user actions
 * through the event callback. A horizontal pager shows one photo per page below a toolbar with
 * close, counter and delete controls, and a progress indicator is overlaid while loading. The
 * toolbar reads the pager's current page, so delete targets the visible photo.
 */
package com.valbelia.stretchit.app.photo.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.photo.dto.PhotoDetailsContract
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.darkColor

@Composable
internal fun PhotoDetailsScreen(state: PhotoDetailsContract.State, event: (PhotoDetailsContract.Event) -> Unit) {
    // initialPage is used only when the pager state is first created, so later changes to
    // state.position do not move the pager, while the re-read pageCount lambda keeps the page
    // count in step with the list size.
    val pagerState = rememberPagerState(pageCount = { state.photos.size }, initialPage = state.position)
    Box {
        Column {
            PhotoDetailsToolbar(
                position = pagerState.currentPage,
                total = state.photos.size,
                event = event,
            )
            // weight(1f) gives the pager all the height left below the toolbar.
            HorizontalPager(
                state = pagerState,
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) { position ->
                val photo = state.photos[position]
                PhotoItemView(item = photo)
            }
        }
        // Drawn after the Column inside the Box, so the centred indicator sits on top of the
        // pager.
        if (state.isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center),
                color = darkColor,
            )
        }
    }
}

/**
 * position is the zero-based pager page, shown one-based in the counter but passed unchanged as
 * the Remove index.
 */
@Composable
private fun PhotoDetailsToolbar(position: Int, total: Int, event: (PhotoDetailsContract.Event) -> Unit) {
    Box(
        modifier = Modifier.fillMaxWidth()
    ) {
        IconButton(
            onClick = { event(PhotoDetailsContract.Event.CloseScreen) },
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(start = 4.dp),
        ) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
        }
        // For the third of five photos, position 2 and total 5 give the arguments 3 and 5.
        DefaultBoldText(
            text = stringResource(R.string.photo_counter, position + 1, total),
            modifier = Modifier.align(Alignment.Center),
            fontSize = 18.sp,
            lineHeight = 20.7.sp,
        )
        IconButton(
            onClick = { event(PhotoDetailsContract.Event.Remove(position)) },
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .padding(end = 12.dp),
        ) {
            Icon(imageVector = Icons.Default.Delete, contentDescription = null)
        }
    }
}

@Composable
@Preview
fun Preview_PhotoDetailsScreen() {
    // With an empty list the pager has no pages and only the toolbar and its counter render.
    val state = PhotoDetailsContract.State(
        photos = listOf(),
        position = 0,
        isLoading = false,
    )
    val event: (PhotoDetailsContract.Event) -> Unit = {}
    PhotoDetailsScreen(state, event)
}
