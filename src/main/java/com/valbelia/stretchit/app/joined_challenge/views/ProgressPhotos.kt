/*
 * Builds the progress photos section of the joined program screen: a title row with an optional
 * view-all button, followed by a horizontal list of the program's photos sorted by descending id.
 * Each photo tile loads the 256 square image through Coil. The drawable delivered on success is
 * kept per media, so a click can send both the Media and the already loaded image in a
 * PhotoClicked event. The view-all button appears only when there are at least two photos and
 * sends ShowAllPhotos. The list jumps back to its first item whenever the photo list changes.
 */
package com.valbelia.stretchit.app.joined_challenge.views

import androidx.compose.foundation.layout.*
import androidx.compose.material3.*
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.mainTextColor
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalContext
import coil.compose.SubcomposeAsyncImage
import coil.request.ImageRequest
import coil.size.Scale
import coil.transform.RoundedCornersTransformation
import com.valbelia.stretchit.app.joined_challenge.JoinedProgramContract
import com.valbelia.stretchit.core_lib.dataset.Media
import com.valbelia.stretchit.core_lib.extensions.toPx
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultTextButton
import com.valbelia.stretchit.ui.compose.LoaderView
import com.valbelia.stretchit.ui.compose.MainTextColor
import com.valbelia.stretchit.ui.compose.WhiteColor

// Content of the "add progress photo" text button
val ProgressPhotos: @Composable RowScope.() -> Unit = {
    DefaultRegularText(
        text = stringResource(R.string.program_progress_photos_add_btn),
        fontSize = 14.sp,
        letterSpacing = 0.sp,
    )
    Spacer(modifier = Modifier.size(8.dp))
    Icon(
        painter = painterResource(id = R.drawable.ic_plus),
        contentDescription = null,
        tint = mainTextColor,
    )
}

@Composable
fun ProgressPhotos(
    state: JoinedProgramContract.State,
    event: (JoinedProgramContract.Event) -> Unit,
) {
    // Remembered with no keys, so this lambda keeps the event callback from the first composition.
    val showAllAction = remember {
        {
            event(JoinedProgramContract.Event.ShowAllPhotos)
        }
    }
    // userProgram must be non-null; !! throws otherwise, and after it the later reads of
    // state.userProgram need no assertion.
    ActivityTitleView(
        showAll = state.userProgram!!.media.size >= 2,
        action = showAllAction
    )
    // The gap under the title is added only when there are photos, so an empty section stays
    // compact.
    if (state.userProgram.media.isNotEmpty()) {
        Spacer(modifier = Modifier.height(10.dp))
    }

    val scrollState = rememberLazyListState()
    LazyRow(
        state = scrollState,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Sorted anew on every recomposition, highest id first: ids 3, 7, 5 are shown as 7, 5, 3.
        itemsIndexed(
            items = state.userProgram.media.sortedByDescending { it.id }
        ) { _, item ->
            PhotoItem(item) { media, drawable ->
                event(
                    JoinedProgramContract.Event.PhotoClicked(
                        media,
                        drawable
                    )
                )
            }
        }
    }
    // Scroll back to the first photo whenever the photo list changes
    LaunchedEffect(state.userProgram.media) {
        // Jumps without animation to item 0, with an offset of minus 24 dp converted to pixels
        // through toPx. Because LaunchedEffect compares keys with equals, a new list equal to the
        // old one does not trigger this again.
        scrollState.scrollToItem(0, (-24).toPx)
    }
}

/**
 * Title row that places challenges_title on the left with a 24 dp inset and, when showAll is true,
 * a view-all text button on the right. Both sit in one full-width Box, so their alignment places
 * them rather than each pushing the other along.
 */
@Composable
fun ActivityTitleView(
    showAll: Boolean,
    action: () -> Unit,
) {
    Box(
        modifier = Modifier
            .fillMaxWidth(),
    ) {
        DefaultBoldText(
            text = stringResource(R.string.challenges_title),
            fontSize = 18.sp,
            lineHeight = 21.sp,
            modifier = Modifier
                .align(Alignment.CenterStart)
                .padding(
                    start = 24.dp,
                )
        )
        if (showAll) {
            DefaultTextButton(
                onClick = action,
                modifier = Modifier
                    .align(Alignment.CenterEnd)
                    .padding(end = 16.dp)
            ) {
                DefaultBoldText(text = stringResource(R.string.common_view_all))
            }
        }
    }
}

/**
 * One photo tile: a flat white Button wrapping a 209 dp SubcomposeAsyncImage that shows a loader
 * while loading and an icon on error. Clicking the tile calls open with the media and whatever
 * drawable has arrived so far.
 */
@Composable
fun PhotoItem(
    media: Media,
    open: (Media, Drawable?) -> Unit,
) {
    val pressed by remember { mutableStateOf(false) }
    val scale by animateFloatAsState(
        if (pressed) 0.8f else 1f
    )
    // Reset to null whenever media changes, so a tile reused for another photo never hands over
    // the previous image. It stays null until Coil reports success, so a click before that sends a
    // null Drawable.
    var drawable by remember(media) { mutableStateOf<Drawable?>(null) }
    val ctx = LocalContext.current.applicationContext
    // The request is rebuilt on every recomposition. It asks for the 256 square image, scaled to
    // fill, decoded as ARGB_8888, with corners rounded by 2 converted to pixels.
    val image = ImageRequest.Builder(ctx).apply {
        data(media.images.s3_square_256)
        this.scale(Scale.FILL)
        bitmapConfig(Bitmap.Config.ARGB_8888)
        transformations(RoundedCornersTransformation(2.toPx.toFloat()))
        // Only onSuccess does any work: it stores the result drawable, which writes the state
        // above and recomposes the tile.
        listener(
            onStart = {

            },
            onCancel = {

            },
            onError = { _, _ ->

            },
            onSuccess = { _, result ->
                drawable = result.drawable
            }
        )
    }.build()

    // contentPadding sets the start padding to 0 so the image sits flush with the button's start
    // edge.
    Button(
        onClick = {
            open(media, drawable)
        },
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        shape = RoundedCornerShape(2),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = WhiteColor,
        ),
        contentPadding = PaddingValues(start = 0.dp),
    ) {
        // The loading and error slots use the same size and scale as the image, so the tile keeps
        // its footprint across all three states.
        SubcomposeAsyncImage(
            model = image,
            contentDescription = null,
            modifier = Modifier
                .size(209.dp)
                .scale(scale),
            loading = {
                Box(
                    modifier = Modifier
                        .size(209.dp)
                        .scale(scale)
                ) {
                    LoaderView(true)
                }
            },
            error = {
                Box(
                    modifier = Modifier
                        .size(209.dp)
                        .scale(scale)
                ) {
                    Icon(
                        painter = painterResource(2131230958),
                        contentDescription = null,
                        tint = MainTextColor
                    )
                }
            }
        )
    }
}
