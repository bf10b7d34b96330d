/*
 * Builds a FreeClassesViewModel on each invoke from the single LessonsRepository that scope.a
 * returns, and hands it back typed as ViewModel.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.lobby.free_classes.FreeClassesViewModel
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository

class FreeClassesViewModelFactory : rb.e_2<wc.b, tc.a, ViewModel> {
    override fun invoke(
        scope: wc.b,
        params: tc.a
    ): ViewModel {
        return FreeClassesViewModel(
            scope.a(LessonsRepository::class, null, null)
        )
    }
}
