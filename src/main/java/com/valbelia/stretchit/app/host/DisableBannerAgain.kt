/*
 * Emits the banner-disabling command from a coroutine launched in viewModelScope, so callers that
 * cannot suspend can still trigger it.
 */
package com.valbelia.stretchit.app.host

import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.app.host.dataset.HostCommand
import kotlinx.coroutines.launch

fun HostViewModel.disableBannerAgain() {
    viewModelScope.launch {
        _actionFlow.emit(HostCommand.DisableBanner)
    }
}
