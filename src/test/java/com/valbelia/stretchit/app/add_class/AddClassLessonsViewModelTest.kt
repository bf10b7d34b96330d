package com.valbelia.stretchit.app.add_class

import android.content.Context
import android.os.Looper
import androidx.room.Room
import com.google.gson.Gson
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.valbelia.stretchit.app.ApplicationBuildConfigImpl
import com.valbelia.stretchit.app.add_class.lessons.AddClassLessonsViewModel
import com.valbelia.stretchit.app.app_help.CustomDateAdapter
import com.valbelia.stretchit.core_db.Database
import com.valbelia.stretchit.core_db.DatabaseClient
import com.valbelia.stretchit.core_lib.dataset.ImagePreview
import com.valbelia.stretchit.core_lib.dataset.Package
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepositoryImpl
import com.valbelia.stretchit.core_lib.modules.core.CoreSharedPref
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.core.downloads.FileDownloader
import com.valbelia.stretchit.core_lib.modules.core.network.LessonsApi
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.core_lib.services.interceptor.AppInterceptor
import com.valbelia.stretchit.core_lib.viewModel.Status
import com.valbelia.stretchit.core_network.remote.NetworkResponseAdapterFactory
import com.valbelia.stretchit.core_shared_prefs.CoreSharedPrefImpl
import com.valbelia.stretchit.domain_repository.LocaleRepositoryImpl
import com.valbelia.stretchit.domain_repository.lessons.lessonsRepositoryModule
import com.valbelia.stretchit.services.EventsServicing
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
import java.lang.reflect.Proxy
import java.util.Date

/** The add-class list of a package: that package's lessons, bought only with an active subscription. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AddClassLessonsViewModelTest {
    private val server = BackendServer.start(0)

    @After
    fun tearDown() {
        stopKoin()
        System.clearProperty("stretchit.api")
        server.stop()
    }

    @Test
    fun listsThePackagesLessonsNotBoughtWithoutAccess() {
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
            single { get<Retrofit>().create(LessonsApi::class.java) }
        }, lessonsRepositoryModule) }
        get<CoreSharedPref>(CoreSharedPref::class.java).setAccessToken(Store.SEED_TOKEN)
        val state = State(get(CacheRepository::class.java), app, get(CoreSharedPref::class.java), Gson(), UserProgramsRepositoryImpl())
        // Nothing is downloaded: only getDownloaded is asked for.
        val downloads = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FileDownloader::class.java)) { _, _, _ -> emptyList<Int>() } as FileDownloader
        val vm = AddClassLessonsViewModel(get<Retrofit>(Retrofit::class.java).create(EventsServicing::class.java), downloads, get(LessonsRepository::class.java), state)
        vm.resume(Package(2, "Splits", 4, 0.0, "", "", ImagePreview(null)))
        val deadline = System.currentTimeMillis() + 10_000
        while (vm.lessonsData.value?.status != Status.Success && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

        val cells = vm.lessonsData.value!!.data!!
        assertEquals(listOf(105, 106, 107, 108), cells.map { it.lesson.id }.sorted())
        assertEquals(listOf(false), cells.map { it.isBought }.distinct())
    }
}
