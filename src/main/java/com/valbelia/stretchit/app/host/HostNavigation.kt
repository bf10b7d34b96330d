package com.valbelia.stretchit.app.host

import com.valbelia.stretchit.app.host.dataset.HostBackStack
import kotlinx.coroutines.flow.MutableStateFlow

/** The app-wide host back stack (its decompiled facade stood in HostNavigationKt.java). */
val hostBackStack by lazy { MutableStateFlow<HostBackStack?>(null) }

interface HostNavigation {
    /**
     * Takes a raw tab index; nothing here bounds it.
     */
    fun goToTab(tab: Int)
}
