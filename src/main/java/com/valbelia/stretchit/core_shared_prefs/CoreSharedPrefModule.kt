package com.valbelia.stretchit.core_shared_prefs

import android.content.Context
import org.koin.dsl.module

/** Holds the Context that CoreSharedPrefImpl reads its stores from. */
data class CoreSharedPrefDeps(val context: Context)

val coreSharedPrefModule = module { single { CoreSharedPrefDeps(get()) } }
