/*
 * Holds the chosen days count for this step as a StateFlow, starting at the fifth of thirteen
 * fixed SeekValue options. pickValue calls sendEvent with a name built from the picked value and
 * then replaces the state, so collectors of daysCount get the new choice. A loading StateFlow and
 * a next SharedFlow are exposed beside it.
 */
package com.valbelia.stretchit.app.help_me.pick_days_count

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.help_me.views.SeekValue
import com.valbelia.stretchit.utils.sendEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The first arguments rise in steps of seven, from 7 to 91, and the last argument is the same in
 * every entry.
 */
private val DaysCountValues = listOf(
    SeekValue(7, 2131952292, 2131952279, 2131231579),
    SeekValue(14, 2131952284, 2131952271, 2131231579),
    SeekValue(21, 2131952285, 2131952272, 2131231579),
    SeekValue(28, 2131952286, 2131952273, 2131231579),
    SeekValue(35, 2131952287, 2131952274, 2131231579),
    SeekValue(42, 2131952288, 2131952275, 2131231579),
    SeekValue(49, 2131952289, 2131952276, 2131231579),
    SeekValue(56, 2131952290, 2131952277, 2131231579),
    SeekValue(63, 2131952291, 2131952278, 2131231579),
    SeekValue(70, 2131952293, 2131952280, 2131231579),
    SeekValue(77, 2131952294, 2131952281, 2131231579),
    SeekValue(84, 2131952295, 2131952282, 2131231579),
    SeekValue(91, 2131952296, 2131952283, 2131231579)
)

fun getDaysCountValues(): List<SeekValue> = DaysCountValues

class PickDaysCountViewModel: ViewModel() {

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    /**
     * Index 4 selects the entry with value 35, so the list must keep at least five entries or
     * creating the view model throws.
     */
    private val _daysCount = MutableStateFlow(getDaysCountValues()[4])
    val daysCount = _daysCount.asStateFlow()

    private val _next = MutableSharedFlow<Unit>()
    val next = _next.asSharedFlow()

    fun pickValue(value : SeekValue){
        // For a pick of 42 the name is "program-duration-42", and it is sent on every call, before
        // the state is set.
        sendEvent("program-duration-${value.value}")
        _daysCount.value = value
    }
}
