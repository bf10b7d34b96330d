/*
 * Flow collector that hands each AfterClassAction, in emission order, to the activity's afterClass
 * handler on the collecting coroutine.
 */
package com.valbelia.stretchit.app.the_class

import com.valbelia.stretchit.app.the_class.dataset.AfterClassAction
import kotlinx.coroutines.flow.FlowCollector

class AfterClassCollector(private val activity: ClassActivity) : FlowCollector<AfterClassAction> {

    override suspend fun emit(value: AfterClassAction) {
        activity.afterClass(value)
    }
}
