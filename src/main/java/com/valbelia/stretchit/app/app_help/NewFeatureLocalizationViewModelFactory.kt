/*
 * Builds a NewFeatureLocalizationViewModel, the widest of these factories, from eleven
 * dependencies obtained through scope.a. The first, a DataServicing, is fetched with the class
 * that ComposeUtils.getKotlinClassChecked returns from the scope, the parameters and two fixed
 * strings. The rest are requested by their Kotlin class with null for the other two arguments: the
 * user, cache, lesson, package, paywall, user-program, locale and cached-lesson repositories, plus
 * the State and the ProgramsUseCase.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.ComposeUtils
import com.valbelia.stretchit.app.localization_pt_popup.NewFeatureLocalizationViewModel
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepository
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.CachedLessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.LocaleRepository
import com.valbelia.stretchit.core_lib.modules.domain.PackagesRepository
import com.valbelia.stretchit.core_lib.modules.domain.UserRepository
import com.valbelia.stretchit.services.usecases.ProgramsUseCase
import com.valbelia.stretchit.services.utils.DataServicing

class NewFeatureLocalizationViewModelFactory : (wc.b, tc.a) -> ViewModel {
    override fun invoke(scope: wc.b, parameters: tc.a): ViewModel {
        val clazz = ComposeUtils.getKotlinClassChecked(scope, "\$this\$viewModel", parameters, "it", DataServicing::class.java)
        // Arguments are evaluated top to bottom, so the lookups happen in this order, and a cast
        // failure on any one of them stops construction before the view model exists.
        return NewFeatureLocalizationViewModel(
            scope.a(clazz, null, null) as DataServicing,
            scope.a(UserRepository::class, null, null) as UserRepository,
            scope.a(State::class, null, null) as State,
            scope.a(CacheRepository::class, null, null) as CacheRepository,
            scope.a(ProgramsUseCase::class, null, null) as ProgramsUseCase,
            scope.a(LessonsRepository::class, null, null) as LessonsRepository,
            scope.a(PackagesRepository::class, null, null) as PackagesRepository,
            scope.a(PaywallRepository::class, null, null) as PaywallRepository,
            scope.a(UserProgramsRepository::class, null, null) as UserProgramsRepository,
            scope.a(LocaleRepository::class, null, null) as LocaleRepository,
            scope.a(CachedLessonsRepository::class, null, null) as CachedLessonsRepository
        )
    }
}
