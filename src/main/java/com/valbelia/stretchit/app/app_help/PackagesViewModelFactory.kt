/*
 * Builds a PackagesViewModel from a State, a CacheRepository and a LessonsUseCase. The State is
 * fetched with the class returned by ComposeUtils.getKotlinClassChecked, and the other two are
 * requested from scope.a by their Kotlin classes.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.ComposeUtils
import com.valbelia.stretchit.app.packages.PackagesViewModel
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.services.usecases.LessonsUseCase

class PackagesViewModelFactory : (wc.b, tc.a) -> ViewModel {
    override fun invoke(scope: wc.b, parameters: tc.a): ViewModel {
        val clazz = ComposeUtils.getKotlinClassChecked(scope, "\$this\$viewModel", parameters, "it", State::class.java)
        // A new view model is created on every invoke, and each cast throws on a null or mistyped
        // lookup result.
        return PackagesViewModel(
            scope.a(clazz, null, null) as State,
            scope.a(CacheRepository::class, null, null) as CacheRepository,
            scope.a(LessonsUseCase::class, null, null) as LessonsUseCase
        )
    }
}
