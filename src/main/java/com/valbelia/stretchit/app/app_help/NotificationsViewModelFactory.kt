/*
 * Produces a NotificationsViewModel from the State and UserRepository values that scope.a returns,
 * each called with its type's KClass and two nulls and passed in that order.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.settings.notifications.NotificationsViewModel
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.domain.UserRepository

class NotificationsViewModelFactory : (wc.b, tc.a) -> ViewModel {
    override fun invoke(scope: wc.b, parameters: tc.a): ViewModel {
        return NotificationsViewModel(
            scope.a(State::class, null, null),
            scope.a(UserRepository::class, null, null)
        )
    }
}
