/*
 * Assembles the host view model from eighteen constructor arguments, each resolved by type from
 * the Koin scope in declaration order and passed positionally. They cover shared State, billing,
 * purchases, FcmRepository, data servicing, user, package, challenge, cache, lesson, help, locale,
 * string, invite, event-tracking and competition services, plus the programs use case. A lookup
 * that fails throws before the constructor runs, so the host is never built with only part of its
 * dependencies.
 */
package com.valbelia.stretchit.app.app_help

import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.app.host.HostViewModel
import com.valbelia.stretchit.billing.BillingRepository
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.ChallengesRepository
import com.valbelia.stretchit.core_lib.modules.domain.CompetitionRepository
import com.valbelia.stretchit.core_lib.modules.domain.FcmRepository
import com.valbelia.stretchit.core_lib.modules.domain.HelpMeRepository
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.LocaleRepository
import com.valbelia.stretchit.core_lib.modules.domain.PackagesRepository
import com.valbelia.stretchit.core_lib.modules.domain.PurchasesRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.core_lib.modules.domain.TrackEventsRepository
import com.valbelia.stretchit.core_lib.modules.domain.UserRepository
import com.valbelia.stretchit.services.usecases.ProgramsUseCase
import com.valbelia.stretchit.services.utils.DataServicing
import kotlin.jvm.functions.Function2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HostViewModelFactory : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, it: ParametersHolder): ViewModel {
        val state = scope.get<State>()
        val bill = scope.get<BillingRepository>()
        val purchasesRepository = scope.get<PurchasesRepository>()
        val fcmRepository = scope.get<FcmRepository>()
        val servicing = scope.get<DataServicing>()
        val userRepo = scope.get<UserRepository>()
        val packagesRepository = scope.get<PackagesRepository>()
        val challengesRepository = scope.get<ChallengesRepository>()
        // A second lookup of PurchasesRepository by the same type with no qualifier, so it yields
        // whatever that definition yields for purchasesRepository above. The two values fill
        // separate constructor slots.
        val purchasesRepositoryCache = scope.get<PurchasesRepository>()
        val cacheRepository = scope.get<CacheRepository>()
        val lessonsRepository = scope.get<LessonsRepository>()
        val helpMeRepository = scope.get<HelpMeRepository>()
        val programsUseCase = scope.get<ProgramsUseCase>()
        val localeRepository = scope.get<LocaleRepository>()
        val strRepo = scope.get<StringExtractorUtil>()
        // InvitesAndAcceptedRepository is named without an import, so it resolves from this
        // package.
        val invitesAndAcceptedRepository = scope.get<InvitesAndAcceptedRepository>()
        val trackEventsRepository = scope.get<TrackEventsRepository>()
        val competitionRepository = scope.get<CompetitionRepository>()
        // The argument order must track HostViewModel's parameter order. The two purchases
        // repositories share a type, so swapping them would still compile.
        return HostViewModel(state,
            bill,
            purchasesRepository,
            fcmRepository,
            servicing,
            userRepo,
            packagesRepository,
            challengesRepository,
            purchasesRepositoryCache,
            cacheRepository,
            lessonsRepository,
            helpMeRepository,
            programsUseCase,
            localeRepository,
            strRepo,
            invitesAndAcceptedRepository,
            trackEventsRepository,
            competitionRepository)
    }
}
