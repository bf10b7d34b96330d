/*
 * Creates a fresh AddAchievementsViewModel whenever invoke runs, feeding it three collaborators
 * fetched from scope.a by class reference.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.activities.add_achievements.AddAchievementsViewModel
import com.valbelia.stretchit.core_lib.modules.core.utilities.MimeTypeApi
import com.valbelia.stretchit.core_lib.modules.domain.AchievementRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil

class AddAchievementsViewModelFactory : rb.e_2<wc.b, tc.a, ViewModel> {
    override fun invoke(
        scope: wc.b,
        params: tc.a
    ): ViewModel {
        // The three scope.a calls run left to right and fill the constructor by position, so their
        // order must follow AddAchievementsViewModel's parameter list: the repository, then
        // MimeTypeApi, then StringExtractorUtil.
        return AddAchievementsViewModel(
            scope.a(AchievementRepository::class, null, null),
            scope.a(MimeTypeApi::class, null, null),
            scope.a(StringExtractorUtil::class, null, null)
        )
    }
}
