/*
 * Defines what passes between the filter screen and its view model. Events flow in from the UI,
 * one-off effects go to the activity, and state is rendered. Change events carry the picked value,
 * while Apply, Cancel and Clear carry none.
 */
package com.valbelia.stretchit.app.filter.global

import com.valbelia.stretchit.app.filter.FilterConfig
import com.valbelia.stretchit.app.lessons.dataset.Duration
import com.valbelia.stretchit.core_lib.dataset.Trainer

interface GlobalFilterContract {

    sealed class Event {
        class ChangeTrainer(val value: Trainer) : Event()
        class ChangeDifficulty(val value: Int) : Event()
        class ChangeEquip(val value: String) : Event()
        class ChangeDuration(val value: Duration) : Event()

        data object Apply : Event()
        data object Cancel : Event()
        data object Clear : Event()
    }

    sealed class Effect {
        /**
         * The activity passes these ids to FilterResultActivity only in stub mode.
         */
        class ShowResult(val ids: Set<Int>) : Effect()
        data object Close : Effect()
    }

    data class State(
        val filter: FilterConfig,
        val filteredItemsCount: Int,
        val isClassesFilter: Boolean,
    )

}
