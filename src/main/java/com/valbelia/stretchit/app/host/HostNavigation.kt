package com.valbelia.stretchit.app.host

import com.valbelia.stretchit.app.host.dataset.HostBackStack
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/** The app-wide host back stack (its decompiled facade stood in HostNavigationKt.java). */
val hostBackStack by lazy { MutableStateFlow<HostBackStack?>(null) }

/** HostActivity.isNeedShowSearch stands here, so home's view model can ask for the search hint. */
val hostShowSearch = MutableSharedFlow<Unit>()

interface HostNavigation {
    /**
     * Takes a raw tab index; nothing here bounds it.
     */
    fun goToTab(tab: Int)
}
