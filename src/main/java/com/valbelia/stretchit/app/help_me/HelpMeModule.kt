/*
 * Registers with Koin how to build each view model in the help-me flow, plus WantTrialViewModel
 * for the trial prompt, so screens can obtain them through Koin's viewModel lookup. Each viewModel
 * block is a factory that runs when a screen requests that view model. Its get() calls pull the
 * constructor arguments from the container, and those types must be defined in some loaded module
 * or creation fails at runtime.
 */
package com.valbelia.stretchit.app.help_me

import com.valbelia.stretchit.app.help_me.create_animation.GenerateProgramViewModel
import com.valbelia.stretchit.app.help_me.free_classes.FreeClassesHelpMeViewModel
import com.valbelia.stretchit.app.help_me.pick_class_duration.PickClassDurationViewModel
import com.valbelia.stretchit.app.help_me.pick_days_count.PickDaysCountViewModel
import com.valbelia.stretchit.app.help_me.pick_days_per_week.PickDaysPerWeekViewModel
import com.valbelia.stretchit.app.help_me.pick_reminders.PickRemindersViewModel
import com.valbelia.stretchit.app.help_me.pick_trainers.PickTrainersViewModel
import com.valbelia.stretchit.app.lobby.trial.WantTrialViewModel
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepository
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.ChallengesRepository
import com.valbelia.stretchit.core_lib.modules.domain.HelpMeRepository
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.services.usecases.FavoritesUseCase
import com.valbelia.stretchit.services.usecases.ProgramsUseCase
import com.valbelia.stretchit.services.utils.DataServicing
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val helpMeModule = module {
    viewModel { GenerateProgramViewModel(get<HelpMeRepository>(), get<ProgramsUseCase>()) }
    viewModel {
        FreeClassesHelpMeViewModel(
            get<LessonsRepository>(),
            get<DataServicing>(),
            get<State>(),
            get<FavoritesUseCase>()
        )
    }
    // The bare get() has no type argument, so Kotlin infers its type from the first constructor
    // parameter. The arguments are positional, so the typed calls after it must keep the
    // constructor's parameter order.
    viewModel { PickClassDurationViewModel(get(), get<HelpMeRepository>(), get<CacheRepository>()) }
    viewModel { PickDaysCountViewModel() }
    viewModel { PickDaysPerWeekViewModel(get<HelpMeRepository>(), get<CacheRepository>()) }
    viewModel { PickRemindersViewModel(get<StringExtractorUtil>()) }
    viewModel { PickTrainersViewModel(get()) }
    viewModel { WantTrialViewModel(get<DataServicing>(), get<State>()) }
    // All seven arguments are passed by position, so they must match the order of
    // HelpMeViewModel's constructor parameters. Each get<T>() fetches whatever definition the
    // container holds for that type.
    viewModel {
        HelpMeViewModel(
            get<LessonsRepository>(),
            get<CacheRepository>(),
            get<State>(),
            get<DataServicing>(),
            get<ChallengesRepository>(),
            get<ProgramsUseCase>(),
            get<UserProgramsRepository>()
        )
    }
}
