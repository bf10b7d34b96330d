/*
 * Drives the duration picker. items starts with one toggle per distinct Duration across
 * availableDurations, all of them selected. pickDuration accepts a toggle only when the resulting
 * selection exactly equals one of the allowed combinations; otherwise it emits
 * showRequireDurationMessage. isButtonEnabled re-checks the same rule whenever items or isLoading
 * change. next() resolves a level, fetches trainers for the selected minutes, and emits both on
 * next while isLoading brackets the work.
 */
package com.valbelia.stretchit.app.help_me.pick_class_duration

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.app.help_me.dataset.HelpMeChooseClassStore
import com.valbelia.stretchit.app.help_me.dataset.StateWrapper
import com.valbelia.stretchit.app.lessons.dataset.Duration
import com.valbelia.stretchit.core_lib.dataset.Trainer
import com.valbelia.stretchit.core_lib.dataset.getIntLevel
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.HelpMeRepository
import com.valbelia.stretchit.utils.sendEvent
import com.valbelia.stretchit.utils.sendTapButtonEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class PickClassDurationViewModel(
    private val availableDurations: List<List<Duration>>,
    private val helpMeRepository: HelpMeRepository,
    private val cacheRepository: CacheRepository
) : ViewModel() {

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    private val _items = MutableStateFlow(availableDurations.toWrapped())
    val items = _items.asStateFlow()

    /**
     * List.contains compares lists element by element, so the selection (kept in item order) must
     * match a combination in the same order. For example, with [[short, medium],[short]], the
     * selection [short, medium] passes and [short] also passes.
     */
    val isButtonEnabled = combine(
        items,
        isLoading
    ) { items, isLoading ->
        val availableDurations = availableDurations.map {
            it.toList()
        }
        val selectedItems = items
            .filter { it.isSelected }
            .map { it.item }
        // The any check keeps the button disabled on an empty selection, even if an empty
        // combination is allowed.
        val isDurationsValid = availableDurations.contains(selectedItems.toList()) && items.isNotEmpty() && items.any { it.isSelected }
        isDurationsValid && !isLoading
    }


    /**
     * Items follow first appearance in the flattened input. For example, [[short, medium],[short]]
     * yields short, which is disabled because every option has it, then medium, which is enabled
     * because the second option lacks it.
     */
    private fun List<List<Duration>>.toWrapped() : List<StateWrapper<Duration>> {
        val items = this.flatten().distinct()
        return items.map { item ->
            // a duration present in every option can't be toggled
            var isEnabled = false
            for (levels in this) {
                if (!levels.contains(item)) {
                    isEnabled = true
                    break
                }
            }
            StateWrapper(
                isSelected = true,
                isEnabled = isEnabled,
                item = item
            )
        }
    }

    /**
     * Emits the selected durations paired with the trainer lists returned by the repository.
     */
    private val _next = MutableSharedFlow<Pair<Set<Duration>, List<List<Trainer>>>>()
    val next = _next.asSharedFlow()

    private val _showRequireDurationMessage = MutableSharedFlow<Unit>()
    val showRequireDurationMessage = _showRequireDurationMessage.asSharedFlow()

    fun next(store: HelpMeChooseClassStore) {
        sendTapButtonEvent("home-survey-step7-class-preferences","continue")
        // isLoading is set first so that isButtonEnabled turns false while the request runs.
        viewModelScope.launch(Dispatchers.Default) {
            _isLoading.emit(true)
            val items = _items.value
            val selectedItems = items
                .filter { it.isSelected }
                .map { it.item }
                .toSet()

            // The level stays 1 when the challenge is missing (the !! throws and is caught) or
            // when getIntLevel throws.
            var intLevel = 1
            try {
                val challenge = cacheRepository.getChallenge(store.programId)
                intLevel = challenge!!.getIntLevel(store.programLevel)
            }catch (e:Exception){
                // keep the default level
            }

            val result = helpMeRepository.getAvailableTrainers(
                store.programId,
                intLevel,
                selectedItems.map { it.minutes }.toSet()
            )
            _next.emit(selectedItems to result)
            _isLoading.emit(false)
        }
    }

    fun pickDuration(wrapper: StateWrapper<Duration>) {
        // A duration present in every combination can never be toggled; instead the user sees the
        // message.
        if (!wrapper.isEnabled) {
            viewModelScope.launch {
                _showRequireDurationMessage.emit(Unit)
            }
            return
        }

        // Any Duration other than short or medium is reported as "long".
        val id = when (wrapper.item) {
            Duration.shortDuration -> "short"
            Duration.mediumDuration -> "medium"
            else -> "long"
        }

        // !isSelected is the state after the toggle. For example, deselecting a selected short
        // item sends "short-duration-false".
        sendEvent("$id-duration-${!wrapper.isSelected}")

        viewModelScope.launch {
            val items = _items.value
            val newItems = items
                .map {
                    if (it.item == wrapper.item) it.copy(
                        isSelected = !it.isSelected
                    ) else it
                }
            val selectedItems = newItems
                .filter { it.isSelected }
                .map { it.item }
                .toList()
            val availableDurations = availableDurations.map { it.toList() }
            // Uses the same exact-list rule as isButtonEnabled. A rejected toggle leaves items
            // unchanged and only shows the message.
            val isDurationsValid = selectedItems.isNotEmpty() && availableDurations.contains(selectedItems)
            if (isDurationsValid) {
                _items.emit(newItems)
            } else {
                _showRequireDurationMessage.emit(Unit)
            }
        }
    }


}
