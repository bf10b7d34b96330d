/*
 * Provider that looks up a w_2 in the owner's Koin scope, passing the optional qualifier and
 * parameters. Each invoke does a new lookup, so whether the same instance comes back depends on
 * how w_2 is declared.
 */
package com.valbelia.stretchit.app.the_class

import B2.w_2
import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ServiceProvider(
    private val owner: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> w_2 {

    override fun invoke(): w_2 {
        return owner.getKoinScope().get<w_2>(
            w_2::class,
            qualifier,
            parameters
        )
    }
}
