/*
 * Renders the home banner picked by the state's bannerState: nothing, a photo that opens a link
 * when tapped, or a photo that turns into an inline video player when tapped. Every tap first
 * reports BannerClicked through the event callback. The photo case then sends OpenLink. The video
 * case keeps a local flag that a tap sets and the player's ended state clears, so the banner goes
 * back to the still image when playback finishes.
 */
package com.valbelia.stretchit.app.home.views

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import coil.compose.SubcomposeAsyncImage
import io.sanghun.compose.video.VideoPlayer
import io.sanghun.compose.video.uri.VideoPlayerMediaItem
import com.valbelia.stretchit.app.home.HomeFragment
import com.valbelia.stretchit.app.home.dataset.BannerState
import com.valbelia.stretchit.app.home.dataset.HomeContract
import com.valbelia.stretchit.ui.compose.whiteColor

@SuppressLint("UnsafeOptInUsageError")
@Composable
fun HomeBanner(state: HomeContract.State, event: (HomeContract.Event) -> Unit) {
    // Binding bannerState to a val lets each branch read smart-cast properties such as imageUrl
    // and videoLink directly.
    when (val bannerState = state.bannerState) {
        BannerState.Empty -> {}

        is BannerState.PhotoBanner -> {
            // A rectangular Button with zero padding makes the whole banner tappable while the
            // image fills it edge to edge. An aspect ratio of 1.97 makes a 394dp-wide banner 200dp
            // tall.
            Button(
                onClick = { onPhotoBannerOpenLinkClick(event, state) },
                modifier = Modifier.aspectRatio(1.97f),
                shape = RectangleShape,
                colors = ButtonDefaults.buttonColors(backgroundColor = whiteColor),
                contentPadding = PaddingValues(0.dp),
            ) {
                // A spinner shows in the loading slot until the image arrives, and Crop fills the
                // bounds by trimming whatever overflows.
                SubcomposeAsyncImage(
                    model = bannerState.imageUrl,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    loading = { CircularProgressIndicator() },
                    contentScale = ContentScale.Crop
                )
            }
        }

        is BannerState.VideoBanner -> {
            // The flag starts false, so the still image shows first. remember keeps the flag
            // across recompositions only while this branch stays composed, so switching to another
            // banner type drops it.
            val isShowVideo = remember { mutableStateOf(false) }
            Button(
                onClick = { onVideoBannerClick(event, isShowVideo) },
                modifier = Modifier.aspectRatio(1.97f),
                shape = RectangleShape,
                colors = ButtonDefaults.buttonColors(backgroundColor = whiteColor),
                contentPadding = PaddingValues(0.dp),
            ) {
                if (!isShowVideo.value) {
                    SubcomposeAsyncImage(
                        model = bannerState.imageUrl,
                        contentDescription = null,
                        modifier = Modifier.fillMaxSize(),
                        loading = { CircularProgressIndicator() },
                        contentScale = ContentScale.Crop
                    )
                } else {
                    // videoLink is turned into a string for the network media item. The
                    // playerInstance block runs with the ExoPlayer as receiver, which is why this
                    // is passed on.
                    VideoPlayer(
                        modifier = Modifier.fillMaxSize(),
                        mediaItems = listOf(VideoPlayerMediaItem.NetworkMediaItem(bannerState.videoLink.toString())),
                        playerInstance = {
                            setupVideoPlayer(isShowVideo, this)
                        }
                    )
                }
            }
        }
    }
}


private fun onPhotoBannerOpenLinkClick(
    event: (HomeContract.Event) -> Unit,
    it: HomeContract.State
) {
    event(HomeContract.Event.BannerClicked)
    // The cast holds because this is only called from the PhotoBanner branch with the same state.
    event(HomeContract.Event.OpenLink((it.bannerState as BannerState.PhotoBanner).openLink))
}

private fun onVideoBannerClick(
    event: (HomeContract.Event) -> Unit,
    isShowVideo: MutableState<Boolean>,
) {
    event(HomeContract.Event.BannerClicked)
    // BannerClicked is always sent, but the video is only revealed when the fragment flag is
    // false; otherwise the still image stays.
    if (!HomeFragment.IS_NOT_CLICKABLE_BANNER) isShowVideo.value = true
    return
}

private fun setupVideoPlayer(
    isShowVideo: MutableState<Boolean>,
    exoPlayer: ExoPlayer,
) {
    // This mode keeps the video's aspect ratio and crops its edges to fill the surface, matching
    // the image's Crop scaling.
    exoPlayer.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
    // The listener writes to the same flag the banner reads, so reaching STATE_ENDED recomposes
    // the banner back to the image.
    exoPlayer.addListener(object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                // Only the ended state returns the banner to the still image. Other states leave
                // the player showing.
                Player.STATE_ENDED -> {
                    isShowVideo.value = false
                }
            }
        }
    })
}
