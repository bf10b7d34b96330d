/*
 * Plays the video named by the launching intent's data URI with ExoPlayer, finishing at once when
 * no URI is given. The player is built in onCreate, kept in a nullable field and released in
 * onDestroy. Configuration changes switch the system bars off in landscape and back on otherwise.
 */
package com.valbelia.stretchit.app.lobby.try_class

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory
import com.valbelia.stretchit.R

class TryClassActivity : AppCompatActivity() {

    /**
     * Stays null when the activity finishes for a missing URI; the safe calls in onDestroy cover
     * that case.
     */
    private var player: SimpleExoPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_try_class)

        // With no URI there is nothing to play, so the activity closes before any player is built.
        if (intent.data == null) {
            finish()
        } else {
            player = SimpleExoPlayer.Builder(this).build()
            findViewById<PlayerView>(R.id.video)!!.player = player
            // The progressive source streams the URI over HTTP, and the string is the user agent
            // sent with each request.
            val mediaSource = ProgressiveMediaSource.Factory(DefaultHttpDataSourceFactory("stretchit-android-app"))
                .createMediaSource(intent.data!!)
            // Keeps the screen awake during playback, since watching gives no touch input to reset
            // the timeout.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            // Fills the view and crops the edges when the video's aspect ratio differs from the
            // screen's.
            player?.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            player?.prepare(mediaSource)
            // Playback starts by itself as soon as enough is buffered.
            player?.playWhenReady = true

            findViewById<ImageButton>(R.id.back)!!.setOnClickListener {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape hides the status and navigation bars; any other orientation restores them.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            hideSystemUI()
        } else {
            showSystemUI()
        }
    }

    private fun hideSystemUI() {
        // IMMERSIVE keeps the bars hidden until an edge swipe, and the LAYOUT flags size content
        // as if the bars were gone, so the video does not jump when they reappear.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_FULLSCREEN
    }

    private fun showSystemUI() {
        // VISIBLE clears every flag set in hideSystemUI at once.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_VISIBLE
    }
}
