/*
 * Lays out a package details page: a header that stacks the preview image, a video surface and a
 * play icon, then the title and an HTML description, with a back button overlaid at the top start.
 * The player and its lifecycle belong to the caller. This composable only hands the given source
 * to the player, and does so during composition. With a null player or source, the header keeps
 * its size but stays empty.
 */
package com.valbelia.stretchit.app.about_package

import android.annotation.SuppressLint
import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.datasource.LoremIpsum
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import coil.compose.AsyncImage
import coil.request.ImageRequest
import coil.size.Scale
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.lesson.HtmlText
import com.valbelia.stretchit.app.lobby.try_class.VideoSurface
import com.valbelia.stretchit.ui.compose.BackButton
import com.valbelia.stretchit.ui.compose.DefaultBoldText

@SuppressLint("UnsafeOptInUsageError")
@Composable
fun AboutPackageScreen(
    player: ExoPlayer? = null,
    original: String?,
    source: MediaSource? = null,
    title: String,
    description: String,
    back: () -> Unit
) {
    // The outer Box draws the BackButton after the scrolling column, so the button sits on top of
    // the content and does not scroll with it.
    Box(contentAlignment = Alignment.TopStart) {
        Column(
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Height is width / 1.52, so a 1080 px wide screen gives a header about 711 px tall.
            // The space is reserved even when nothing is drawn inside.
            Box(Modifier.fillMaxWidth().aspectRatio(1.52f)) {
                // Header content needs both a player and a source; if either is null, the box
                // stays empty.
                if (source != null && player != null) {
                    // Runs during composition; skipped when the player already holds this item.
                    if (player.currentMediaItem != source.mediaItem) {
                        player.setMediaSource(source)
                    }
                    // Box children stack in order: the image first, the video surface over it,
                    // then the play icon. Placeholder and error share one drawable, so a null or
                    // failing `original` still shows that image.
                    AsyncImage(
                        model = ImageRequest.Builder(LocalContext.current)
                            .data(original)
                            .placeholder(R.drawable.blurry_image)
                            .error(R.drawable.blurry_image)
                            .scale(Scale.FIT)
                            .bitmapConfig(Bitmap.Config.ARGB_8888)
                            .build(),
                        contentDescription = title,
                        modifier = Modifier.clip(RectangleShape).fillMaxSize()
                    )
                    VideoSurface(
                        Modifier.clip(RectangleShape).fillMaxSize(),
                        player
                    )
                    // ContentScale.None keeps the icon at its own size, centred within full-width
                    // bounds. The null content description leaves it out of accessibility.
                    Image(
                        painterResource(id = R.drawable.play),
                        null,
                        modifier = Modifier.fillMaxWidth().align(Alignment.Center),
                        contentScale = ContentScale.None
                    )
                }
            }
            Spacer(Modifier.height(16.dp))
            DefaultBoldText(
                text = title,
                fontSize = 24.sp,
                modifier = Modifier.padding(horizontal = 24.dp)
            )
            Spacer(Modifier.height(18.dp))
            HtmlText(
                description,
                Modifier.padding(horizontal = 24.dp)
            )
            // The nav-bar inset is added before the 24 dp height, so under edge-to-edge the last
            // text clears the navigation bar.
            Spacer(Modifier.navigationBarsPadding().height(24.dp))
        }
        // statusBarsPadding moves the button below the status bar, while the header image still
        // extends under it.
        BackButton(
            Modifier.align(Alignment.TopStart).statusBarsPadding(),
            back
        )
    }
}

@Composable
@Preview
private fun AboutPackageScreenPreview() {
    // Null player and source leave the header empty in the preview; LoremIpsum(200) supplies 200
    // words of filler text.
    AboutPackageScreen(
        player = null,
        original = null,
        source = null,
        title = "FULL BODY STRETCH",
        description = LoremIpsum(200).values.last(),
        back = {  }
    )
}
