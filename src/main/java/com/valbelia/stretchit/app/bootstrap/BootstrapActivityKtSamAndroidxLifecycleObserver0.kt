/*
 * Adapts a Kotlin function into a lifecycle Observer by forwarding each onChanged value to it.
 * Equality and hashing go through the wrapped function, so two adapters around the same function
 * count as one observer.
 */
package com.valbelia.stretchit.app.bootstrap

import androidx.lifecycle.Observer

import kotlin.jvm.internal.FunctionAdapter

private class SamAndroidxLifecycleObserver0(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(p0: Any?) {
        function.invoke(p0)
    }

    /**
     * This matches any Observer that is also a FunctionAdapter with an equal delegate, which keeps
     * it consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> && other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override val functionDelegate: Function<*>
        get() = function
}
