package com.valbelia.stretchit.app.lobby.forgot_password

import android.content.Context
import androidx.room.Room
import com.google.gson.Gson
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.valbelia.stretchit.app.ApplicationBuildConfigImpl
import com.valbelia.stretchit.app.app_help.CustomDateAdapter
import com.valbelia.stretchit.core_db.Database
import com.valbelia.stretchit.core_db.DatabaseClient
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepositoryImpl
import com.valbelia.stretchit.core_lib.modules.core.CoreSharedPref
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.core.network.AuthApi
import com.valbelia.stretchit.core_lib.modules.domain.AuthRepository
import com.valbelia.stretchit.core_lib.services.interceptor.AppInterceptor
import com.valbelia.stretchit.core_network.remote.NetworkResponseAdapterFactory
import com.valbelia.stretchit.core_shared_prefs.CoreSharedPrefImpl
import com.valbelia.stretchit.domain_repository.LocaleRepositoryImpl
import com.valbelia.stretchit.domain_repository.auth.authRepositoryModule
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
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
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.backend.BackendServer
import stubs.backend.Store
import java.util.Date

/** Forgot password (job 14): the view model asks the backend stand-in for a reset of the typed e-mail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ForgotPasswordViewModelTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start(0)
        System.setProperty("stretchit.api", server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        val config = ApplicationBuildConfigImpl()
        val moshi = Moshi.Builder().add(Date::class.java, CustomDateAdapter().nullSafe()).add(KotlinJsonAdapterFactory()).build()
        startKoin { modules(module {
            single<Context> { app }
            single<CoreSharedPref> { CoreSharedPrefImpl() }
            // State, which the screen events read, over an in-memory Room cache
            single { Room.inMemoryDatabaseBuilder(app, Database::class.java).build() }
            single<CacheRepository> { DatabaseClient(get(), get(), moshi).cache }
            single { State(get(), app, get(), Gson(), UserProgramsRepositoryImpl()) }
            single {
                val client = OkHttpClient.Builder().addInterceptor(AppInterceptor(LocaleRepositoryImpl(app), get(), config, { true }, { it }, {})).build()
                Retrofit.Builder().baseUrl(config.defaultApiEndPoint).client(client)
                    .addCallAdapterFactory(NetworkResponseAdapterFactory()).addConverterFactory(MoshiConverterFactory.create(moshi)).build()
            }
            single { get<Retrofit>().create(AuthApi::class.java) }
        }, authRepositoryModule) }
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty("stretchit.api")
        server.stop()
    }

    private fun send(email: String) = runBlocking {
        val vm = ForgotPasswordViewModel("", get(AuthRepository::class.java))
        vm.changeEmail(email)
        // Subscribed before forgot(): sendResult keeps no replay.
        val result = async(Dispatchers.IO, CoroutineStart.UNDISPATCHED) { vm.sendResult.first() }
        vm.forgot()
        result.await()
    }

    @Test
    fun resetIsSentForAKnownEmailAndRefusedForAnUnknownOne() {
        assertTrue(send(Store.SEED_EMAIL).isSuccess)
        assertEquals(listOf(Store.SEED_EMAIL), server.store().passwordResets)
        val unknown = send("nobody@example.com")
        assertFalse(unknown.isSuccess)
        assertEquals(listOf(Store.SEED_EMAIL), server.store().passwordResets)
    }
}
