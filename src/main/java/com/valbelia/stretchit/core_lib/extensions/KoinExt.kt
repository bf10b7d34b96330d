package com.valbelia.stretchit.core_lib.extensions

import com.valbelia.stretchit.core_lib.modules.core.navigation.FeaturesNavigator
import wc.b

/**
 * The cast throws if the lookup returns anything other than a FeaturesNavigator.
 */
val b.featuresNavigator: FeaturesNavigator get() = this.a(FeaturesNavigator::class, null, null) as FeaturesNavigator
