/*
 * Koin module that binds TooHardDialogViewModel to the TooHardDialogViewModeling interface and
 * resolves its three dependencies from the container.
 */
package com.valbelia.stretchit.app.after_class.too_hard

import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.services.ChallengesServicing
import com.valbelia.stretchit.services.RecommendationServicing
import org.koin.dsl.module

val tooHardDialogModule = module {
    // factory is used instead of single, so every injection creates a new view model.
    factory<TooHardDialogViewModeling> {
        TooHardDialogViewModel(
            get<State>(),
            get<ChallengesServicing>(),
            get<RecommendationServicing>()
        )
    }
}
