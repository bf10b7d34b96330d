/*
 * Builds a BeforeClassWarningViewModel by getting its only dependency, a DataServicing, from
 * scope.a with the class returned by ComposeUtils.getKotlinClassChecked.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.ComposeUtils
import com.valbelia.stretchit.app.before_class.BeforeClassWarningViewModel
import com.valbelia.stretchit.services.utils.DataServicing

class BeforeClassWarningViewModelFactory : (wc.b, tc.a) -> ViewModel {
    override fun invoke(scope: wc.b, parameters: tc.a): ViewModel {
        val clazz = ComposeUtils.getKotlinClassChecked(scope, "\$this\$viewModel", parameters, "it", DataServicing::class.java)
        // The non-null cast throws at runtime if scope.a returns null or an object that is not a
        // DataServicing.
        return BeforeClassWarningViewModel(
            scope.a(clazz, null, null) as DataServicing
        )
    }
}
