/*
 * Builds an EditProfileViewModel from four collaborators fetched from p1 by class and passed in
 * the order the constructor declares them.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.settings.edit_profile.EditProfileViewModel
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.core_lib.modules.domain.UserRepository
import com.valbelia.stretchit.services.utils.MimeTypeServicing
import tc.a
import wc.b

// Koin view model definition: builds EditProfileViewModel from dependencies resolved in the scope.
@Suppress("UNUSED_PARAMETER")
class EditProfileViewModelDefinition : (b, a) -> ViewModel {
        override fun invoke(p1: b, p2: a): ViewModel {
            // The four lookups run left to right; a cast that fails on a wrong type or on null
            // throws before the view model is created, so nothing is half-built.
            return EditProfileViewModel(p1.a(UserRepository::class, null, null) as UserRepository, p1.a(MimeTypeServicing::class, null, null) as MimeTypeServicing, p1.a(State::class, null, null) as State, p1.a(StringExtractorUtil::class, null, null) as StringExtractorUtil)
        }
    }
