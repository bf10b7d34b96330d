/*
 * Fragment base that holds a view binding only while its view exists: makeBinding fills it in
 * onCreateView and onDestroyView sets it back to null.
 */
package com.valbelia.stretchit.core_lib.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding

abstract class ViewBindingFragment<out T: ViewBinding> : BaseFragment() {

    private var _binding: T? = null
    /**
     * Non-null access that throws NullPointerException outside that window.
     */
    val binding
        get() = _binding!!

    abstract fun makeBinding(inflater: LayoutInflater, parent: ViewGroup?): T

    @CallSuper
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = makeBinding(inflater, container)
        return binding.root
    }

    @CallSuper
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

}
