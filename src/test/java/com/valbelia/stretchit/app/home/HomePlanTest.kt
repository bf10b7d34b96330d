package com.valbelia.stretchit.app.home

import android.content.Context
import android.os.Looper
import androidx.room.Room
import com.google.gson.Gson
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.valbelia.stretchit.app.ApplicationBuildConfigImpl
import com.valbelia.stretchit.app.app_help.CrashLoggerRepositoryImpl
import com.valbelia.stretchit.app.app_help.CustomDateAdapter
import com.valbelia.stretchit.app.app_help.TrackEventsRepositoryImpl
import com.valbelia.stretchit.app.home.dataset.HomeContract
import com.valbelia.stretchit.core_db.Database
import com.valbelia.stretchit.core_db.DatabaseClient
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepositoryImpl
import com.valbelia.stretchit.core_lib.dto.BannerDto
import com.valbelia.stretchit.core_lib.dto.BannerType
import com.valbelia.stretchit.core_lib.dto.HomeCache
import com.valbelia.stretchit.core_lib.modules.core.CoreSharedPref
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.core.network.ChallengesApi
import com.valbelia.stretchit.core_lib.modules.domain.ChallengesRepository
import com.valbelia.stretchit.core_lib.modules.domain.FavouriteRepository
import com.valbelia.stretchit.core_lib.services.interceptor.AppInterceptor
import com.valbelia.stretchit.core_network.remote.NetworkResponseAdapterFactory
import com.valbelia.stretchit.core_shared_prefs.CoreSharedPrefImpl
import com.valbelia.stretchit.domain_repository.LocaleRepositoryImpl
import com.valbelia.stretchit.domain_repository.StringExtractorUtilImpl
import com.valbelia.stretchit.domain_repository.cached_lessons.CachedLessonsRepositoryImpl
import com.valbelia.stretchit.domain_repository.challenges.challengesRepositoryModule
import com.valbelia.stretchit.domain_repository.competition.CompetitionRepositoryImpl
import com.valbelia.stretchit.domain_repository.event.EventRepositoryImpl
import com.valbelia.stretchit.domain_repository.favourite.favouritesRepositoryModule
import com.valbelia.stretchit.domain_repository.lessons.LessonsRepositoryImpl
import com.valbelia.stretchit.domain_repository.options.OptionsRepositoryImpl
import com.valbelia.stretchit.services.sync.OfflineSyncManagerImpl
import com.valbelia.stretchit.services.utils.DataService
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.backend.BackendServer
import stubs.backend.Store
import java.util.Date
import java.util.TimeZone

/** Home's "my class" for today: with one joined program it opens that program's first class not yet done. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class HomePlanTest {
    private val server = BackendServer.start(0)

    @After
    fun tearDown() { stopKoin(); System.clearProperty("stretchit.api"); server.stop() }

    @Test
    fun myClassOpensTheJoinedProgramsFirstClassNotDone() = runBlocking {
        System.setProperty("stretchit.api", server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        val config = ApplicationBuildConfigImpl()
        val moshi = Moshi.Builder().add(Date::class.java, CustomDateAdapter().nullSafe()).add(KotlinJsonAdapterFactory()).build()
        startKoin { modules(module {
            single<Context> { app }
            single<CoreSharedPref> { CoreSharedPrefImpl() }
            single { moshi }
            single { Room.inMemoryDatabaseBuilder(app, Database::class.java).allowMainThreadQueries().build() }
            single<CacheRepository> { DatabaseClient(get(), get(), get()).cache }
            single {
                val client = OkHttpClient.Builder().addInterceptor(AppInterceptor(LocaleRepositoryImpl(app), get(), config, { true }, { it }, {})).build()
                Retrofit.Builder().baseUrl(config.defaultApiEndPoint).client(client)
                    .addCallAdapterFactory(NetworkResponseAdapterFactory()).addConverterFactory(MoshiConverterFactory.create(moshi)).build()
            }
            single { get<Retrofit>().create(ChallengesApi::class.java) }
        }, challengesRepositoryModule, favouritesRepositoryModule) }
        val pref = get<CoreSharedPref>(CoreSharedPref::class.java).apply { setAccessToken(Store.SEED_TOKEN) }

        // The stand-in holds program 1 joined yesterday, with its first class done.
        val store = server.store()
        val joined = Store.Joined().apply {
            userId = store.byToken(Store.SEED_TOKEN).id; challengeId = 1; complexity = 1
            startDate = Date(System.currentTimeMillis() - 86_400_000L); tz = TimeZone.getDefault()
        }
        store.joined.add(joined); store.schedule(joined)
        val events = joined.eventIds.map { store.events[it]!! }.sortedBy { it.challengeDay }
        store.complete(events.first(), 40, 600, true, Date())
        val expected = events.drop(1).first()

        // The home cache as the last resume left it: the banner and the joined programs read through the app's repository.
        val gson = Gson()
        val dataServicing = DataService(pref)
        val programs = get<ChallengesRepository>(ChallengesRepository::class.java).joinedChallenges().data
        val banner = BannerDto("https://web.fitness.example/app/home", "m.jpg", "t.jpg", BannerType.IMAGE)
        dataServicing.saveHomeCache(HomeCache(null, null, null, gson.toJson(banner), emptySet(), programs))

        val cache = get<CacheRepository>(CacheRepository::class.java)
        val userPrograms = UserProgramsRepositoryImpl()
        val state = State(cache, app, pref, gson, userPrograms)
        val eventRepository = EventRepositoryImpl()
        val vm = HomeScreenViewModel(app, gson, state, dataServicing, eventRepository, cache, LessonsRepositoryImpl(),
            OptionsRepositoryImpl(), OfflineSyncManagerImpl(eventRepository, dataServicing),
            get(FavouriteRepository::class.java), get(ChallengesRepository::class.java), CompetitionRepositoryImpl(),
            StringExtractorUtilImpl(app), CachedLessonsRepositoryImpl(app), userPrograms,
            CrashLoggerRepositoryImpl(dataServicing, state, CoroutineScope(Dispatchers.IO)),
            TrackEventsRepositoryImpl(dataServicing, get<Retrofit>(Retrofit::class.java).create(com.valbelia.stretchit.core_lib.modules.core.network.TrackEventsApi::class.java)))

        val opened = CompletableDeferred<HomeContract.Effect>()
        CoroutineScope(Dispatchers.IO).launch { opened.complete(vm.effect.first()) }
        // As on the screen: the cached plan shows first, then "my class" is tapped.
        repeat(100) { if (vm.state.value.joinedPrograms.isEmpty()) Thread.sleep(50) }
        vm.event(HomeContract.Event.OpenMyClass)
        repeat(100) { if (!opened.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }

        val open = withTimeout(5_000) { opened.await() } as HomeContract.Effect.OpenLesson
        assertEquals(expected.lessonId, open.info.lesson.id)
        assertEquals(expected.challengeDay, open.info.event?.challenge_day)
    }
}
