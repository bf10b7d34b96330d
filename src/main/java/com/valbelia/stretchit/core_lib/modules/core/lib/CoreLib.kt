package com.valbelia.stretchit.core_lib.modules.core.lib

import android.content.Context
import com.valbelia.stretchit.core_lib.modules.core.navigation.FeaturesNavigator

/**
 * Gives modules the application Context and the navigator that hands out repositories.
 */
interface CoreLib {
    val applicationContext: Context
    val navigator: FeaturesNavigator
}
