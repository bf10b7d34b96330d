package com.valbelia.stretchit.testing

import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ServiceInfo
import android.os.Bundle
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.ComponentDiscoveryService
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.remoteconfig.RemoteConfigRegistrar
import com.valbelia.stretchit.app.StretchitApplication
import com.valbelia.stretchit.app.add_class.lessons.addClassLessonsModule
import com.valbelia.stretchit.app.app_help.appModule
import com.valbelia.stretchit.app.app_help.coreModule
import com.valbelia.stretchit.app.app_help.initRepositories
import com.valbelia.stretchit.app.app_help.initRetrofit
import com.valbelia.stretchit.app.app_help.minimumStartModule
import com.valbelia.stretchit.app.app_help.viewModelsModule
import com.valbelia.stretchit.app.help_me.helpMeModule
import com.valbelia.stretchit.app.statistics.editAchievement.editAchievementModule
import com.valbelia.stretchit.app.statistics.reportAchievement.reportAchievementModule
import com.valbelia.stretchit.app.statistics.statisticsScreenModule
import com.valbelia.stretchit.core_lib.modules.core.lib.coreLibModule
import com.valbelia.stretchit.core_lib.modules.core.navigation.FeaturesNavigator
import com.valbelia.stretchit.domain_repository.app_account_token.appAccountRepositoryModule
import com.valbelia.stretchit.domain_repository.competition.competitionRepositoryModule
import com.valbelia.stretchit.domain_repository.event.eventRepositoryModule
import com.valbelia.stretchit.domain_repository.favourite.favouritesRepositoryModule
import com.valbelia.stretchit.fcm.firebaseMessagingServiceModule
import com.valbelia.stretchit.feature.FeatureNavigatorImpl
import com.valbelia.stretchit.services.servicesModule
import com.valbelia.stretchit.services.utils.DataServicing
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendServer
import stubs.backend.Store

/** Test start: the backend stand-in, Remote Config's values as fetched from its stand-in, Google Play's stand-in, and Koin with the modules StretchitApplication's start loads, on the Robolectric application
 *  (the real onCreate, which also starts analytics SDKs, is not run). `stop()` in @After. */
class AppTestEnv {
    val server: BackendServer = BackendServer.start(0)
    val app = RuntimeEnvironment.getApplication()
    val koin: Koin

    init {
        System.setProperty("stretchit.api", server.baseUrl())
        // Robolectric reads no merged manifest, so Firebase's components are listed for its discovery here
        shadowOf(app.packageManager).addOrUpdateService(ServiceInfo().apply {
            name = ComponentDiscoveryService::class.java.name; packageName = app.packageName
            metaData = Bundle().apply { listOf(RemoteConfigRegistrar::class.java, FirebaseInstallationsRegistrar::class.java, AbtRegistrar::class.java)
                .forEach { putString("com.google.firebase.components:" + it.name, "com.google.firebase.components.ComponentRegistrar") } }
        })
        remoteConfigFetched(app.filesDir, "1:1:android:1")
        FirebaseApp.initializeApp(app, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("test").build())
        playStoreInstalled(app)
        // the start's module builders are members of the application: one attached to the test's context, without its onCreate
        val start = StretchitApplication()
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java).apply { isAccessible = true }.invoke(start, app)
        koin = startKoin {
            androidContext(app)
            modules(coreModule(), coreLibModule, start.initRetrofit(), initRepositories(), servicesModule,
                module { single<FeaturesNavigator> { FeatureNavigatorImpl(this) } }, // StretchitApplication.featureModule()
                start.minimumStartModule(), start.appModule(), addClassLessonsModule, statisticsScreenModule, editAchievementModule,
                reportAchievementModule, viewModelsModule(), firebaseMessagingServiceModule, eventRepositoryModule,
                competitionRepositoryModule, favouritesRepositoryModule, helpMeModule, appAccountRepositoryModule)
        }.koin
        koin.get<FeaturesNavigator>() // as the start does next: FeatureNavigatorImpl loads the repository modules
    }

    inline fun <reified T : Any> get(): T = koin.get()

    /** Signed in as the stand-in's seeded user, the token kept where the app keeps it. */
    fun signIn() = get<DataServicing>().setAccessToken(Store.SEED_TOKEN)

    fun stop() {
        stopKoin()
        FirebaseApp.getApps(app).forEach { it.delete() }
        System.clearProperty("stretchit.api")
        server.stop()
    }
}
