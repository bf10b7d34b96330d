/*
 * Builds an AboutPackageViewModel for callers that invoke this function object with a scope and
 * parameters. Its only Context argument is obtained from scope.a, using the class that
 * ComposeUtils.getKotlinClassChecked returns.
 */
package com.valbelia.stretchit.app.app_help

import android.content.Context
import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.ComposeUtils
import com.valbelia.stretchit.app.about_package.AboutPackageViewModel

class AboutPackageViewModelFactory : (wc.b, tc.a) -> ViewModel {
    override fun invoke(scope: wc.b, parameters: tc.a): ViewModel {
        val clazz = ComposeUtils.getKotlinClassChecked(scope, "\$this\$viewModel", parameters, "it", Context::class.java)
        return AboutPackageViewModel(
            scope.a(clazz, null, null) as Context
        )
    }
}
