/*
 * Manages a selectable set of trainers in which the selection is valid only if its sorted ids
 * exactly equal the sorted ids of one of the given lists. toWrapped builds the items, all selected
 * at first. pickTrainer flips one item and keeps the change only if the new selection is still
 * valid; otherwise it emits a message event. isButtonEnabled is recomputed from the items and the
 * loading flag.
 */
package com.valbelia.stretchit.app.help_me.pick_trainers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.app.help_me.dataset.StateWrapper
import com.valbelia.stretchit.core_lib.dataset.Trainer
import com.valbelia.stretchit.utils.sendEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class PickTrainersViewModel(
    private val trainers: List<List<Trainer>>
) : ViewModel() {

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    private val _items = MutableStateFlow(trainers.toWrapped())
    val items = _items.asStateFlow()

    /**
     * True only when the selected ids match a given list, at least one item is selected, and
     * loading is off.
     */
    val isButtonEnabled = _items.combine(isLoading) { x, y ->
        val givenListOfIds = trainers.map { it.map { it.id }.sorted() }
        val selectedUniversalId = x.filter { it.isSelected }.map { it.item.id }.sorted()

        (
                (selectedUniversalId in givenListOfIds) &&
                        x.isNotEmpty()
                        && x.map { it.isSelected }.contains(true)
                        && !y
                )
    }

    private val _next = MutableSharedFlow<Unit>()
    val next = _next.asSharedFlow()

    private val _showRequireTrainerMessage = MutableSharedFlow<Unit>()
    val showRequireTrainerMessage = _showRequireTrainerMessage.asSharedFlow()

    fun pickTrainer(wrapper: StateWrapper<Trainer>) {
        // Items with isEnabled false never toggle; tapping one only emits the message.
        if (!wrapper.isEnabled) {
            viewModelScope.launch { _showRequireTrainerMessage.emit(Unit) }
            return
        }

        // The event carries the new state and is sent before validation, so it fires even when the
        // toggle is rejected.
        sendEvent("${wrapper.item.name.lowercase()}-${!wrapper.isSelected}")

        viewModelScope.launch {
            val r = _items.value.map {
                if (it.item == wrapper.item) it.copy(isSelected = !it.isSelected)
                else it
            }

            val givenListOfIds = trainers.map { it.map { it.id }.sorted() }
            val universalId = r.map { it.item.id }.sorted()
            val selectedUniversalId = r.filter { it.isSelected }.map { it.item.id }.sorted()

            if (!(universalId in givenListOfIds)) {
                _showRequireTrainerMessage.emit(Unit)
            }

            // Example: with lists [1,2] and [1,3] and all items selected, turning off 3 leaves
            // [1,2], which matches, so it is stored. Turning off 2 after that leaves [1], which
            // matches no list, so the state stays unchanged.
            if (!selectedUniversalId.isNotEmpty() || !(selectedUniversalId in givenListOfIds)) {
                _showRequireTrainerMessage.emit(Unit)
            } else {
                _items.emit(r)
            }
        }
    }

    private fun List<List<Trainer>>.toWrapped(): List<StateWrapper<Trainer>> {
        return this
            .flatten()
            .distinctBy { it.id }
            // order by position in the longest trainer list
            .sortedBy { reduce { acc, item -> if (acc.size < item.size) item else acc }.indexOf(it) }
            .map {
                StateWrapper(
                    item = it,
                    // trainers present in every list cannot be toggled
                    isEnabled = all { trainers -> trainers.contains(it) }.not(),
                    isSelected = true,
                )
            }
    }
}
