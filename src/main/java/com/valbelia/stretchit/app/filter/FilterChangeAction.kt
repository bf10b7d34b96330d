/*
 * Defines the actions that change a lesson filter: one duration, equipment, difficulty or trainer
 * value, or clearing, applying or cancelling the filter.
 */
package com.valbelia.stretchit.app.filter

import com.valbelia.stretchit.app.lessons.dataset.Duration
import com.valbelia.stretchit.core_lib.dataset.Trainer

sealed class FilterChangeAction {
    class ChangeDuration(val value: Duration): FilterChangeAction()
    class ChangeEquip(val value: String): FilterChangeAction()
    class ChangeDifficulty(val value: Int): FilterChangeAction()
    class ChangeTrainer(val value: Trainer): FilterChangeAction()
    data object Clear: FilterChangeAction()
    data object Apply: FilterChangeAction()
    data object Cancel: FilterChangeAction()
}
