/*
 * Koin module that builds a single CoreLibDeps from the Context registered in Koin.
 */
@file:JvmName("CoreLibModuleKt")

package com.valbelia.stretchit.core_lib.modules.core.lib

import org.koin.dsl.module

internal val coreLibModule = module {
    single {
        CoreLibDeps(context = get())
    }
}
