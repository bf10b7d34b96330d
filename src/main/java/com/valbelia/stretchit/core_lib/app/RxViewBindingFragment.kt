package com.valbelia.stretchit.core_lib.app

import androidx.viewbinding.ViewBinding
import io.reactivex.disposables.CompositeDisposable

abstract class RxViewBindingFragment<T: ViewBinding> : ViewBindingFragment<T>() {

    protected val disposeBag = CompositeDisposable()

    /**
     * Cleared on each pause; the bag stays reusable until onDestroy.
     */
    override fun onPause() {
        super.onPause()
        clear()
    }

    protected open fun clear() {
        disposeBag.clear()
    }

    /**
     * Disposed only when the fragment is destroyed, not when its view is.
     */
    override fun onDestroy() {
        super.onDestroy()
        disposeBag.dispose()
    }
}
