/*
 * Builds the app's Retrofit client by hand against a BackendServer started on a free port, whose
 * URL is handed over through the stretchit.api system property. setUp runs before each test: Koin
 * starts with only a Context, CoreSharedPrefImpl is created after that, and the same prefs
 * instance goes into AppInterceptor. That is where the access token is stored. The tests cover a
 * sign-in followed by an authorised call, a list call with no token, and a failed sign-in that
 * NetworkResponseAdapterFactory turns into BaseAPIException.
 */
package com.valbelia.stretchit.core_lib.network

import android.content.Context
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.valbelia.stretchit.app.ApplicationBuildConfigImpl
import com.valbelia.stretchit.app.app_help.CustomDateAdapter
import com.valbelia.stretchit.core_lib.exceptions.BaseAPIException
import com.valbelia.stretchit.core_lib.modules.core.network.AuthApi
import com.valbelia.stretchit.core_lib.modules.core.network.PackagesApi
import com.valbelia.stretchit.core_lib.modules.core.network.SelfUserApi
import com.valbelia.stretchit.core_lib.modules.domain.LocaleRepository
import com.valbelia.stretchit.core_lib.services.interceptor.AppInterceptor
import com.valbelia.stretchit.core_network.remote.NetworkResponseAdapterFactory
import com.valbelia.stretchit.core_shared_prefs.CoreSharedPrefImpl
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.backend.BackendServer
import java.util.Date

/** The app's Retrofit stack (AppInterceptor, NetworkResponseAdapterFactory, Moshi) against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NetworkApiTest {
    private lateinit var server: BackendServer
    private lateinit var shared: CoreSharedPrefImpl
    private lateinit var retrofit: Retrofit

    @Before
    fun setUp() {
        // Port 0 lets the system pick a free port, and baseUrl then reports the real one.
        server = BackendServer.start(0)
        // The server's URL goes out through this system property; tearDown clears it so no later
        // test inherits it.
        System.setProperty("stretchit.api", server.baseUrl())
        startKoin { modules(module { single<Context> { RuntimeEnvironment.getApplication() } }) }
        shared = CoreSharedPrefImpl()
        // A fixed English-only LocaleRepository, so the interceptor sees "en" on every request.
        val locales = object : LocaleRepository {
            override fun getCurrentLocale() = "en"
            override fun isDeviceLocalesContains(locale: String) = true
            override fun changeAppLocale(locale: String) {}
            override fun getSupportedLocales() = setOf("en")
        }
        val config = ApplicationBuildConfigImpl()
        // As StretchitApplication.provideRetrofitRepository joins them; the API hosts stay as the code names them.
        val client = OkHttpClient.Builder()
            .addInterceptor(AppInterceptor(locales, shared, config, { true }, { it }, {}))
            .build()
        // Dates go through CustomDateAdapter wrapped in nullSafe, so null JSON dates decode to
        // null; the reflective Kotlin factory handles every other type.
        val moshi = Moshi.Builder().add(Date::class.java, CustomDateAdapter().nullSafe()).add(KotlinJsonAdapterFactory()).build()
        // The base URL is the config's default endpoint, not the server's URL.
        retrofit = Retrofit.Builder().baseUrl(config.defaultApiEndPoint).client(client)
            .addCallAdapterFactory(NetworkResponseAdapterFactory())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }

    @After
    fun tearDown() {
        // Teardown runs in the reverse order of setUp: Koin is stopped, the property cleared, then
        // the server shut down.
        stopKoin()
        System.clearProperty("stretchit.api")
        server.stop()
    }

    @Test
    fun logsInAndReadsTheSelfUser() = runBlocking {
        val auth = retrofit.create(AuthApi::class.java).signIn("user@example.com", "password").data
        // The sign-in key is stored in the prefs instance the interceptor was given, so the next
        // call is authorised.
        shared.setAccessToken(auth.ApiKey)
        val user = retrofit.create(SelfUserApi::class.java).selfUser().data
        assertEquals("user@example.com", user.email)
    }

    @Test
    fun aHostTheCodeNamesIsServedByTheStandIn() = runBlocking {
        // No token is stored in this test, yet the packages list must still come back non-empty.
        assertTrue(retrofit.create(PackagesApi::class.java).packagesAll().data.isNotEmpty())
    }

    @Test
    fun anApiErrorBodyBecomesBaseApiException() = runBlocking {
        try {
            retrofit.create(AuthApi::class.java).signIn("user@example.com", "wrong").data
            fail("a wrong password must fail")
        } catch (e: BaseAPIException) {
            // Both the backend's 401 status and its error message carry over into the exception.
            assertEquals(401, e.status)
            assertTrue(e.message, e.message!!.contains("Invalid credentials."))
        }
    }
}
