package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.after_class.challenge_complete.ProgramCompletedViewModel
import com.valbelia.stretchit.core_lib.dataset.MakesEvent
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepository
import com.valbelia.stretchit.services.utils.DataServicing

// Every constructor dependency is resolved from the scope, not from the parameters.
val ProgramCompletedViewModelFactory: (wc.b, tc.a) -> ViewModel = { scope, params ->
        ProgramCompletedViewModel(
            scope.a(MakesEvent::class, null, null) as MakesEvent,
            scope.a(Boolean::class, null, null) as Boolean,
            scope.a(DataServicing::class, null, null) as DataServicing,
            scope.a(UserProgramsRepository::class, null, null) as UserProgramsRepository
        )
    }
