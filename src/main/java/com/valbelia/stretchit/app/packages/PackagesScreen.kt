/*
 * Renders a scrollable list of package cards with an optional pay button and a loader. In the
 * list, at most one card plays a looping video preview over its image. PackagesScreen derives a
 * selected index from the scroll position and passes isShowVideo to each PackageView. The selected
 * card builds an ExoPlayer with createPlayer, wraps it in a PlayerView from createPlayerView, and
 * keeps showing the preview image until 500 ms after the first frame renders. When a card stops
 * being selected, its DisposableEffect releases the player.
 */
package com.valbelia.stretchit.app.packages

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Precision
import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.dataset.Package
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.GrayD4Color
import com.valbelia.stretchit.ui.compose.Grey81Color
import com.valbelia.stretchit.ui.compose.LoaderView
import com.valbelia.stretchit.ui.compose.WhiteColor
import com.valbelia.stretchit.utils.VideoListUtil
import com.valbelia.stretchit.utils.toMediaItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

// Item content for the packages list: a 100.dp spacer
internal val largeSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(100.dp))
}

// Item content for the packages list: a spacer without size
internal val spacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier)
}

@Composable
fun PackageView(
    pack: Package,
    isShowVideo: Boolean = false,
    packageClick: () -> Unit
) {
    // Used to launch the delayed ready-state change from the player listener; coroutines in this
    // scope are cancelled when the card leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Set by the AndroidView factory and cleared on dispose, so the delayed callback can tell that
    // the player was already released and skip marking it ready.
    var exoPlayer: ExoPlayer? = null
    // Becomes Player.STATE_READY shortly after the first video frame is rendered,
    // which hides the preview image.
    var playState by remember {
        // 0 just means "no frame shown yet"; the code only compares this value with
        // Player.STATE_READY.
        mutableIntStateOf(0)
    }
    Button(
        onClick = packageClick,
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(0.dp),
        border = BorderStroke(1.dp, GrayD4Color),
        colors = ButtonDefaults.buttonColors(backgroundColor = WhiteColor),
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp),
        shape = RoundedCornerShape(2.dp),
    ) {
        Column {
            Box(
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.5447154f)
            ) {
                // The video view is composed before the image, so the image drawn on top of it in
                // the Box hides it until playState becomes ready.
                if (isShowVideo) {
                    AndroidView(
                        factory = {
                            val player = it.createPlayer(pack.video_preview) {
                                // Waits 500 ms after the first frame before hiding the image; the
                                // null check stops a player released in the meantime from flipping
                                // the state.
                                coroutineScope.launch {
                                    delay(500)
                                    if (exoPlayer != null) playState = Player.STATE_READY
                                }
                            }
                            exoPlayer = player
                            it.createPlayerView(player)
                        },
                        modifier = Modifier
                            .clip(RectangleShape)
                            .fillMaxSize(),
                    )
                    // Keyed on Unit, so it runs onDispose only when this branch leaves composition
                    // (selection moves away or the item scrolls out). Resetting playState makes
                    // the next selection show the image first again.
                    DisposableEffect(Unit) {
                        onDispose {
                            playState = 0
                            exoPlayer?.release()
                            exoPlayer = null
                        }
                    }
                }
                // The image shows whenever the video is off or has not yet reached the ready
                // state, so there is no blank box while the video buffers.
                if (!isShowVideo || playState != Player.STATE_READY) {
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current.applicationContext)
                            .data(pack.image_preview.original)
                            .crossfade(true)
                            .bitmapConfig(Bitmap.Config.ARGB_8888)
                            .precision(Precision.EXACT)
                            .build(),
                        contentDescription = pack.name,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop,
                    )
                }
            }
            Row(
                Modifier
                    .heightIn(min = 54.dp)
                    .padding(horizontal = 10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                DefaultBoldText(
                    text = pack.name,
                    modifier = Modifier.weight(1f),
                    fontSize = 18.sp,
                    letterSpacing = 0.sp,
                )
                Spacer(modifier = Modifier.width(10.dp))
                // Tutorial packages show only the lesson count; others also show the duration
                // truncated to an Int, e.g. 12.9 becomes "12".
                DefaultRegularText(
                    text = if (pack.isTutorial()) stringResource(
                        R.string.tutorial_lessons,
                        pack.count_lessons,
                    )
                    else stringResource(
                        R.string.lessons_duration,
                        pack.count_lessons,
                        pack.duration.toInt().toString()
                    ),
                    color = Grey81Color,
                    fontSize = 16.sp,
                    letterSpacing = 0.sp,
                    textAlign = TextAlign.End,
                    maxLines = 1,
                )
            }
        }
    }
}

@Composable
fun PackagesScreen(
    packages: List<Package>,
    payButtonTitle: Int?,
    payClick: () -> Unit,
    packageClick: (pack: Package) -> Unit,
) {
    // -1 matches no item index, so no card plays video until the initial delay or the scroll
    // handler picks one.
    var selectedProgramIndex by remember {
        mutableIntStateOf(-1)
    }
    val scrollState = rememberLazyListState()
    // Drives the pay button's enter and exit animation; it starts hidden.
    val showPayButton = remember {
        MutableTransitionState(false)
    }
    Box(Modifier.fillMaxSize()) {
        LazyColumn(
            Modifier.fillMaxSize(),
            state = scrollState,
            contentPadding = PaddingValues(horizontal = 2.dp, vertical = 24.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
        ) {
            itemsIndexed(packages) { index, pack ->
                PackageView(
                    pack = pack,
                    isShowVideo = selectedProgramIndex == index,
                    packageClick = {
                        packageClick(pack)
                    }
                )
            }
            // The trailing spacer is taller when the pay button overlays the bottom, so the last
            // card can scroll clear of it.
            if (payButtonTitle != null) {
                item {
                    Spacer(modifier = Modifier.height(100.dp))
                }
            } else {
                item {
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
        }
        // Reassigned on every recomposition: the button appears only after the list is scrolled
        // away from the top, and hides again at the top.
        showPayButton.targetState = payButtonTitle != null && scrollState.canScrollBackward
        if (payButtonTitle != null) {
            AnimatedVisibility(
                visibleState = showPayButton,
                modifier = Modifier.align(Alignment.BottomCenter),
                enter = fadeIn() + slideInVertically { 60 },
                exit = fadeOut() + slideOutVertically { 60 },
            ) {
                ActionButton(
                    label = payButtonTitle,
                    enabled = true,
                    onClick = payClick,
                    modifier = Modifier.padding(start = 24.dp, end = 24.dp, bottom = 30.dp)
                )
            }
        }
        // Shows the loader while the package list is empty.
        LoaderView(
            isLoading = packages.isEmpty()
        )
    }
    // Selects the first card after 500 ms, unless the scroll handler has already chosen one.
    LaunchedEffect(Unit) {
        delay(500)
        if (selectedProgramIndex == -1) {
            selectedProgramIndex = 0
        }
    }
    // Restarts when the packages list changes. The first visible item is tracked;
    // distinctUntilChanged ignores layout passes that keep the same item, and debounce(300) waits
    // for scrolling to settle before the selection changes.
    LaunchedEffect(packages) {
        snapshotFlow {
            scrollState.layoutInfo.visibleItemsInfo
        }
            .map { it.firstOrNull() }
            .distinctUntilChanged()
            .debounce(300)
            .collect {
                // Any exception in the selection logic is swallowed, so the collector keeps
                // running.
                runCatching {
                    if (packages.isEmpty()) return@collect
                    // Top of the list selects the first package, the bottom the last one,
                    // otherwise the first fully visible item.
                    selectedProgramIndex = if (!scrollState.canScrollBackward) {
                        0
                    } else if (scrollState.canScrollForward) {
                        // Picks the first visible item whose top edge is inside the viewport
                        // (offset >= 0); it falls back to the first visible index when every item
                        // is partly cut off.
                        scrollState.layoutInfo.visibleItemsInfo.firstOrNull { item -> item.offset >= 0 }?.index
                            ?: scrollState.firstVisibleItemIndex
                    } else {
                        // At the bottom, the last package gets the video even if an earlier card
                        // is fully visible.
                        packages.lastIndex
                    }
                }
            }
    }
}

/**
 * Builds a player that loops and starts on its own, using the shared media source factory and load
 * control. setState receives STATE_READY each time a first frame is rendered.
 */
fun Context.createPlayer(
    videoUrl: String,
    setState: (Int) -> Unit
): ExoPlayer =
    ExoPlayer.Builder(this).also { builder ->
        builder.setMediaSourceFactory(VideoListUtil.defaultMediaSourceFactory)
        builder.setLoadControl(VideoListUtil.loadControl)
    }.build().apply {
        repeatMode = Player.REPEAT_MODE_ALL
        playWhenReady = true
        addListener(object : Player.Listener {
            override fun onRenderedFirstFrame() {
                setState(Player.STATE_READY)
            }
        })
        setMediaItem(videoUrl.toMediaItem())
        // Starts loading the media item; because playWhenReady is set, playback begins as soon as
        // enough is buffered.
        prepare()
    }

/**
 * PlayerView setters used here require opting in to Media3's unstable API.
 */
@OptIn(UnstableApi::class)
fun Context.createPlayerView(
    player: ExoPlayer?
) = PlayerView(this).apply {
    // The white background and shutter keep an unloaded player from showing as a dark box inside
    // the white card.
    setBackgroundColor(Color.WHITE)
    layoutParams =
        FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    // The controller is hidden and disabled so taps reach the surrounding button instead of
    // playback controls.
    hideController()
    useController = false
    setShutterBackgroundColor(Color.WHITE)
    // Keeps the last frame on screen when the player resets, rather than showing the shutter.
    setKeepContentOnPlayerReset(true)
    // Zoom mode crops the video to fill the card box, matching the image's ContentScale.Crop.
    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
    this.player = player
}

/**
 * Same as createPlayer, but the builder keeps the default load control instead of
 * VideoListUtil.loadControl.
 */
fun Context.createPlayerWithoutLoadControl(
    videoUrl: String,
    setState: (Int) -> Unit
): ExoPlayer = ExoPlayer.Builder(this).also { builder ->
    builder.setMediaSourceFactory(VideoListUtil.defaultMediaSourceFactory)
}.build().apply {
    repeatMode = Player.REPEAT_MODE_ALL
    playWhenReady = true
    addListener(object : Player.Listener {
        override fun onRenderedFirstFrame() {
            setState(Player.STATE_READY)
        }
    })
    setMediaItem(videoUrl.toMediaItem())
    prepare()
}
