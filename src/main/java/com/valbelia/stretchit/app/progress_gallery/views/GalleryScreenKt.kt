/*
 * Draws a stateless Compose screen for a progress gallery of media items, with a back button, a
 * titled header, a two-column grid of items, an add-photo button and a loading spinner. The screen
 * only reads the given state and reports every user action through the event callback, so the
 * caller owns all state changes. A preview renders it with stub media.
 */
package com.valbelia.stretchit.app.progress_gallery.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.progress_gallery.dataset.GalleryContract
import com.valbelia.stretchit.core_lib.dataset.Media
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.MainTextColor

@Composable
fun GalleryScreen(state: GalleryContract.State, event: (GalleryContract.Event) -> Unit) {
    // The Box lets the spinner sit over the column. systemBarsPadding keeps all content clear of
    // the status and navigation bars.
    Box(
        modifier = Modifier
            .systemBarsPadding(),
    ) {
        Column {
            // Header: back button on the left, title in the middle
            Box(
                modifier = Modifier
                    .fillMaxWidth(),
            ) {
                IconButton(
                    onClick = { event(GalleryContract.Event.Back) },
                    modifier = Modifier.align(Alignment.CenterStart)
                ) {
                    Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
                }
                DefaultBoldText(
                    text = stringResource(R.string.progress_gallery_text),
                    modifier = Modifier.align(Alignment.Center),
                    fontSize = 18.sp,
                    lineHeight = 20.7.sp
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            // weight(1f) gives the grid all the height left after the header, spacer and button,
            // so the button stays at the bottom while the grid scrolls. With two fixed columns,
            // nine items fill five rows, and the last row holds one item.
            LazyVerticalGrid(
                columns = GridCells.Fixed(2),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier
                    .weight(1f)
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp),
            ) {
                val list = state.list
                // Keying by id ties each cell to its media across list changes. Ids must be
                // unique, because lazy layouts reject a key that is used twice.
                items(list, key = { it.id }) { item ->
                    GalleryItem(item) { clickedItem, drawable ->
                        event(GalleryContract.Event.OpenMedia(clickedItem, drawable))
                    }
                }
            }
            ActionButton(
                R.string.all_add_photo_text,
                true,
                Modifier
                    .padding(start = 24.dp, end = 24.dp, bottom = 40.dp)
            ) {
                event(GalleryContract.Event.AddPhoto)
            }
        }
        // The spinner is declared after the Column, so it draws on top and centred, while the grid
        // and button stay composed and visible beneath it.
        if (state.isLoading) CircularProgressIndicator(
            modifier = Modifier.align(Alignment.Center),
            color = MainTextColor
        )
    }
}

@Preview
@Composable
fun Preview_GalleryScreen() {
    GalleryScreen(
        state = GalleryContract.State(
            (0..8).map { Media.getStub() },
            false,
        )
    ) {}
}
