package com.valbelia.stretchit.app.join_challenge

import android.content.Context
import android.os.Looper
import androidx.room.Room
import com.google.gson.Gson
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.valbelia.stretchit.app.ApplicationBuildConfigImpl
import com.valbelia.stretchit.app.app_help.CustomDateAdapter
import com.valbelia.stretchit.core_db.Database
import com.valbelia.stretchit.core_db.DatabaseClient
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepository
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepositoryImpl
import com.valbelia.stretchit.core_lib.modules.core.CoreSharedPref
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.core.network.ChallengesApi
import com.valbelia.stretchit.core_lib.modules.core.network.HelpMeApi
import com.valbelia.stretchit.core_lib.services.interceptor.AppInterceptor
import com.valbelia.stretchit.core_network.remote.NetworkResponseAdapterFactory
import com.valbelia.stretchit.core_shared_prefs.CoreSharedPrefImpl
import com.valbelia.stretchit.domain_repository.LocaleRepositoryImpl
import com.valbelia.stretchit.domain_repository.challenges.challengesRepositoryModule
import com.valbelia.stretchit.domain_repository.helpMeRepositoryModule
import com.valbelia.stretchit.services.usecases.ProgramsUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/** Joining a program through JoinChallengeViewModel, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class JoinChallengeViewModelTest {
    private val server = BackendServer.start(0)

    @After
    fun tearDown() {
        UserProgramsRepositoryImpl().clearAll()
        stopKoin()
        System.clearProperty("stretchit.api")
        server.stop()
    }

    @Test
    fun joiningRecordsTheJoinAndTheJoinedListShowsIt() {
        System.setProperty("stretchit.api", server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        val config = ApplicationBuildConfigImpl()
        val moshi = Moshi.Builder().add(Date::class.java, CustomDateAdapter().nullSafe()).add(KotlinJsonAdapterFactory()).build()
        startKoin { modules(module {
            single<Context> { app }
            single<CoreSharedPref> { CoreSharedPrefImpl() }
            single<CacheRepository> { DatabaseClient(Room.inMemoryDatabaseBuilder(app, Database::class.java).build(), get(), moshi).cache }
            single {
                val client = OkHttpClient.Builder().addInterceptor(AppInterceptor(LocaleRepositoryImpl(app), get(), config, { true }, { it }, {})).build()
                Retrofit.Builder().baseUrl(config.defaultApiEndPoint).client(client)
                    .addCallAdapterFactory(NetworkResponseAdapterFactory()).addConverterFactory(MoshiConverterFactory.create(moshi)).build()
            }
            single { get<Retrofit>().create(ChallengesApi::class.java) }
            single { get<Retrofit>().create(HelpMeApi::class.java) }
            single<UserProgramsRepository> { UserProgramsRepositoryImpl() }
            single { ProgramsUseCase(get(), get(), get(), get()) }
            single { State(get(), app, get(), Gson(), get()) } // analytics events read the user from it
        }, challengesRepositoryModule, helpMeRepositoryModule) }
        get<CoreSharedPref>(CoreSharedPref::class.java).setAccessToken(Store.SEED_TOKEN)
        val useCase = get<ProgramsUseCase>(ProgramsUseCase::class.java)
        val program = runBlocking { useCase.challenges().data }.flatMap { it.programs }.first { it.id == 2 }
        val userPrograms = get<UserProgramsRepository>(UserProgramsRepository::class.java)
        val vm = JoinChallengeViewModel(program, get(CacheRepository::class.java), useCase, userPrograms)
        val effects = mutableListOf<JoinToProgramContract.Effect>()
        CoroutineScope(Dispatchers.Unconfined).launch { vm.effect.collect { effects += it } }

        vm.event(JoinToProgramContract.Event.ChangeLevel("2"))
        vm.event(JoinToProgramContract.Event.Join)
        val deadline = System.currentTimeMillis() + 10_000
        while (effects.isEmpty() && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

        assertEquals(listOf(JoinToProgramContract.Effect.Success), effects)
        // The stand-in holds the join at the picked level; the joined list from it and the app's own list show the program.
        assertEquals(2, server.store().joinedOf(1, 2)!!.complexity)
        assertEquals(listOf(2), runBlocking { useCase.joinedChallenges().data }.map { it.program.id })
        assertNotNull(userPrograms.getByProgramId(2))
        assertEquals(false, vm.state.value.isLoading)
    }
}
