/*
 * Produces a HostViewModel on each invoke by passing the class, thisViewModel's store and extras,
 * the qualifier, a scope from Wb.l_2.o and the parameters to F7.b.u.
 */
package com.valbelia.stretchit.app.host

import androidx.lifecycle.ViewModel
import g.l_2

class HostActivitySpecialInlinedViewModelDefault1(
    private val thisViewModel: l_2,
    private val qualifier: uc.a?,
    private val extrasProducer: (() -> k2.b)?,
    private val parameters: (() -> Any?)?,
) : () -> ViewModel {
    override fun invoke(): ViewModel {
        val viewModelStore = thisViewModel.viewModelStore
        // If there is no producer, or it returns null, the default extras are used.
        val extras: k2.b = extrasProducer?.invoke() ?: thisViewModel.defaultViewModelCreationExtras
        val scope: wc.b = Wb.l_2.o(thisViewModel)
        return F7.b.u(
            HostViewModel::class,
            viewModelStore,
            extras,
            qualifier,
            scope,
            parameters,
        )
    }
}
