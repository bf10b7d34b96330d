/*
 * Exposes the navigator passed to the constructor and an application Context resolved lazily from
 * Koin. The init block registers coreLibModule, so the CoreLibDeps binding exists before deps is
 * first read.
 */
package com.valbelia.stretchit.core_lib.modules.core.lib

import android.content.Context
import com.valbelia.stretchit.core_lib.modules.core.navigation.FeaturesNavigator
import org.koin.core.context.loadKoinModules
import org.koin.java.KoinJavaComponent.inject

class CoreLibImpl(override val navigator: FeaturesNavigator) : CoreLib {
    /**
     * This is resolved on first access, which needs a Context already registered with Koin.
     */
    private val deps: CoreLibDeps by inject(CoreLibDeps::class.java)

    init {
        loadKoinModules(coreLibModule)
    }

    override val applicationContext: Context
        get() = deps.context
}
