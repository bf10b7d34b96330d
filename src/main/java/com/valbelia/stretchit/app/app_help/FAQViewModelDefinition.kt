package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.settings.faq.FAQViewModel
import com.valbelia.stretchit.core_lib.modules.domain.OptionsRepository
import tc.a
import wc.b

// Koin view model definition: builds FAQViewModel from the OptionsRepository resolved in the scope.
@Suppress("UNUSED_PARAMETER")
class FAQViewModelDefinition : (b, a) -> ViewModel {
        override fun invoke(p1: b, p2: a): ViewModel {
            // The single dependency is cast to OptionsRepository, so a null or any other type
            // throws instead of building FAQViewModel.
            return FAQViewModel(p1.a(OptionsRepository::class, null, null) as OptionsRepository)
        }
    }
