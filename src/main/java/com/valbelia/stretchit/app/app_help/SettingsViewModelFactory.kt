/*
 * Constructs a SettingsViewModel from four scope.a results, for State, AppModel, UserRepository
 * and StringExtractorUtil, each requested with two null arguments.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.settings.SettingsViewModel
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.core_lib.modules.domain.UserRepository
import com.valbelia.stretchit.model.AppModel

class SettingsViewModelFactory : (wc.b, tc.a) -> ViewModel {
    override fun invoke(scope: wc.b, parameters: tc.a): ViewModel {
        return SettingsViewModel(
            scope.a(State::class, null, null), scope.a(AppModel::class, null, null),
            scope.a(UserRepository::class, null, null), scope.a(StringExtractorUtil::class, null, null)
        )
    }
}
