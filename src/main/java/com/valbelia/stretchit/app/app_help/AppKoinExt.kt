/*
 * Builds the Koin modules that wire the app together: network serializers and Retrofit, the API
 * interfaces Retrofit generates, local storage, start-up state and repositories, screen view
 * models, and app-wide services such as billing and the media cache. Each function only returns a
 * module. Nothing is created until a type is first requested, so all modules must be loaded
 * together before the first lookup. Definitions in one module freely get() types declared in
 * another, for example the APIs need Retrofit and the cache repository needs DatabaseApi.
 * Functions declared on StretchitApplication use that receiver as the Context or application
 * argument for the constructors that need one.
 */
package com.valbelia.stretchit.app.app_help

import android.content.Context
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.room.Room
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.valbelia.stretchit.app.ApplicationBuildConfigImpl
import com.valbelia.stretchit.app.DeepLinkHandlerViewModel
import com.valbelia.stretchit.app.StretchitApplication
import com.valbelia.stretchit.app.about_package.AboutPackageViewModel
import com.valbelia.stretchit.app.active_sweat_paywall.ActiveSweatPaywallViewModel
import com.valbelia.stretchit.app.activities.achievments.AchievmentsViewModel
import com.valbelia.stretchit.app.activities.add_achievements.AddAchievementsViewModel
import com.valbelia.stretchit.app.activities.friends.FriendsViewModel
import com.valbelia.stretchit.app.activities.trainings.TrainingsViewModel
import com.valbelia.stretchit.app.add_class.lesson.AddClassLessonViewModel
import com.valbelia.stretchit.app.after_class.challenge_complete.ProgramCompletedViewModel
import com.valbelia.stretchit.app.after_class.feedback.AfterClassFeedbackViewModel
import com.valbelia.stretchit.app.after_class.need_photo.AfterClassNeedPhotoViewModel
import com.valbelia.stretchit.app.after_class.recommendation.AfterClassRecommendationViewModel
import com.valbelia.stretchit.app.after_class.required_params.AfterClassRequiredParamsViewModel
import com.valbelia.stretchit.app.after_class.results.ClassResultViewModel
import com.valbelia.stretchit.app.before_class.BeforeClassWarningViewModel
import com.valbelia.stretchit.app.bootstrap.BootstrapViewModel
import com.valbelia.stretchit.app.challenge.ChallengeViewModel
import com.valbelia.stretchit.app.challenges.ChallengesViewModel
import com.valbelia.stretchit.app.chat_onboarding.ChatOnBoardingViewModel
import com.valbelia.stretchit.app.competition.create.CreateCompetitionViewModel
import com.valbelia.stretchit.app.competition.finished_result.CompetitionFinishedViewModel
import com.valbelia.stretchit.app.competition.history_competition_details.HistoryCompetitionDetailsViewModel
import com.valbelia.stretchit.app.competition.invite.InviteCompetitionViewModel
import com.valbelia.stretchit.app.competitions_tab.CompetitionsTabViewModel
import com.valbelia.stretchit.app.competitions_tab.competition_history.CompetitionHistoryViewModel
import com.valbelia.stretchit.app.discount_offer.DiscountViewModel
import com.valbelia.stretchit.app.discount_offer.LtoViewModel
import com.valbelia.stretchit.app.downloads.DownloadsViewModel
import com.valbelia.stretchit.app.favourites.FavouritesViewModel
import com.valbelia.stretchit.app.lessons.LessonsViewModel
import com.valbelia.stretchit.app.edit_start_time.EditStartTimeViewModel
import com.valbelia.stretchit.app.filter.FilterViewModel
import com.valbelia.stretchit.app.filter.filter_program.FilterProgramsViewModel
import com.valbelia.stretchit.app.friend.achievements.FriendAchievementsViewModel
import com.valbelia.stretchit.app.friend.trainings.FriendTrainingsViewModel
import com.valbelia.stretchit.app.help_me.HelpMeViewModel
import com.valbelia.stretchit.app.help_me.free_classes.FreeClassesHelpMeViewModel
import com.valbelia.stretchit.app.home.HomeScreenViewModel
import com.valbelia.stretchit.app.host.HostViewModel
import com.valbelia.stretchit.app.join_challenge.JoinChallengeViewModel
import com.valbelia.stretchit.app.joined_challenge.JoinedChallengeViewModel
import com.valbelia.stretchit.app.joined_challenge.manage_v2_program.ManageV2ProgramViewModel
import com.valbelia.stretchit.app.lesson.LessonViewModel
import com.valbelia.stretchit.app.lobby.LobbyViewModel
import com.valbelia.stretchit.app.lobby.forgot_password.ForgotPasswordViewModel
import com.valbelia.stretchit.app.lobby.free_classes.FreeClassesViewModel
import com.valbelia.stretchit.app.lobby.login.LoginViewModel
import com.valbelia.stretchit.app.lobby.quize.start_trial.QuizeStartTrialViewModel
import com.valbelia.stretchit.app.lobby.registration.RegistrationViewModel
import com.valbelia.stretchit.app.lobby.trial.WantTrialViewModel
import com.valbelia.stretchit.app.lobby.try_class.TryClassViewModel
import com.valbelia.stretchit.app.localization_pt_popup.NewFeatureLocalizationViewModel
import com.valbelia.stretchit.app.logged_onboarding.LoggedOnboardingViewModel
import com.valbelia.stretchit.app.logged_onboarding.SubscribeOnboardingViewModel
import com.valbelia.stretchit.app.manage_challenge.ManageChallengeViewModel
import com.valbelia.stretchit.app.new_classes.NewClassesViewModel
import com.valbelia.stretchit.app.on_boarding.OnBoardingViewModel
import com.valbelia.stretchit.app.on_boarding.track_your_calories.OnBoardingTrackYourCaloriesViewModel
import com.valbelia.stretchit.app.packages.PackagesViewModel
import com.valbelia.stretchit.app.photo.PhotoViewModel
import com.valbelia.stretchit.app.point_status.PointStatusViewModel
import com.valbelia.stretchit.app.program_schedule_time.ProgramScheduleTimeViewModel
import com.valbelia.stretchit.app.progress_gallery.ProgressGalleryViewModel
import com.valbelia.stretchit.app.schedule_lesson.ScheduleLessonViewModel
import com.valbelia.stretchit.app.search.SearchViewModel
import com.valbelia.stretchit.app.settings.SettingsViewModel
import com.valbelia.stretchit.app.settings.change_password.PasswordDialogViewModel
import com.valbelia.stretchit.app.settings.contact_us.ContactUsViewModel
import com.valbelia.stretchit.app.settings.edit_profile.EditProfileViewModel
import com.valbelia.stretchit.app.settings.faq.FAQViewModel
import com.valbelia.stretchit.app.settings.language.LanguageViewModel
import com.valbelia.stretchit.app.settings.notifications.NotificationsViewModel
import com.valbelia.stretchit.app.settings.reminders.RemindersViewModel
import com.valbelia.stretchit.app.settings.subscriptions.SubscriptionsViewModel
import com.valbelia.stretchit.app.settings.trainings.TrainingsSettingsViewModel
import com.valbelia.stretchit.app.single_program_paywall_upgrade.SingleProgramPaywallUpgradeViewModel
import com.valbelia.stretchit.app.special_offers.SpecialOfferViewModel
import com.valbelia.stretchit.app.subscribe.SubscribeViewModel
import com.valbelia.stretchit.app.the_class.ClassViewModel
import com.valbelia.stretchit.app.track_calories.TrackCaloriesViewModel
import com.valbelia.stretchit.app.web_sale.SaleViewModel
import com.valbelia.stretchit.billing.BillingRepository
import com.valbelia.stretchit.billing.BillingRepositoryImpl
import com.valbelia.stretchit.core_db.Database
import com.valbelia.stretchit.core_db.DatabaseClient
import com.valbelia.stretchit.core_lib.app.ApplicationBuildConfig
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepository
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepositoryImpl
import com.valbelia.stretchit.core_lib.modules.core.CoreSharedPref
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.core.database.DatabaseApi
import com.valbelia.stretchit.core_lib.modules.core.lib.CoreLib
import com.valbelia.stretchit.core_lib.modules.core.lib.CoreLibImpl
import com.valbelia.stretchit.core_lib.modules.core.network.AchievementApi
import com.valbelia.stretchit.core_lib.modules.core.network.AppAccountApi
import com.valbelia.stretchit.core_lib.modules.core.network.AuthApi
import com.valbelia.stretchit.core_lib.modules.core.network.ChallengesApi
import com.valbelia.stretchit.core_lib.modules.core.network.ClearChallengesApi
import com.valbelia.stretchit.core_lib.modules.core.network.CompetitionApi
import com.valbelia.stretchit.core_lib.modules.core.network.EventApi
import com.valbelia.stretchit.core_lib.modules.core.network.FavouriteApi
import com.valbelia.stretchit.core_lib.modules.core.network.FriendApi
import com.valbelia.stretchit.core_lib.modules.core.network.HelpMeApi
import com.valbelia.stretchit.core_lib.modules.core.network.LessonsApi
import com.valbelia.stretchit.core_lib.modules.core.network.MediaApi
import com.valbelia.stretchit.core_lib.modules.core.network.OptionsApi
import com.valbelia.stretchit.core_lib.modules.core.network.PackagesApi
import com.valbelia.stretchit.core_lib.modules.core.network.PurchaseApi
import com.valbelia.stretchit.core_lib.modules.core.network.SelfUserApi
import com.valbelia.stretchit.core_lib.modules.core.network.SuspendOptionsApi
import com.valbelia.stretchit.core_lib.modules.core.network.TrackEventsApi
import com.valbelia.stretchit.core_lib.modules.domain.CachedLessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.CrashLoggerRepository
import com.valbelia.stretchit.core_lib.modules.domain.LocaleRepository
import com.valbelia.stretchit.core_lib.modules.domain.NetworkRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.core_lib.modules.domain.TrackEventsRepository
import com.valbelia.stretchit.core_network.NetworkFacadeDeps
import com.valbelia.stretchit.core_shared_prefs.CoreSharedPrefImpl
import com.valbelia.stretchit.domain_repository.LocaleRepositoryImpl
import com.valbelia.stretchit.domain_repository.NetworkRepositoryImpl
import com.valbelia.stretchit.domain_repository.StringExtractorUtilImpl
import com.valbelia.stretchit.domain_repository.cached_lessons.CachedLessonsRepositoryImpl
import com.valbelia.stretchit.model.AppModel
import com.valbelia.stretchit.model.AppModelImpl
import com.valbelia.stretchit.services.sync.OfflineSyncManager
import com.valbelia.stretchit.services.sync.OfflineSyncManagerImpl
import com.valbelia.stretchit.services.usecases.CacheUseCase
import com.valbelia.stretchit.services.usecases.FavoritesUseCase
import com.valbelia.stretchit.services.usecases.LessonsUseCase
import com.valbelia.stretchit.services.usecases.ProgramsUseCase
import com.valbelia.stretchit.services.utils.DataService
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.services.utils.MimeTypeServicing
import com.valbelia.stretchit.ui.coordinators.ConfirmCoordinator
import com.valbelia.stretchit.utils.update_util.UpdateUtils
import java.io.File
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * Declared on StretchitApplication so the Retrofit factory call below resolves against the running
 * application.
 */
fun StretchitApplication.initRetrofit() = module {
    // One Gson for the whole container. Lenient mode lets it read JSON that strict parsing
    // rejects, such as unquoted names or single-quoted strings. Dates are read and written as
    // eight date digits, a literal T, then six time digits with no separators.
    single<Gson> {
        GsonBuilder().setLenient().setDateFormat("yyyyMMdd'T'HHmmss").create()
    }
    // singleOf resolves every NetworkFacadeDeps constructor parameter with get(), so each of those
    // types must have a definition in a loaded module.
    singleOf(::NetworkFacadeDeps)
    // Moshi consults adapters in the order they are added, so the explicit Date adapter wins over
    // the reflective Kotlin factory for Date fields. nullSafe() turns a JSON null into a null Date
    // without calling CustomDateAdapter, and writes null for a null value.
    single<Moshi> {
        Moshi.Builder().add(Date::class.java, CustomDateAdapter().nullSafe()).add(KotlinJsonAdapterFactory()).build()
    }
    // Built once by provideRetrofitRepository. Every API interface in initRepositories is
    // generated from this same instance, so they all share its base URL, client and converters.
    single<Retrofit> {
        provideRetrofitRepository()
    }
}

/**
 * Not declared on the application, because the APIs need nothing but the Retrofit instance.
 */
fun initRepositories() = module {
    // Each API is created on first lookup and then cached. initRetrofit must be loaded alongside
    // this module, or get<Retrofit>() throws when no definition is found.
    single<CompetitionApi> {
        // Retrofit.create returns a runtime proxy that implements the interface. Each annotated
        // method turns into an HTTP call when invoked.
        get<Retrofit>().create(CompetitionApi::class.java)
    }
    single<AchievementApi> {
        get<Retrofit>().create(AchievementApi::class.java)
    }
    single<ChallengesApi> {
        get<Retrofit>().create(ChallengesApi::class.java)
    }
    single<AppAccountApi> {
        get<Retrofit>().create(AppAccountApi::class.java)
    }
    single<FavouriteApi> {
        get<Retrofit>().create(FavouriteApi::class.java)
    }
    single<SelfUserApi> {
        get<Retrofit>().create(SelfUserApi::class.java)
    }
    single<PackagesApi> {
        get<Retrofit>().create(PackagesApi::class.java)
    }
    single<PurchaseApi> {
        get<Retrofit>().create(PurchaseApi::class.java)
    }
    single<LessonsApi> {
        get<Retrofit>().create(LessonsApi::class.java)
    }
    single<OptionsApi> {
        get<Retrofit>().create(OptionsApi::class.java)
    }
    single<MediaApi> {
        get<Retrofit>().create(MediaApi::class.java)
    }
    single<EventApi> {
        get<Retrofit>().create(EventApi::class.java)
    }
    single<HelpMeApi> {
        get<Retrofit>().create(HelpMeApi::class.java)
    }
    single<AuthApi> {
        get<Retrofit>().create(AuthApi::class.java)
    }
    single<TrackEventsApi> {
        get<Retrofit>().create(TrackEventsApi::class.java)
    }
    single<FriendApi> {
        get<Retrofit>().create(FriendApi::class.java)
    }
    // SuspendOptionsApi and OptionsApi are separate interfaces with separate singletons, although
    // both proxies come from the same Retrofit.
    single<SuspendOptionsApi> {
        get<Retrofit>().create(SuspendOptionsApi::class.java)
    }
    single<ClearChallengesApi> {
        get<Retrofit>().create(ClearChallengesApi::class.java)
    }
}

/**
 * Holds storage-level singletons that other modules reach only through their interfaces.
 */
fun coreModule() = module {
    // bind adds CoreLib as a second type for the same single instance. Requests for CoreLib and
    // for CoreLibImpl return one object.
    singleOf(::CoreLibImpl) { bind<CoreLib>() }
    singleOf(::CoreSharedPrefImpl) { bind<CoreSharedPref>() }
    // get<Context>() needs a Context definition in the container. The Room builder fails at first
    // lookup without one.
    single<Database> {
        // When the stored schema version has no migration path to the current one, Room drops and
        // recreates the tables instead of failing. Stored rows are lost on such an upgrade.
        Room.databaseBuilder(get<Context>(), Database::class.java, "stretch_application.db")
            .fallbackToDestructiveMigration().build()
    }
    // DatabaseClient receives the Database above through get() and is exposed as DatabaseApi.
    // appModule reads its cache property from that interface.
    singleOf(::DatabaseClient) { bind<DatabaseApi>() }
}

/**
 * Definitions needed from the first screen on: shared state, app model, deep links, bootstrap and
 * the core repositories.
 */
fun StretchitApplication.minimumStartModule() = module {
    // A factory, so each lookup wraps its dependency in a fresh DataService and nothing is kept
    // between callers.
    factory<DataServicing> {
        DataService(get())
    }
    // State is a single, so every class that injects it reads and writes the same instance.
    singleOf(::State)
    singleOf(::AppModelImpl) { bind<AppModel>() }
    // Registered as a plain factory, not through viewModel. Each get() returns a new
    // DeepLinkHandlerViewModel that no ViewModelStore keeps.
    factory {
        DeepLinkHandlerViewModel(get())
    }
    viewModelOf(::BootstrapViewModel)
    singleOf(::ConfirmCoordinator)
    // Any constructor that declares a CoroutineScope parameter receives GlobalScope. Work launched
    // there is not cancelled when a screen or view model goes away.
    single<CoroutineScope> {
        GlobalScope
    }
    // Built by hand because it takes GlobalScope and the application directly. The three get()
    // calls are resolved by the types of the constructor's second, third and fifth parameters.
    single<InvitesAndAcceptedRepository> {
        InvitesAndAcceptedRepositoryImpl(
            GlobalScope,
            get(),
            get(),
            this@minimumStartModule,
            get()
        )
    }
    // Each repository below is one container-wide instance, reachable through its interface via
    // bind.
    singleOf(::PaywallRepositoryImpl) { bind<PaywallRepository>() }
    singleOf(::CrashLoggerRepositoryImpl) { bind<CrashLoggerRepository>() }
    singleOf(::UserProgramsRepositoryImpl) { bind<UserProgramsRepository>() }
    singleOf(::LocaleRepositoryImpl) { bind<LocaleRepository>() }
    singleOf(::CachedLessonsRepositoryImpl) { bind<CachedLessonsRepository>() }
    singleOf(::TrackEventsRepositoryImpl) { bind<TrackEventsRepository>() }
    singleOf(::NetworkRepositoryImpl) { bind<NetworkRepository>() }
}

/**
 * Mixes three lifetimes. viewModel and viewModelOf entries are kept by the requesting owner's
 * ViewModelStore. factory and factoryOf entries give a new object on every lookup. singleOf gives
 * one shared object.
 */
fun viewModelsModule() = module {
    // factoryOf, not viewModelOf, so TryClassViewModel and HomeScreenViewModel are rebuilt on each
    // injection rather than kept by a ViewModelStore.
    factoryOf(::TryClassViewModel)
    factoryOf(::HomeScreenViewModel)
    // A hand-written factory. Both arguments are resolved by their parameter types at each lookup.
    factory {
        WantTrialViewModel(get(), get())
    }
    factory {
        ChallengeViewModel(get())
    }
    viewModelOf(::PointStatusViewModel)
    viewModelOf(::RegistrationViewModel)
    viewModelOf(::LoginViewModel)
    viewModelOf(::ForgotPasswordViewModel)
    viewModelOf(::SubscribeViewModel)
    viewModelOf(::QuizeStartTrialViewModel)
    viewModelOf(::PackagesViewModel)
    viewModelOf(::ChallengesViewModel)
    viewModelOf(::LessonViewModel)
    viewModelOf(::JoinedChallengeViewModel)
    viewModelOf(::EditProfileViewModel)
    viewModelOf(::FAQViewModel)
    viewModelOf(::ContactUsViewModel)
    viewModelOf(::SettingsViewModel)
    viewModelOf(::NotificationsViewModel)
    viewModelOf(::ClassViewModel)
    viewModelOf(::AfterClassFeedbackViewModel)
    viewModelOf(::JoinChallengeViewModel)
    viewModelOf(::ManageChallengeViewModel)
    viewModelOf(::HelpMeViewModel)
    viewModelOf(::LobbyViewModel)
    viewModelOf(::AfterClassRequiredParamsViewModel)
    viewModelOf(::AfterClassRecommendationViewModel)
    viewModelOf(::AfterClassNeedPhotoViewModel)
    viewModelOf(::PhotoViewModel)
    viewModelOf(::FreeClassesViewModel)
    viewModelOf(::FreeClassesHelpMeViewModel)
    viewModelOf(::ProgressGalleryViewModel)
    viewModelOf(::NewClassesViewModel)
    viewModelOf(::TrainingsViewModel)
    viewModelOf(::AchievmentsViewModel)
    viewModelOf(::AddAchievementsViewModel)
    viewModelOf(::InviteCompetitionViewModel)
    viewModelOf(::CreateCompetitionViewModel)
    viewModelOf(::ClassResultViewModel)
    viewModelOf(::FilterViewModel)
    viewModelOf(::FilterProgramsViewModel)
    // Both screens pass their launch values as positional parameters (two id sets of the same type).
    viewModel { (filter: com.valbelia.stretchit.app.filter.FilterConfig, lessonsIds: Set<Int>, programsIds: Set<Int>) -> com.valbelia.stretchit.app.filter.global.GlobalFilterViewModel(filter, lessonsIds, programsIds, get(), get()) }
    // Five launch values in order: type, resultIds, isFromSearch, filterCount, filter. For
    // example, parametersOf(type, ids, false, 3, filter) makes filterCount 3. The five trailing
    // get() calls are filled from the container.
    viewModel { (type: com.valbelia.stretchit.app.filter.dataset.FilterType, resultIds: Set<Int>, isFromSearch: Boolean, filterCount: Int, filter: com.valbelia.stretchit.app.filter.FilterConfig) -> com.valbelia.stretchit.app.filter.results.FilterResultViewModel(type, resultIds, isFromSearch, filterCount, filter, get(), get(), get(), get(), get()) }
    viewModelOf(::ProgramScheduleTimeViewModel)
    viewModelOf(::ActiveSweatPaywallViewModel)
    viewModelOf(::TrackCaloriesViewModel)
    viewModelOf(::SubscribeOnboardingViewModel)
    viewModelOf(::LoggedOnboardingViewModel)
    // A single, unlike its neighbours. Every screen that injects SearchViewModel shares one
    // instance and the state it holds for the container's lifetime.
    singleOf(::SearchViewModel)
    viewModelOf(::SubscriptionsViewModel)
    viewModelOf(::ChatOnBoardingViewModel)
    viewModelOf(::ScheduleLessonViewModel)
    viewModelOf(::ProgramCompletedViewModel)
    viewModelOf(::SaleViewModel)
    viewModelOf(::ManageV2ProgramViewModel)
    viewModelOf(::LanguageViewModel)
    viewModelOf(::HistoryCompetitionDetailsViewModel)
    viewModelOf(::NewFeatureLocalizationViewModel)
    viewModelOf(::HostViewModel)
    viewModelOf(::SpecialOfferViewModel)
    viewModelOf(::CompetitionHistoryViewModel)
    viewModelOf(::CompetitionFinishedViewModel)
    viewModelOf(::BeforeClassWarningViewModel)
    viewModelOf(::AboutPackageViewModel)
    viewModelOf(::LessonsViewModel)
    viewModelOf(::FavouritesViewModel)
    viewModelOf(::DownloadsViewModel)
    // A plain factory like the others above. Each request builds a new AddClassLessonViewModel
    // around one resolved dependency.
    factory {
        AddClassLessonViewModel(get())
    }
    viewModelOf(::DiscountViewModel)
    viewModelOf(::LtoViewModel)
    factory {
        EditStartTimeViewModel(get())
    }
    viewModelOf(::FriendAchievementsViewModel)
    viewModelOf(::FriendTrainingsViewModel)
    viewModelOf(::FriendsViewModel)
    viewModelOf(::CompetitionsTabViewModel)
    // The onboarding, password and reminder view models below are also factories. Their arguments
    // are resolved by type at each lookup.
    factory {
        OnBoardingTrackYourCaloriesViewModel(get(), get())
    }
    factory {
        OnBoardingViewModel(get(), get(), get())
    }
    factory {
        PasswordDialogViewModel(get())
    }
    factory {
        RemindersViewModel(get(), get())
    }
    viewModelOf(::SingleProgramPaywallUpgradeViewModel)
    viewModelOf(::TrainingsSettingsViewModel)
}

/**
 * Declared on StretchitApplication so billing, MIME lookup and the media cache can be given the
 * application and its cache directory.
 */
fun StretchitApplication.appModule() = module {
    singleOf(::OfflineSyncManagerImpl) { bind<OfflineSyncManager>() }
    singleOf(::ApplicationBuildConfigImpl) { bind<ApplicationBuildConfig>() }
    // The application is passed as the first argument. The other five are resolved by parameter
    // type, so each needs a definition in a loaded module.
    single<BillingRepository> {
        BillingRepositoryImpl(
            this@appModule,
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
    // A factory, so each lookup builds a new MimeTypeServicing bound to the application.
    factory {
        MimeTypeServicing(this@appModule)
    }
    // Resolved once from the DatabaseApi singleton, then kept. Every CacheRepository request
    // returns that same cache object.
    single<CacheRepository> {
        get<DatabaseApi>().cache
    }
    singleOf(::UpdateUtils)
    // Media cache for the player
    single {
        SimpleCache(
            File(this@appModule.cacheDir, "koko-media"),
            NoOpCacheEvictor(),
            StandaloneDatabaseProvider(this@appModule.applicationContext.applicationContext)
        )
    }
    // The use cases are container-wide singletons, so any state they hold is shared by every class
    // that injects them.
    singleOf(::FavoritesUseCase)
    singleOf(::LessonsUseCase)
    singleOf(::ProgramsUseCase)
    // bind exposes the one StringExtractorUtilImpl instance under the StringExtractorUtil
    // interface as well.
    singleOf(::StringExtractorUtilImpl) { bind<StringExtractorUtil>() }
    singleOf(::CacheUseCase)
}
