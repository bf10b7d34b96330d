/*
 * Exposes a looping, auto-playing ExoPlayer and a state flow of the current Environment. The
 * player is built lazily on first access and released in onCleared; switchEnv flips the
 * environment stored in dataServicing, then reloads the flow from it.
 */
package com.valbelia.stretchit.app.lobby.try_class

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.media3.exoplayer.ExoPlayer

import com.valbelia.stretchit.app.host.dataset.RequireAction
import com.valbelia.stretchit.core_lib.services.Environment
import com.valbelia.stretchit.services.utils.DataServicing

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

class TryClassViewModel(
    private val context: Context,
    private val dataServicing: DataServicing
): ViewModel() {

    /**
     * Holding the Lazy delegate defers building the player until exoPlayer is first read.
     */
    private val exoPlayerDelegate = lazy { exoPlayerDelegate() }
    val exoPlayer: ExoPlayer by exoPlayerDelegate

    companion object {
        private fun TryClassViewModel.exoPlayerDelegate(): ExoPlayer = ExoPlayer.Builder(context).build().also {
            it.repeatMode = ExoPlayer.REPEAT_MODE_ALL
            it.playWhenReady = true
            it.prepare()
        }
    }

    val environment: MutableStateFlow<Environment> = MutableStateFlow(dataServicing.getEnvironment())

    init {
        dataServicing.setRequireAction(RequireAction.NONE)
    }

    override fun onCleared() {
        super.onCleared()
        exoPlayer.release()
    }

    fun switchEnv() {
        dataServicing.setEnvironment(dataServicing.getEnvironment().opposite())
        // Reads the value back from dataServicing rather than reusing the computed opposite, so
        // the flow mirrors what was stored.
        environment.update { dataServicing.getEnvironment() }
    }
}
