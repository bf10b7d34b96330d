package com.valbelia.stretchit.app.activities.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.activities.dataset.ActivityAction
import com.valbelia.stretchit.app.joined_challenge.views.PhotoItem
import com.valbelia.stretchit.core_lib.dataset.Media

/**
 * The Activity tab's progress photos: a title with "view all" (from two photos on) and a row of
 * the photos, newest first. A tap opens the photo, "view all" opens the gallery.
 */
@Composable
fun ActivityProgressPhotos(
    media: List<Media>,
    action: (ActivityAction) -> Unit,
) {
    val openAll = remember { { action(ActivityAction.OpenAllPhotos) } }
    ActivityTitleView(
        title = R.string.progress_gallery_text,
        actionLabel = R.string.common_view_all,
        hasAction = media.size >= 2,
        action = openAll,
    )
    if (media.isNotEmpty()) {
        Spacer(modifier = Modifier.height(10.dp))
    }
    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        contentPadding = PaddingValues(horizontal = 24.dp),
    ) {
        items(media.sortedByDescending { it.id }) { item ->
            PhotoItem(item) { photo, drawable -> action(ActivityAction.OpenPhoto(photo, drawable)) }
        }
    }
}
