/*
 * Activity base that inflates a view binding through makeBinding in onCreate, sets its root as the
 * content view, then calls setupAfterCreate.
 */
package com.valbelia.stretchit.core_lib.app

import android.os.Bundle
import android.view.LayoutInflater
import androidx.annotation.CallSuper
import androidx.viewbinding.ViewBinding
import androidx.appcompat.app.AppCompatActivity

abstract class ViewBindingActivity<T : ViewBinding>: AppCompatActivity() {

    lateinit var binding: T

    abstract fun makeBinding(inflater: LayoutInflater): T

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflater = layoutInflater
        // binding is uninitialized until this line, so subclasses must not read it before
        // super.onCreate runs.
        binding = makeBinding(inflater)
        setContentView(binding.root)
        setupAfterCreate(savedInstanceState)
    }

    open fun setupAfterCreate(savedInstanceState: Bundle?){

    }

}
