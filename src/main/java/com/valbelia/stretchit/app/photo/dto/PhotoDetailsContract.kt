/*
 * Defines the photo details screen's contract: State carries the photo list, selected index and
 * loading flag, Event carries user and lifecycle input, and Effect carries one-off outcomes such
 * as errors or closing.
 */
package com.valbelia.stretchit.app.photo.dto

import com.valbelia.stretchit.core_lib.dataset.Media

interface PhotoDetailsContract {
    data class State(
        val photos: List<PhotoItem>,
        val position: Int,
        val isLoading: Boolean,
    )

    sealed class Effect {
        class ShowError(val error: Throwable) : Effect()
        data object RemoveSuccess : Effect()
        data object CloseScreen : Effect()
    }

    sealed class Event {
        class Init(val list: List<Media>, val index: Int) : Event()
        class Remove(val index: Int) : Event()
        data object OnResume : Event()
        data object CloseScreen : Event()
    }
}
