/*
 * Draws one program as a clickable card: a fixed-size preview, then the program name with an
 * optional lock icon, then its info text. Tapping anywhere on the card sends OpenProgramById with
 * the program id and 0 through the event callback. When isShowVideo is true, a player for
 * program.video is built inside an AndroidView. The static image stays stacked over that player
 * until playState reaches STATE_READY, which the player callback sets after a short delay. When
 * the video box leaves composition, the player is released and playState is reset, so the image
 * shows again the next time.
 */
package com.valbelia.stretchit.app.challenges

import android.graphics.Bitmap
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import coil.compose.AsyncImage
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.packages.createPlayerView
import com.valbelia.stretchit.app.packages.createPlayerWithoutLoadControl
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.grey81Color
import com.valbelia.stretchit.ui.compose.mainTextColor
import com.valbelia.stretchit.ui.compose.whiteColor
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * These are used directly as dp values, so both the image and the video preview fill a fixed 303
 * by 370 dp box.
 */
private const val aspectRatioW = 303
private const val aspectRatioH = 370

@Composable
fun SingleProgramView(
    program: ProgramInfo,
    isShowVideo: Boolean = false,
    event: (ProgramsContract.Event) -> Unit
) {

    // Holds the player made in the view factory so that onDispose can release it; it is assigned
    // inside the factory lambda.
    var exoPlayer: ExoPlayer? = null
    // Tracks the player only as far as this card needs: 0 means keep the image overlay, and
    // STATE_READY means the overlay can be dropped.
    var playState by remember {
        mutableIntStateOf(0)
    }
    Button(onClick = { event(ProgramsContract.Event.OpenProgramById(program.id, 0)) },
        colors = ButtonDefaults.buttonColors(
            backgroundColor = whiteColor,
            contentColor = mainTextColor,
        ),
        elevation = ButtonDefaults.elevation(
            defaultElevation = 0.dp
        ),
        contentPadding = PaddingValues(0.dp),
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier
                        .size(aspectRatioW.dp, aspectRatioH.dp)
                        .clip(RoundedCornerShape(2.dp)),
                ) {
                    // The video is composed before the image, so inside this Box the image, when
                    // present, is drawn on top and hides the video while it loads.
                    if (isShowVideo) {
                        val videoScope = rememberCoroutineScope()
                        Box(
                            modifier = Modifier.size(aspectRatioW.dp, aspectRatioH.dp)
                        ) {
                            AndroidView(
                                factory = { context ->
                                    context.createPlayerWithoutLoadControl(
                                        program.video
                                    ) {
                                        // Reveal the video a little after the player reports it is ready
                                        videoScope.launch {
                                            // The coroutine runs in the video box's scope, so it
                                            // is cancelled if the video box leaves composition
                                            // within these 500 ms.
                                            delay(500)
                                            // Writing this state recomposes the card, and the
                                            // condition below then removes the image overlay.
                                            playState = Player.STATE_READY
                                        }
                                    }.also {
                                        // Stores the player so the dispose handler releases this
                                        // same instance, which let also passes on to the
                                        // PlayerView.
                                        exoPlayer = it
                                    }.let {
                                        context.createPlayerView(it)
                                    }
                                },
                                modifier = Modifier.clip(RectangleShape).fillMaxSize()
                            )
                            // Keyed on Unit, so it runs once each time the video box enters
                            // composition; onDispose runs when isShowVideo turns false or the card
                            // leaves composition.
                            DisposableEffect(Unit) {
                                onDispose {
                                    // Resetting here means a later return to video mode starts
                                    // hidden behind the image again instead of showing a player
                                    // that is not ready.
                                    playState = 0
                                    exoPlayer?.let {
                                        it.release()
                                        exoPlayer = null
                                    }
                                }
                            }
                        }
                    }
                    // For example, with isShowVideo true and playState still 0 this is true, so
                    // the image covers the loading video; once the delayed callback sets
                    // STATE_READY it becomes false and the image is removed.
                    if (!isShowVideo || playState != Player.STATE_READY) {
                        // Crop fills the 303 by 370 box and trims the overflow, and the gradient
                        // placeholder shows until the image has loaded.
                        AsyncImage(
                            ImageRequest.Builder(LocalContext.current.applicationContext)
                                .data(program.image)
                                .placeholder(R.drawable.gradient_placeholder)
                                .bitmapConfig(Bitmap.Config.ARGB_8888)
                                .diskCachePolicy(CachePolicy.ENABLED)
                                .build(),
                            contentDescription = program.name,
                            modifier = Modifier
                                .size(aspectRatioW.dp, aspectRatioH.dp),
                            contentScale = ContentScale.Crop,
                        )
                    }
                }
                Spacer(modifier = Modifier.height(10.dp))

                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    DefaultBoldText(
                        text = program.name,
                        fontSize = 16.sp,
                        letterSpacing = 0.sp,
                        lineHeight = 22.sp
                    )
                    // Gives a 4 dp gap before the lock icon; its 24 dp height keeps the row at
                    // least 24 dp tall whether or not the icon is shown.
                    Spacer(modifier = Modifier.size(4.dp, 24.dp))
                    // isLocked comes from toInfoItem: it is true when the challenge is unavailable
                    // and the list is not in gifts mode.
                    if (program.isLocked) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_lock),
                            contentDescription = stringResource(
                                id = R.string.locked
                            ),
                            tint = grey81Color
                        )
                    }
                }
                DefaultRegularText(
                    text = program.info,
                    fontSize = 14.sp,
                    letterSpacing = 0.sp,
                    lineHeight = 20.sp,
                )
            }
        })
}
