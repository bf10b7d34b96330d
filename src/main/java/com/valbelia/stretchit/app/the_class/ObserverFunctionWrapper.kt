/*
 * Adapts a plain lambda to a LiveData Observer by calling it with each changed value.
 */
package com.valbelia.stretchit.app.the_class

import androidx.lifecycle.Observer

class ObserverFunctionWrapper<T>(private val function: (T) -> Unit) : Observer<T> {

    override fun onChanged(value: T) {
        function(value)
    }
}
