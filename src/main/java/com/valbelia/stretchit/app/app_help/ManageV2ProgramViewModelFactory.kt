/*
 * Builds a ManageV2ProgramViewModel from a UserProgramsRepository and a ProgramsUseCase. The
 * repository is resolved with the class from ComposeUtils.getKotlinClassChecked, and the use case
 * is requested from scope.a by its Kotlin class.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.ComposeUtils
import com.valbelia.stretchit.app.joined_challenge.manage_v2_program.ManageV2ProgramViewModel
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepository
import com.valbelia.stretchit.services.usecases.ProgramsUseCase

class ManageV2ProgramViewModelFactory : (wc.b, tc.a) -> ViewModel {
    override fun invoke(scope: wc.b, parameters: tc.a): ViewModel {
        val clazz = ComposeUtils.getKotlinClassChecked(scope, "\$this\$viewModel", parameters, "it", UserProgramsRepository::class.java)
        // The repository lookup runs before the use-case lookup, and a null or wrongly typed
        // result from either makes its cast throw.
        return ManageV2ProgramViewModel(
            scope.a(clazz, null, null) as UserProgramsRepository,
            scope.a(ProgramsUseCase::class, null, null) as ProgramsUseCase
        )
    }
}
