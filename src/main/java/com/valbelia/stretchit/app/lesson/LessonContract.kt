/*
 * Describes the lesson screen's contract. State holds what the screen shows: the lesson, its cache
 * state, loading and login flags, and an optional scheduled event. Event lists the user and
 * lifecycle inputs sent in. Effect lists one-off outcomes sent out: opening the lesson, showing an
 * error or a dialog, or closing.
 */
package com.valbelia.stretchit.app.lesson

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent

interface LessonContract {

    @Immutable
    data class State(
        val lesson: Lesson,
        val cacheState: CacheLessonState,
        val isLoading: Boolean,
        val event: ScheduledEvent?,
        val isLogged: Boolean,
        val isCanOpen: Boolean,
    )

    sealed class Event {
        @Stable
        data object OpenClass : Event()

        @Stable
        data object CacheButtonClicked : Event()

        @Stable
        data object PlayButtonClicked : Event()

        @Stable
        data object ChangeLike : Event()

        @Stable
        data object Resumed : Event()

        @Stable
        data object Back : Event()
    }

    sealed class Effect {
        /**
         * A plain class rather than a data class, so two OpenLesson effects with the same values
         * are never equal.
         */
        class OpenLesson(
            val lesson: Lesson,
            val event: ScheduledEvent?,
            val isLogged: Boolean,
            val isCanOpen: Boolean,
            val isShowedWarnings: Boolean,
            val isNeedWebSubscription: Boolean,
        ) : Effect()

        class ShowError(val error: Throwable) : Effect()

        @Stable
        data object ShowFreeSpaceDialog : Effect()

        @Stable
        data object ShowTrackCaloriesDialog : Effect()

        @Stable
        data object Close : Effect()
    }

}
