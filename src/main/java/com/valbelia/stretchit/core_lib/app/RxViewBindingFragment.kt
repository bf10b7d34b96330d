/*
 * Clears the inherited disposeBag on every pause through the overridable clear, and disposes it on
 * destroy.
 */
package com.valbelia.stretchit.core_lib.app

import androidx.viewbinding.ViewBinding

abstract class RxViewBindingFragment<T: ViewBinding> : ViewBindingFragment<T>() {

    override fun onPause() {
        super.onPause()
        clear()
    }

    protected open fun clear() {
        disposeBag.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposeBag.dispose()
    }
}
