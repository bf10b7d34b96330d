/*
 * Suspends while emitting the banner-disabling command onto the host's action flow.
 */
package com.valbelia.stretchit.app.host

import com.valbelia.stretchit.app.host.dataset.HostCommand

private suspend fun HostViewModel.disableBanner() {
    _actionFlow.emit(HostCommand.DisableBanner)
}
