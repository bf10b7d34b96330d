package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.chat_onboarding.ChatOnBoardingViewModel
import com.valbelia.stretchit.core_lib.modules.domain.ChallengesRepository
import com.valbelia.stretchit.core_lib.modules.domain.HelpMeRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.services.utils.DataServicing

// Every constructor dependency is resolved from the scope, not from the parameters.
val ChatOnBoardingViewModelFactory: (wc.b, tc.a) -> ViewModel = { scope, params ->
        ChatOnBoardingViewModel(
            scope.a(DataServicing::class, null, null) as DataServicing,
            scope.a(HelpMeRepository::class, null, null) as HelpMeRepository,
            scope.a(ChallengesRepository::class, null, null) as ChallengesRepository,
            scope.a(StringExtractorUtil::class, null, null) as StringExtractorUtil
        )
    }
