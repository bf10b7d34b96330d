package com.valbelia.stretchit.app.the_class

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.Looper
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.ComponentDiscoveryService
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.remoteconfig.RemoteConfigRegistrar
import androidx.room.Room
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.gson.Gson
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.valbelia.stretchit.app.ApplicationBuildConfigImpl
import com.valbelia.stretchit.app.app_help.CustomDateAdapter
import com.valbelia.stretchit.app.the_class.dataset.AfterClassAction
import com.valbelia.stretchit.core_db.Database
import com.valbelia.stretchit.core_db.DatabaseClient
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepository
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepositoryImpl
import com.valbelia.stretchit.core_lib.dto.GetEventRequest
import com.valbelia.stretchit.core_lib.modules.core.CoreSharedPref
import com.valbelia.stretchit.core_lib.modules.core.network.EventApi
import com.valbelia.stretchit.core_lib.modules.core.network.LessonsApi
import com.valbelia.stretchit.core_lib.modules.domain.EventRepository
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.TrackEventsRepository
import com.valbelia.stretchit.core_lib.services.interceptor.AppInterceptor
import com.valbelia.stretchit.core_network.remote.NetworkResponseAdapterFactory
import com.valbelia.stretchit.core_shared_prefs.CoreSharedPrefImpl
import com.valbelia.stretchit.domain_repository.LocaleRepositoryImpl
import com.valbelia.stretchit.domain_repository.event.eventRepositoryModule
import com.valbelia.stretchit.domain_repository.lessons.lessonsRepositoryModule
import com.valbelia.stretchit.services.sync.OfflineSyncManagerImpl
import com.valbelia.stretchit.services.utils.DataService
import com.valbelia.stretchit.utils.DateUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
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

/** The end of a class: ClassViewModel reports the watch to the backend stand-in, which marks the event done, and asks for the feedback step. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ClassViewModelTest {
    private lateinit var server: BackendServer

    @Before
    fun setUp() {
        server = BackendServer.start(0)
        System.setProperty("stretchit.api", server.baseUrl())
        val app = RuntimeEnvironment.getApplication()
        // Robolectric reads no merged manifest, so the remote config component is listed for Firebase's discovery here.
        shadowOf(app.packageManager).addOrUpdateService(ServiceInfo().apply {
            name = ComponentDiscoveryService::class.java.name; packageName = app.packageName
            metaData = Bundle().apply { listOf(RemoteConfigRegistrar::class.java, FirebaseInstallationsRegistrar::class.java, AbtRegistrar::class.java)
                .forEach { putString("com.google.firebase.components:" + it.name, "com.google.firebase.components.ComponentRegistrar") } }
        })
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("test").build())
        val config = ApplicationBuildConfigImpl()
        val moshi = Moshi.Builder().add(Date::class.java, CustomDateAdapter().nullSafe()).add(KotlinJsonAdapterFactory()).build()
        startKoin { modules(module {
            single<Context> { app }
            single<CoreSharedPref> { CoreSharedPrefImpl() }
            single {
                val client = OkHttpClient.Builder().addInterceptor(AppInterceptor(LocaleRepositoryImpl(app), get(), config, { true }, { it }, {})).build()
                Retrofit.Builder().baseUrl(config.defaultApiEndPoint).client(client)
                    .addCallAdapterFactory(NetworkResponseAdapterFactory()).addConverterFactory(MoshiConverterFactory.create(moshi)).build()
            }
            single<UserProgramsRepository> { UserProgramsRepositoryImpl() }
            single { State(DatabaseClient(Room.inMemoryDatabaseBuilder(app, Database::class.java).build(), get(), moshi).cache, app, get(), Gson(), get()) }
            single { get<Retrofit>().create(EventApi::class.java) }
            single { get<Retrofit>().create(LessonsApi::class.java) }
        }, eventRepositoryModule, lessonsRepositoryModule) }
        get<CoreSharedPref>(CoreSharedPref::class.java).setAccessToken(Store.SEED_TOKEN)
    }

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty("stretchit.api")
        server.stop()
    }

    @Test
    fun theEndOfAWatchedClassMarksItsEventDoneAndLeadsToFeedback() = runBlocking {
        val pref = get<CoreSharedPref>(CoreSharedPref::class.java)
        val events = get<EventRepository>(EventRepository::class.java)
        val lesson = get<LessonsRepository>(LessonsRepository::class.java).lesson(102).data
        val event = events.getEventForMake(lesson.id, GetEventRequest(DateUtils.yyyyMMddTHHmmss.format(Date()))).data
        val programs = get<UserProgramsRepository>(UserProgramsRepository::class.java)
        val data = DataService(pref)
        val tracker = object : TrackEventsRepository { override suspend fun track(event: String, subtitle: String?) {} }
        val vm = ClassViewModel(get(State::class.java), events,
            OfflineSyncManagerImpl(events, data), data, programs, tracker)
        vm.resume(lesson, event)
        vm.classSecondsOutput = 900
        val action = GlobalScope.async(Dispatchers.Unconfined) { vm.afterClassOutput.first() }
        var closed = false
        vm.onEnd { closed = true }
        withTimeout(10_000) { while (!action.isCompleted) { shadowOf(Looper.getMainLooper()).idle(); delay(20) } }
        val done = action.await()
        assertTrue(done is AfterClassAction.Feedback)
        assertEquals(event.id, done.getEvent()!!.event.id)
        assertEquals(false, closed)
        val stored = server.store().events[event.id]!!
        assertTrue(stored.completed)
        assertEquals(900, stored.watchedSeconds)
    }
}
