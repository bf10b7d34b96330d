/*
 * Builds a PointStatusViewModel from a StringExtractorUtil and the State, both fetched from p1 by
 * class.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.point_status.PointStatusViewModel
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import tc.a
import wc.b

// Koin view model definition: builds PointStatusViewModel from dependencies resolved in the scope.
@Suppress("UNUSED_PARAMETER")
class PointStatusViewModelDefinition : (b, a) -> ViewModel {
        override fun invoke(p1: b, p2: a): ViewModel {
            // StringExtractorUtil is fetched before State, and a failed cast on it means State is
            // never requested.
            return PointStatusViewModel(p1.a(StringExtractorUtil::class, null, null) as StringExtractorUtil, p1.a(State::class, null, null) as State)
        }
    }
