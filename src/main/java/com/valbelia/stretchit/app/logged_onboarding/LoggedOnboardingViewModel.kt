/*
 * Backs the logged onboarding activity: records the required action, emits commands through a
 * shared flow and starts the discount.
 */
package com.valbelia.stretchit.app.logged_onboarding

import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.app.host.dataset.RequireAction
import com.valbelia.stretchit.app.lobby.quize.QuizeStore
import com.valbelia.stretchit.core_lib.app.BaseViewModel
import com.valbelia.stretchit.services.utils.DataServicing
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

class LoggedOnboardingViewModel(
    private val dataServicing: DataServicing
): BaseViewModel() {

    /**
     * No replay or buffer, so effects emitted with no collector are lost.
     */
    private val _command = MutableSharedFlow<LoggedOnboardingEffect>()
    val command = _command.asSharedFlow()

    fun openRecommended() {
        viewModelScope.launch {
            // Set before the effect is emitted, so it precedes opening HostActivity.
            dataServicing.setRequireAction(RequireAction.SHOW_PROGRAM)
            _command.emit(LoggedOnboardingEffect.OpenProgram(QuizeStore.getProgramId()))
        }
    }

    fun setDiscountTimer() {
        dataServicing.startDiscount()
    }

}
