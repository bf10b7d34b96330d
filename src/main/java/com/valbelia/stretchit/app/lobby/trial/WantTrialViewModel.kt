/*
 * Backs the trial offer screen: it reads the user's trial status from the shared State and writes
 * require-action updates through DataServicing.
 */
package com.valbelia.stretchit.app.lobby.trial

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.host.dataset.RequireAction
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.TrialStatus
import com.valbelia.stretchit.services.utils.DataServicing

class WantTrialViewModel(
    val dataService: DataServicing,
    val state: State
): ViewModel() {

    val isSubscribe: Boolean get() {
        // A null user also gives true, because null never equals TrialStatus.inactive.
        return (state.user?.trial != TrialStatus.inactive)
    }

    fun setRequireAction() {
        dataService.setRequireAction(RequireAction.NONE)
    }

    fun clearRequireAction() {
        dataService.setRequireAction(RequireAction.NONE)
    }

}
