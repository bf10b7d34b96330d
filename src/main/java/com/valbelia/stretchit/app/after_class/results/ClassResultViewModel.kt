/*
 * Holds the after-class result state and toggles the lesson's like through the favorites use case
 * on the IO dispatcher. The state's lesson is replaced with whatever lesson the use case returns.
 */
package com.valbelia.stretchit.app.after_class.results

import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.core_lib.app.MviViewModel
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.MakesEvent
import com.valbelia.stretchit.services.usecases.FavoritesUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ClassResultViewModel(
    lesson: Lesson,
    event: MakesEvent?,
    private val favoritesUseCase: FavoritesUseCase
) : MviViewModel<
        ClassResultContract.State,
        ClassResultContract.Event,
        ClassResultContract.Effect,>() {

    /**
     * The event is passed by position as the State's second field, so a null event stays null in
     * the initial state.
     */
    override val _state = MutableStateFlow(
        ClassResultContract.State(
            lesson = lesson,
            event,
        )
    )

    private fun changeLike() {
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                // If the call throws, or its data is not a Lesson, the cast fails inside
                // runCatching. onSuccess is then skipped and the state keeps the old lesson.
                favoritesUseCase.changeLike(state.value.lesson).data as Lesson
            }.onSuccess {
                _state.update { state ->
                    state.copy(lesson = it)
                }
            }
        }
    }

    override fun event(event: ClassResultContract.Event) {
        when (event) {
            is ClassResultContract.Event.ChangeLike -> changeLike()
        }
    }

}
