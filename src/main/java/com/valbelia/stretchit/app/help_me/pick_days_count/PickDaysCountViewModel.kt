package com.valbelia.stretchit.app.help_me.pick_days_count

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.help_me.views.SeekValue
import com.valbelia.stretchit.utils.sendEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class PickDaysCountViewModel: ViewModel() {

    private val _isLoading = MutableStateFlow(false)
    val isLoading = _isLoading.asStateFlow()

    /**
     * The default is the fifth entry, so construction throws if getDaysCountValues() returns fewer
     * than five.
     */
    private val _daysCount = MutableStateFlow(getDaysCountValues()[4])
    val daysCount = _daysCount.asStateFlow()

    private val _next = MutableSharedFlow<Unit>()
    val next = _next.asSharedFlow()

    fun pickValue(value : SeekValue){
        // The event fires on every pick, even when the StateFlow ignores an equal value.
        sendEvent("program-duration-${value.value}")
        _daysCount.value = value
    }
}
