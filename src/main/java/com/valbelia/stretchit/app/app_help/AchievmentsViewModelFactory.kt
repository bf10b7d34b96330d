/*
 * Builds an AchievmentsViewModel on each invoke call. Its constructor gets the
 * AchievementRepository instance that scope.a returns for that class reference, called with two
 * null arguments.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.activities.achievments.AchievmentsViewModel
import com.valbelia.stretchit.core_lib.modules.domain.AchievementRepository

class AchievmentsViewModelFactory : rb.e_2<wc.b, tc.a, ViewModel> {
    override fun invoke(
        scope: wc.b,
        params: tc.a
    ): ViewModel {
        return AchievmentsViewModel(
            scope.a(AchievementRepository::class, null, null)
        )
    }
}
