/*
 * Adds a CompositeDisposable that is cleared on each pause, so it stays reusable, and disposed for
 * good on destroy.
 */
package com.valbelia.stretchit.core_lib.app

import androidx.viewbinding.ViewBinding
import io.reactivex.disposables.CompositeDisposable

abstract class RxViewBindingActivity<T: ViewBinding> : ViewBindingActivity<T>() {

    protected val disposeBag = CompositeDisposable()

    override fun onPause() {
        super.onPause()
        clear()
    }

    protected open fun clear() {
        disposeBag.clear()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Once disposed, any later additions are disposed immediately.
        disposeBag.dispose()
    }
}
