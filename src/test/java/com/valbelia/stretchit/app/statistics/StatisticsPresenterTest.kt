package com.valbelia.stretchit.app.statistics

import android.content.Context
import android.os.Looper
import androidx.room.Room
import com.google.gson.Gson
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.ApplicationBuildConfigImpl
import com.valbelia.stretchit.app.app_help.CustomDateAdapter
import com.valbelia.stretchit.core_db.Database
import com.valbelia.stretchit.core_db.DatabaseClient
import com.valbelia.stretchit.core_lib.dataset.StatPeriod
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepository
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepositoryImpl
import com.valbelia.stretchit.core_lib.dataset.UserStatus
import com.valbelia.stretchit.core_lib.modules.core.CoreSharedPref
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.services.interceptor.AppInterceptor
import com.valbelia.stretchit.core_network.remote.NetworkResponseAdapterFactory
import com.valbelia.stretchit.core_shared_prefs.CoreSharedPrefImpl
import com.valbelia.stretchit.domain_repository.LocaleRepositoryImpl
import com.valbelia.stretchit.services.servicesModule
import com.valbelia.stretchit.utils.mmss
import com.valbelia.stretchit.utils.suffixed
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import stubs.backend.BackendServer
import stubs.backend.Store
import java.util.Calendar
import java.util.Date

/** The Activity tab's figures: StatisticsPresenter (from statisticsScreenModule) reads the user and the period statistics of the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StatisticsPresenterTest {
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
            single { Room.inMemoryDatabaseBuilder(app, Database::class.java).build() }
            single<CacheRepository> { DatabaseClient(get(), get(), get()).cache }
            singleOf(::UserProgramsRepositoryImpl) { bind<UserProgramsRepository>() }
            single { State(get(), get(), get(), Gson(), get()) }
            single {
                val client = OkHttpClient.Builder().addInterceptor(AppInterceptor(locale, get(), config, { true }, { it }, {})).build()
                Retrofit.Builder().baseUrl(config.defaultApiEndPoint).client(client)
                    .addCallAdapterFactory(NetworkResponseAdapterFactory()).addConverterFactory(MoshiConverterFactory.create(moshi)).build()
            }
        }, servicesModule, statisticsScreenModule) }
        get<CoreSharedPref>(CoreSharedPref::class.java).setAccessToken(Store.SEED_TOKEN)
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty("stretchit.api")
        server.stop()
    }

    @Test
    fun figuresFollowTheChosenPeriod() {
        val store = server.store()
        val old = Calendar.getInstance().apply { add(Calendar.YEAR, -2) }.time
        val recent = store.newEvent(1, 101, Date())
        val earlier = store.newEvent(1, 102, old)
        val points = store.complete(recent, 1500, 3700, true, Date()) + store.complete(earlier, 300, 600, true, old)
        val presenter = get<StatisticsPresenter>(StatisticsPresenter::class.java)
        presenter.resume()
        // The services call on the io scheduler and deliver on the main thread.
        repeat(100) { if (presenter.hours.value == "0:00" || presenter.status.value == "Loading...") { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() } }

        assertEquals(4300.mmss(), presenter.hours.value)
        assertEquals(1800.suffixed(), presenter.calories.value)
        assertEquals(points.suffixed(), presenter.points.value)
        assertEquals(UserStatus.fromPoints(points).title, presenter.status.value)
        assertEquals(UserStatus.fromPoints(points).progress(points), presenter.progress.value)

        presenter.period.onNext(StatPeriod(R.string.this_year, "year"))
        assertEquals(3700.mmss(), presenter.hours.value)
        assertEquals(1500.suffixed(), presenter.calories.value)
        assertEquals(recent.bonus.suffixed(), presenter.points.value)
        presenter.dispose()
    }
}
