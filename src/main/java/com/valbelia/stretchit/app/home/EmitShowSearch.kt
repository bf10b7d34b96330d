/*
 * Sends a Unit signal through hostShowSearch, suspending while emit does.
 */
package com.valbelia.stretchit.app.home

import com.valbelia.stretchit.app.host.hostShowSearch

internal suspend fun emitShowSearch() {
    hostShowSearch.emit(Unit)
}
