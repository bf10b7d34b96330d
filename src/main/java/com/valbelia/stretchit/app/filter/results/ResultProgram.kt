/*
 * Draws one tappable program card for the filter results: a preview area above the program name in
 * bold, with the whole card acting as a single flat button that sends an OpenProgramById event.
 * When isShowVideo is true, the AndroidView factory builds an ExoPlayer that loops the preview
 * video. A first-frame listener then sets playState, and that state decides whether the static
 * image still covers the video. A DisposableEffect resets that state and releases the player once
 * the video branch leaves composition.
 */
package com.valbelia.stretchit.app.filter.results

import android.graphics.Color
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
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
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.utils.VideoListUtil

@Composable
fun ResultProgram(
    program: Challenge,
    isShowVideo: Boolean,
    onEvent: (FilterResultContract.Event) -> Unit = {},
) {
    val context = LocalContext.current
    // Plain local shared by the factory, which assigns the player, and onDispose, which releases
    // it.
    var exoPlayer: ExoPlayer? = null
    // 0 matches no Player state constant, so it means no frame has been rendered yet; the
    // listener's write triggers the recomposition that drops the image.
    var playState by remember {
        mutableIntStateOf(0)
    }
    // Zero elevation, text-button colors and zero content padding keep the card flat, and make the
    // entire card the tap target.
    Button(
        onClick = { onEvent(FilterResultContract.Event.OpenProgramById(program.id)) },
        Modifier.fillMaxWidth(),
        elevation = ButtonDefaults.elevation(0.dp, 0.dp, 0.dp, 0.dp, 0.dp),
        colors = ButtonDefaults.textButtonColors(),
        contentPadding = PaddingValues(all = 0.dp),
    ) {
        Column(
            Modifier.padding(horizontal = 24.dp),
        ) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.237785f),
            ) {
                if (isShowVideo) {
                    AndroidView(
                        factory = {
                            exoPlayer = ExoPlayer.Builder(context)
                                .setMediaSourceFactory(VideoListUtil.defaultMediaSourceFactory)
                                .setLoadControl(VideoListUtil.loadControl)
                                .build()
                                .apply {
                                    // The player loops the clip and starts on its own as soon as
                                    // prepare() completes, so no play() call is needed.
                                    repeatMode = Player.REPEAT_MODE_ALL
                                    playWhenReady = true
                                    addListener(object : Player.Listener {
                                        override fun onRenderedFirstFrame() {
                                            playState = Player.STATE_READY
                                        }
                                    })
                                    // Prefers the horizontal preview, then the plain preview, then
                                    // falls back to an empty string.
                                    val previewUrl =
                                        program.video_horizontal_preview ?: program.video_preview
                                        ?: ""
                                    // The media item must be set before prepare(), because
                                    // prepare() loads whatever item is current.
                                    setMediaItem(MediaItem.fromUri(previewUrl))
                                    prepare()
                                }
                            PlayerView(context).apply {
                                // The background is white, the controls are hidden, and zoom mode
                                // crops the video so it fills the box.
                                setBackgroundColor(Color.WHITE)
                                hideController()
                                useController = false
                                resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                                player = exoPlayer
                                layoutParams = FrameLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.MATCH_PARENT
                                )
                            }
                        },
                        modifier = Modifier.clip(RectangleShape).fillMaxSize(),
                    )
                    // Keyed on Unit, so the effect is set up once when the video branch enters
                    // composition. It is disposed when isShowVideo turns false or the card leaves
                    // composition, and the reset makes the image show again if the video returns.
                    DisposableEffect(key1 = Unit, effect = {
                        onDispose {
                            playState = 0
                            exoPlayer?.release()
                            exoPlayer = null
                        }
                    })
                }
                // The image stays until the video has rendered its first frame
                if (!isShowVideo || playState != Player.STATE_READY) {
                    // Drawn after the AndroidView within the Box, so it sits on top of the video;
                    // the image source falls back from the horizontal preview to the plain
                    // preview.
                    AsyncImage(
                        model = program.image_horizontal_preview?.original
                            ?: program.image_preview?.original,
                        contentDescription = program.name,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )
                }
            }
            // Fixed gap between the preview area and the title.
            Spacer(Modifier.height(10.dp))
            DefaultBoldText(
                text = program.name,
                fontSize = 16.sp,
                letterSpacing = 0.sp,
                lineHeight = 22.sp
            )
        }
    }
}
