/*
 * Renders one tappable search-result card for a Challenge: a 300×371 dp media box above the
 * challenge name and an info line. When isShowVideo is set, an ExoPlayer built inside the
 * AndroidView factory plays the video preview in a loop. The cover image stays on top until the
 * player reports its first rendered frame through playState, and only then is it removed. Leaving
 * composition resets playState and releases the player. Tapping anywhere sends OpenProgramById
 * with the challenge id through onEvent.
 */
package com.valbelia.stretchit.app.search.results

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Precision
import com.valbelia.stretchit.app.challenges.getInfo
import com.valbelia.stretchit.app.search.dataset.SearchEvent
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.utils.VideoListUtil

@Composable
fun ProgramItem(
    challenge: Challenge = Challenge.stub(),
    isShowVideo: Boolean = false,
    onEvent: (SearchEvent) -> Unit = {}
) {
    val context = LocalContext.current
    // This local is not remembered. The factory lambda and the onDispose block both capture it
    // from the composition in which they first run, which is how the player built in the factory
    // is later reached for release.
    var exoPlayer: ExoPlayer? = null
    // 0 until the first video frame is rendered, then Player.STATE_READY
    var playState by remember { mutableIntStateOf(0) }

    // Zero elevation, a rectangle shape and no content padding make the whole card the click
    // target without visible button framing.
    Button(
        onClick = { onEvent(SearchEvent.OpenProgramById(challenge.id)) },
        modifier = Modifier.fillMaxWidth(),
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
        shape = RectangleShape,
        colors = ButtonDefaults.buttonColors(),
        contentPadding = PaddingValues(0.dp)
    ) {
        Column {
            Box(modifier = Modifier.size(300.dp, 371.dp)) {
                if (isShowVideo) {
                    // The factory runs only when the view is first created, so one player is built
                    // per appearance of the video branch, using the media source factory and load
                    // control shared through VideoListUtil.
                    AndroidView(
                        factory = {
                            exoPlayer = ExoPlayer.Builder(context)
                                .setMediaSourceFactory(VideoListUtil.defaultMediaSourceFactory)
                                .setLoadControl(VideoListUtil.loadControl)
                                .build().apply {
                                    // With REPEAT_MODE_ALL and playWhenReady the preview starts as
                                    // soon as prepare() completes and restarts after each end.
                                    repeatMode = Player.REPEAT_MODE_ALL
                                    playWhenReady = true
                                    addListener(object : Player.Listener {
                                        override fun onRenderedFirstFrame() {
                                            // Writing the state from the listener triggers
                                            // recomposition, which drops the cover image at the
                                            // check below.
                                            playState = Player.STATE_READY
                                        }
                                    })
                                    setMediaItem(MediaItem.fromUri(challenge.video_preview ?: ""))
                                    prepare()
                                }
                            PlayerView(context).apply {
                                setBackgroundColor(Color.WHITE)
                                // No playback controls are shown over the preview.
                                hideController()
                                useController = false
                                // Zoom mode fills the box and crops the video, matching the
                                // image's ContentScale.Crop.
                                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                                player = exoPlayer

                                layoutParams = FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                            }
                        },
                        modifier = Modifier
                            .clip(RectangleShape)
                            .fillMaxSize()
                    )
                    // Keyed on Unit, so it is set up once each time the video branch enters
                    // composition. Its dispose runs when isShowVideo turns false or the item
                    // leaves, so showing the video again starts from the image.
                    DisposableEffect(Unit) {
                        onDispose {
                            playState = 0
                            exoPlayer?.release()
                            exoPlayer = null
                        }
                    }
                }
                // For example, with isShowVideo true and playState still 0 the image covers the
                // player; after the first frame, playState equals STATE_READY and the image is
                // gone. With isShowVideo false the image always shows.
                if (!isShowVideo || playState != Player.STATE_READY) {
                    // Box stacks its children in order, so this image, drawn after the
                    // AndroidView, sits over the video.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current.applicationContext)
                            .data(challenge.image_preview?.original)
                            .crossfade(true)
                            .bitmapConfig(Bitmap.Config.ARGB_8888)
                            .precision(Precision.EXACT)
                            .build(),
                        contentDescription = challenge.name,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }
            }
            Spacer(modifier = Modifier.height(10.dp))
            DefaultBoldText(
                text = challenge.name,
                fontSize = 16.sp,
                letterSpacing = 0.sp,
                lineHeight = 22.sp
            )
            DefaultRegularText(
                text = challenge.getInfo(LocalContext.current),
                fontSize = 14.sp,
                letterSpacing = 0.sp,
                lineHeight = 20.sp
            )
        }
    }
}
