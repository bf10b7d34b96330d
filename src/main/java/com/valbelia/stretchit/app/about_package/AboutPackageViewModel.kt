/*
 * Holds one looping, auto-playing ExoPlayer for the package details screen. It is built on first
 * access and released when the view model is cleared.
 */
package com.valbelia.stretchit.app.about_package

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.valbelia.stretchit.utils.VideoListUtil

class AboutPackageViewModel(
    context: Context
) : ViewModel() {

    val exoPlayer by lazy {
        ExoPlayer.Builder(context)
            .setMediaSourceFactory(VideoListUtil.defaultMediaSourceFactory)
            .build()
            .apply {
                // Looping and playWhenReady make playback start and repeat once the screen sets a
                // source.
                repeatMode = Player.REPEAT_MODE_ALL
                playWhenReady = true
                prepare()
            }
    }

    override fun onCleared() {
        super.onCleared()
        exoPlayer.release()
    }

}
