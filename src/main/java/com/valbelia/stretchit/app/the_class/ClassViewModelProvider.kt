/*
 * Supplies the ClassViewModel for a given activity through Koin. Each invoke resolves it against
 * the activity's ViewModelStore and Koin scope, reusing the instance already held in that store.
 * The optional qualifier and parameter producer are passed through unchanged.
 */
package com.valbelia.stretchit.app.the_class

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ClassViewModelProvider(
    private val owner: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        return resolveViewModel(
            vmClass = ClassViewModel::class,
            viewModelStore = owner.viewModelStore,
            extras = extrasProducer?.invoke() ?: owner.defaultViewModelCreationExtras,
            qualifier = qualifier,
            scope = owner.getKoinScope(),
            parameters = parameters
        )
    }
}
