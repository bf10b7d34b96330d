/*
 * Builds a JoinedChallengeViewModel from an Int followed by nine collaborators, all fetched from
 * p1 by class and passed positionally to its constructor.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.joined_challenge.JoinedChallengeViewModel
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepository
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.ChallengesRepository
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.MediaRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.core_lib.modules.domain.TrackEventsRepository
import com.valbelia.stretchit.services.usecases.ProgramsUseCase
import com.valbelia.stretchit.services.utils.MimeTypeServicing
import tc.a
import wc.b

// Koin view model definition: builds JoinedChallengeViewModel from dependencies resolved in the scope.
@Suppress("UNUSED_PARAMETER")
class JoinedChallengeViewModelDefinition : (b, a) -> ViewModel {
        /**
         * The declared return type is ViewModel, so callers receive the base type rather than
         * JoinedChallengeViewModel.
         */
        override fun invoke(p1: b, p2: a): ViewModel {
            // The first argument asks p1 for Int::class and casts with as Int, which unboxes the
            // result; a null or a non-Int value throws there, before any repository is requested.
            // Since both extra arguments are null, the Int is picked by type alone, so the number
            // the view model gets is whatever p1 returns for Int.
            return JoinedChallengeViewModel(
                p1.a(Int::class, null, null) as Int,
                p1.a(UserProgramsRepository::class, null, null) as UserProgramsRepository,
                p1.a(ChallengesRepository::class, null, null) as ChallengesRepository,
                p1.a(LessonsRepository::class, null, null) as LessonsRepository,
                p1.a(MediaRepository::class, null, null) as MediaRepository,
                p1.a(MimeTypeServicing::class, null, null) as MimeTypeServicing,
                p1.a(CacheRepository::class, null, null) as CacheRepository,
                p1.a(ProgramsUseCase::class, null, null) as ProgramsUseCase,
                p1.a(StringExtractorUtil::class, null, null) as StringExtractorUtil,
                p1.a(TrackEventsRepository::class, null, null) as TrackEventsRepository,
            )
        }
    }
