/*
 * Renders a welcome screen that plays a looping-free video background through an ExoPlayer when
 * both a player and a media source are supplied, and otherwise shows a cropped static drawable.
 * VideoSurface hands the player a platform Surface obtained from AndroidExternalSurface and clears
 * it when that surface is destroyed. WelcomeScreen layers the background, a bottom dark gradient
 * and two buttons, and tracks vertical drags so that a long upward swipe flips a flag that shows
 * the environment dialog.
 */
package com.valbelia.stretchit.app.lobby.try_class

import android.annotation.SuppressLint
import android.view.Surface
import androidx.compose.foundation.AndroidExternalSurface
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.competition.create.select_friends.OnLifecycleEvent
import com.valbelia.stretchit.core_lib.services.Environment
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.DefaultTextButton
import com.valbelia.stretchit.ui.compose.mainTextColor

@Composable
fun VideoSurface(modifier: Modifier = Modifier, exoPlayer: ExoPlayer) {
    val surface by remember { mutableStateOf<Surface?>(null) }

    OnLifecycleEvent { _, event ->
        when (event) {
            Lifecycle.Event.ON_RESUME -> surface?.let { exoPlayer.setVideoSurface(it) }
            else -> {}
        }
    }

    // isOpaque = false lets the surface blend with content drawn behind it instead of being
    // treated as a solid layer.
    AndroidExternalSurface(modifier = modifier, isOpaque = false) {
        // The callback receives the surface plus its width and height, which are ignored because
        // the player scales to whatever surface it is given.
        onSurface { createdSurface, _, _ ->
            exoPlayer.setVideoSurface(createdSurface)
            // Detach the player once the surface goes away
            createdSurface.onDestroyed { exoPlayer.setVideoSurface(null) }
        }
    }
}

@SuppressLint("UnsafeOptInUsageError")
@Composable
fun WelcomeScreen(
    player: ExoPlayer? = null,
    environment: Environment = Environment.production,
    mediaSource: MediaSource? = null,
    onBack: () -> Unit = {},
    onBuy: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    // Accumulated vertical drag in pixels for the current gesture; upward movement yields negative
    // dragAmount values, so a swipe up drives this below zero.
    var offset by remember { mutableFloatStateOf(0f) }
    // Only this function sets the flag true (on a long upward swipe) and only the dialog's
    // trailing callback sets it back to false.
    var openDevDialog by remember { mutableStateOf(false) }

    Box(
        Modifier
            .fillMaxSize()
            .pointerInput(Unit) {
                // A long upward swipe opens the environment switcher
                detectVerticalDragGestures(
                    onDragStart = { offset = 0f },
                    onDragEnd = {
                        val max = -300f
                        if (offset < max) {
                            // The threshold is in raw pixels, not dp, so the required swipe length
                            // varies with screen density; for example, drags of -120, -100 and -90
                            // sum to -310, which is below -300 and opens the dialog.
                            openDevDialog = true
                        }
                    }
                ) { _, dragAmount ->
                    offset += dragAmount
                }
            }
    ) {

        // Both the player and the source must be present to show video; either being null falls
        // back to the static background image.
        if (mediaSource != null && player != null) {
            // Keyed on player and mediaSource so the source is set once per pair, not on every
            // recomposition.
            LaunchedEffect(player, mediaSource) { player.setMediaSource(mediaSource) }
            VideoSurface(Modifier.clip(RectangleShape).fillMaxSize(), exoPlayer = player)
        } else {
            Image(
                painterResource(R.drawable.background_main),
                contentDescription = null,
                Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
        }

        // Bottom 200dp strip fading from transparent to black at 0x66 alpha (about 40%), drawn
        // above the background and below the buttons.
        Box(
            Modifier
                .background(Brush.verticalGradient(listOf(Color.Transparent, Color(0x66000000))))
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .height(200.dp)
        )

        Column(
            Modifier
                .padding(start = 24.dp, end = 24.dp, bottom = 80.dp)
                .align(Alignment.BottomCenter),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The primary action invokes onBack, not a navigation of its own.
            ActionButton(R.string.continue_to_app, true, onClick = onBack)
            Spacer(Modifier.height(16.dp))
            // The text button labelled with the sign-in string invokes onBuy.
            DefaultTextButton(
                onBuy,
                Modifier.fillMaxWidth(),
                colors = ButtonDefaults.textButtonColors(contentColor = mainTextColor)
            ) {
                Text(text = stringResource(R.string.sign_in))
            }
        }
    }

    // Placed outside the Box, so it is composed after the screen content; the trailing lambda
    // resets openDevDialog so a later swipe can reopen it.
    ChangeEnvDialog(environment, openDevDialog, onDismiss) {
        openDevDialog = false
    }
}
