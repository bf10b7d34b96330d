package com.valbelia.stretchit.app.settings

import android.os.Looper
import androidx.room.Room
import com.google.gson.Gson
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.valbelia.stretchit.app.ApplicationBuildConfigImpl
import com.valbelia.stretchit.app.app_help.CustomDateAdapter
import com.valbelia.stretchit.app.settings.notifications.NotificationsViewModel
import com.valbelia.stretchit.core_db.Database
import com.valbelia.stretchit.core_db.DatabaseClient
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepositoryImpl
import com.valbelia.stretchit.core_lib.modules.core.CoreSharedPref
import com.valbelia.stretchit.core_lib.modules.core.network.SelfUserApi
import com.valbelia.stretchit.core_lib.modules.domain.UserRepository
import com.valbelia.stretchit.core_lib.services.interceptor.AppInterceptor
import com.valbelia.stretchit.core_network.remote.NetworkResponseAdapterFactory
import com.valbelia.stretchit.core_shared_prefs.CoreSharedPrefImpl
import com.valbelia.stretchit.domain_repository.LocaleRepositoryImpl
import com.valbelia.stretchit.domain_repository.user.userRepositoryModule
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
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

/** The notification switches as NotificationsViewModel sends them: a flip goes to the backend stand-in, whose answer replaces the screen's flags and the shared user's. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotificationsViewModelTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start(0)
        System.setProperty("stretchit.api", server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        val config = ApplicationBuildConfigImpl()
        val moshi = Moshi.Builder().add(Date::class.java, CustomDateAdapter().nullSafe()).add(KotlinJsonAdapterFactory()).build()
        startKoin { modules(module {
            single<android.content.Context> { app }
            single<CoreSharedPref> { CoreSharedPrefImpl() }
            single {
                val client = OkHttpClient.Builder().addInterceptor(AppInterceptor(LocaleRepositoryImpl(app), get(), config, { true }, { it }, {})).build()
                Retrofit.Builder().baseUrl(config.defaultApiEndPoint).client(client)
                    .addCallAdapterFactory(NetworkResponseAdapterFactory()).addConverterFactory(MoshiConverterFactory.create(moshi)).build()
            }
            single { get<Retrofit>().create(SelfUserApi::class.java) }
            single {
                val db = Room.inMemoryDatabaseBuilder(app, Database::class.java).allowMainThreadQueries().build()
                State(DatabaseClient(db, get(), moshi).cache, app, get(), Gson(), UserProgramsRepositoryImpl())
            }
        }, userRepositoryModule) }
        get<CoreSharedPref>(CoreSharedPref::class.java).setAccessToken(Store.SEED_TOKEN)
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty("stretchit.api")
        server.stop()
    }

    private fun idleUntil(times: Int = 200, done: () -> Boolean) {
        repeat(times) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(20) }
    }

    @Test
    fun aFlippedSwitchIsSavedByTheBackendAndSharedWithTheApp() {
        val users = get<UserRepository>(UserRepository::class.java)
        val state = get<State>(State::class.java)
        state.setUser(runBlocking { users.selfUser().data })
        val account = server.store().accounts.values.first { it.email() == Store.SEED_EMAIL }
        val vm = NotificationsViewModel(state, users)
        idleUntil(25) { false } // lets the first fetch of the flags land
        val before = vm.screenState.value.notifyParams.isNotifyForNews
        vm.changeNews()
        assertTrue(vm.screenState.value.isLoading)
        idleUntil { !vm.screenState.value.isLoading }
        assertFalse(vm.screenState.value.isLoading)
        assertEquals(!before, vm.screenState.value.notifyParams.isNotifyForNews)
        assertEquals(!before, account.user.get("notify_about_news").asBoolean)
        assertEquals(!before, state.user!!.isNotifyForNews)
    }
}
