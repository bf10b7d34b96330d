/*
 * Declares the class result screen's MVI contract: its state holds the lesson and an optional
 * event, and its only event toggles the like.
 */
package com.valbelia.stretchit.app.after_class.results

import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.MakesEvent

interface ClassResultContract {

    data class State(
        val lesson: Lesson,
        val event: MakesEvent?
    )

    sealed class Event {
        data object ChangeLike : Event()
    }

    sealed class Effect {

    }

}
