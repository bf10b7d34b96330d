package com.valbelia.stretchit.domain_repository

import android.content.Context
import androidx.paging.PagingSource
import androidx.room.Room
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.valbelia.stretchit.app.ApplicationBuildConfigImpl
import com.valbelia.stretchit.app.app_help.CustomDateAdapter
import com.valbelia.stretchit.core_db.Database
import com.valbelia.stretchit.core_db.DatabaseClient
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepository
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepositoryImpl
import com.valbelia.stretchit.core_lib.modules.core.CoreSharedPref
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.core.network.AuthApi
import com.valbelia.stretchit.core_lib.modules.core.network.EventApi
import com.valbelia.stretchit.core_lib.modules.core.network.LessonsApi
import com.valbelia.stretchit.core_lib.modules.core.network.PackagesApi
import com.valbelia.stretchit.core_lib.modules.core.network.SelfUserApi
import com.valbelia.stretchit.core_lib.modules.domain.AuthRepository
import com.valbelia.stretchit.core_lib.modules.domain.EventRepository
import com.valbelia.stretchit.core_lib.modules.domain.UserRepository
import com.valbelia.stretchit.core_lib.services.interceptor.AppInterceptor
import com.valbelia.stretchit.core_network.remote.NetworkResponseAdapterFactory
import com.valbelia.stretchit.core_shared_prefs.CoreSharedPrefImpl
import com.valbelia.stretchit.datasource.TrainingItem
import com.valbelia.stretchit.datasource.TrainingsDataSource
import com.valbelia.stretchit.domain_repository.auth.authRepositoryModule
import com.valbelia.stretchit.domain_repository.challenges.challengesRepositoryModule
import com.valbelia.stretchit.domain_repository.event.eventRepositoryModule
import com.valbelia.stretchit.domain_repository.lessons.lessonsRepositoryModule
import com.valbelia.stretchit.domain_repository.packages.packagesRepositoryModule
import com.valbelia.stretchit.domain_repository.user.userRepositoryModule
import com.valbelia.stretchit.services.usecases.CacheUseCase
import com.valbelia.stretchit.services.usecases.ProgramsUseCase
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.module.dsl.bind
import org.koin.core.module.dsl.singleOf
import org.koin.dsl.module
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.backend.BackendServer
import stubs.backend.Store
import java.util.Date

/** The repositories as the app's Koin modules join them (app_help's core/retrofit/api/app modules), against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RepositoriesTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start(0)
        System.setProperty("stretchit.api", server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        val config = ApplicationBuildConfigImpl()
        val moshi = Moshi.Builder().add(Date::class.java, CustomDateAdapter().nullSafe()).add(KotlinJsonAdapterFactory()).build()
        val locale = LocaleRepositoryImpl(app)
        startKoin { modules(module {
            single<Context> { app }
            single<CoreSharedPref> { CoreSharedPrefImpl() }
            single { moshi }
            single { Room.databaseBuilder(app, Database::class.java, "stretch_application.db").build() }
            single<CacheRepository> { DatabaseClient(get(), get(), get()).cache }
            single {
                val client = OkHttpClient.Builder().addInterceptor(AppInterceptor(locale, get(), config, { true }, { it }, {})).build()
                Retrofit.Builder().baseUrl(config.defaultApiEndPoint).client(client)
                    .addCallAdapterFactory(NetworkResponseAdapterFactory()).addConverterFactory(MoshiConverterFactory.create(moshi)).build()
            }
            single { get<Retrofit>().create(AuthApi::class.java) }
            single { get<Retrofit>().create(SelfUserApi::class.java) }
            single { get<Retrofit>().create(EventApi::class.java) }
            single { get<Retrofit>().create(PackagesApi::class.java) }
            single { get<Retrofit>().create(LessonsApi::class.java) }
            singleOf(::UserProgramsRepositoryImpl) { bind<UserProgramsRepository>() }
            singleOf(::ProgramsUseCase)
            singleOf(::CacheUseCase)
        }, authRepositoryModule, userRepositoryModule, eventRepositoryModule, packagesRepositoryModule, lessonsRepositoryModule,
            challengesRepositoryModule, helpMeRepositoryModule) }
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty("stretchit.api")
        server.stop()
    }

    private fun signInAsSeededUser() = get<CoreSharedPref>(CoreSharedPref::class.java).setAccessToken(Store.SEED_TOKEN)

    @Test
    fun logsInAndReadsTheSelfUser() = runBlocking {
        val auth = get<AuthRepository>(AuthRepository::class.java).signIn(Store.SEED_EMAIL, Store.SEED_PASSWORD).data
        get<CoreSharedPref>(CoreSharedPref::class.java).setAccessToken(auth.ApiKey)
        assertEquals(Store.SEED_EMAIL, get<UserRepository>(UserRepository::class.java).selfUser().data.email)
    }

    @Test
    fun trainingsHistoryIsPagedByTheDataSource() = runBlocking {
        signInAsSeededUser()
        val store = server.store()
        for (day in 1..3) Date(126, 10, day, 10, 0).let { store.complete(store.newEvent(1, 100 + day, it), 50, 600, true, it) }
        TrainingsDataSource.lastMonth = ""
        val source = TrainingsDataSource(get(EventRepository::class.java))
        val first = source.load(PagingSource.LoadParams.Refresh(null, 2, false)) as PagingSource.LoadResult.Page
        // A month title, then the two latest classes; a full page asks for the next one.
        assertEquals(listOf(103, 102), first.data.filterIsInstance<TrainingItem.Training>().map { it.event.lesson_id })
        assertEquals(1, first.data.filterIsInstance<TrainingItem.Title>().size)
        val second = source.load(PagingSource.LoadParams.Append(first.nextKey!!, 2, false)) as PagingSource.LoadResult.Page
        assertEquals(listOf(101), second.data.filterIsInstance<TrainingItem.Training>().map { it.event.lesson_id })
        assertNull(second.nextKey)
    }

    @Test
    fun packagesAndLessonsAreCachedInRoomAndReadBack() = runBlocking {
        signInAsSeededUser()
        val useCase = get<CacheUseCase>(CacheUseCase::class.java)
        useCase.updatePackagesCache()
        useCase.updateLessonsCache()
        val cache = get<CacheRepository>(CacheRepository::class.java)
        assertEquals(listOf("Flexibility Basics", "Splits", "Back Care", "Tutorial"), cache.getAllPackages().sortedBy { it.id }.map { it.name })
        assertEquals(listOf(105, 106, 107, 108), cache.getByPackage(2).map { it.id }.sorted())
    }
}
