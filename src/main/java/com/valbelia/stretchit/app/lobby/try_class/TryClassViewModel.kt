package com.valbelia.stretchit.app.lobby.try_class

import D2.p_2
import D2.y_2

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
     * The player is built on first access, not at construction.
     */
    private val exoPlayerDelegate = lazy { exoPlayerDelegate() }
    val exoPlayer: ExoPlayer by exoPlayerDelegate

    companion object {
        private fun TryClassViewModel.exoPlayerDelegate(): ExoPlayer = p_2(context).a().also {
            it.l(2)
            it.Y(true)
            it.e()
        }
    }

    val environment: MutableStateFlow<Environment> = MutableStateFlow(dataServicing.environment)

    /**
     * Every new instance resets the service's pending action to NONE.
     */
    init {
        dataServicing.requireAction = RequireAction.NONE
    }

    override fun onCleared() {
        super.onCleared()
        (exoPlayer as y_2).k1()
    }

    fun switchEnv() {
        dataServicing.environment = dataServicing.environment.opposite()
        // The flow re-reads the service value rather than computing its own, so it always mirrors
        // what the service holds after the flip.
        environment.update { dataServicing.environment }
    }
}
