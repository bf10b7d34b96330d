/*
 * Builds a LanguageViewModel from seven dependencies fetched through scope.a and passed
 * positionally to its constructor. The DataServicing argument uses the class returned by
 * ComposeUtils.getKotlinClassChecked. The repositories, the State and the CacheUseCase are each
 * requested by their Kotlin class, with both extra arguments null.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.ComposeUtils
import com.valbelia.stretchit.app.settings.language.LanguageViewModel
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.domain.CachedLessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.LocaleRepository
import com.valbelia.stretchit.core_lib.modules.domain.UserRepository
import com.valbelia.stretchit.services.usecases.CacheUseCase
import com.valbelia.stretchit.services.utils.DataServicing

class LanguageViewModelFactory : (wc.b, tc.a) -> ViewModel {
    override fun invoke(scope: wc.b, parameters: tc.a): ViewModel {
        val clazz = ComposeUtils.getKotlinClassChecked(scope, "\$this\$viewModel", parameters, "it", DataServicing::class.java)
        // Each invoke runs all seven lookups in this order and builds a new view model, and one
        // failed cast stops construction.
        return LanguageViewModel(
            scope.a(clazz, null, null) as DataServicing,
            scope.a(UserRepository::class, null, null) as UserRepository,
            scope.a(State::class, null, null) as State,
            scope.a(PaywallRepository::class, null, null) as PaywallRepository,
            scope.a(LocaleRepository::class, null, null) as LocaleRepository,
            scope.a(CacheUseCase::class, null, null) as CacheUseCase,
            scope.a(CachedLessonsRepository::class, null, null) as CachedLessonsRepository
        )
    }
}
