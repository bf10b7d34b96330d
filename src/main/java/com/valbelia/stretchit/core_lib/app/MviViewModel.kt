package com.valbelia.stretchit.core_lib.app

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Subclasses supply the mutable state through _state and handle input in event.
 */
abstract class MviViewModel<STATE, EVENT, EFFECT> : ViewModel() {
    val _effect = MutableSharedFlow<EFFECT>()

    /**
     * Field initializers run in order, so _effect must stay declared above this line.
     */
    val effect: SharedFlow<EFFECT> = _effect.asSharedFlow()

    /**
     * _state is read only inside the lazy block, not directly in the initializer. A direct read
     * would run before subclass fields are set.
     */
    val state: StateFlow<STATE> by lazy { _state.asStateFlow() }

    abstract val _state: MutableStateFlow<STATE>

    abstract fun event(event: EVENT)
}
