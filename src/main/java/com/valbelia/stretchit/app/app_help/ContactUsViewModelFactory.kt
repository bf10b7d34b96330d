/*
 * Constructs a ContactUsViewModel from the three values that scope.a returns for UserRepository,
 * MediaRepository and State, each called with two null arguments and passed in constructor order.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.settings.contact_us.ContactUsViewModel
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.domain.MediaRepository
import com.valbelia.stretchit.core_lib.modules.domain.UserRepository

class ContactUsViewModelFactory : (wc.b, tc.a) -> ViewModel {
    override fun invoke(scope: wc.b, parameters: tc.a): ViewModel {
        return ContactUsViewModel(
            scope.a(UserRepository::class, null, null),
            scope.a(MediaRepository::class, null, null),
            scope.a(State::class, null, null)
        )
    }

}
