/*
 * Resolves the FeaturesNavigator registered in a Koin scope, with no qualifier or parameters.
 */
package com.valbelia.stretchit.core_lib.extensions

import com.valbelia.stretchit.core_lib.modules.core.navigation.FeaturesNavigator
import org.koin.core.scope.Scope

val Scope.featuresNavigator: FeaturesNavigator get() = this.get<FeaturesNavigator>(FeaturesNavigator::class, null, null)
