package com.valbelia.stretchit.app.host

interface HostNavigation {
    /**
     * Takes a raw tab index; nothing here bounds it.
     */
    fun goToTab(tab: Int)
}
