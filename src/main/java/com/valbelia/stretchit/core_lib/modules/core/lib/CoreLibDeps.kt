/*
 * Holds the Android Context that coreLibModule resolves from Koin.
 */
package com.valbelia.stretchit.core_lib.modules.core.lib

import android.content.Context

internal data class CoreLibDeps(
    val context: Context
)
