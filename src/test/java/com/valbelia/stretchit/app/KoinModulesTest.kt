package com.valbelia.stretchit.app

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ServiceInfo
import android.os.Bundle
import androidx.lifecycle.ViewModel
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.ComponentDiscoveryService
import com.google.firebase.installations.FirebaseInstallationsRegistrar
import com.google.firebase.remoteconfig.RemoteConfigRegistrar
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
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
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.core.navigation.FeaturesNavigator
import com.valbelia.stretchit.core_lib.modules.domain.UserRepository
import com.valbelia.stretchit.domain_repository.app_account_token.appAccountRepositoryModule
import com.valbelia.stretchit.domain_repository.competition.competitionRepositoryModule
import com.valbelia.stretchit.domain_repository.event.eventRepositoryModule
import com.valbelia.stretchit.domain_repository.favourite.favouritesRepositoryModule
import com.valbelia.stretchit.fcm.firebaseMessagingServiceModule
import com.valbelia.stretchit.feature.FeatureNavigatorImpl
import com.valbelia.stretchit.services.servicesModule
import com.valbelia.stretchit.services.utils.DataServicing
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendServer
import java.lang.reflect.Modifier

/** Koin check: the modules StretchitApplication's start loads (and those FeatureNavigatorImpl loads) resolve every view model they register. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@OptIn(KoinInternalApi::class)
class KoinModulesTest {
    private val server = BackendServer.start(0)

    @After
    fun tearDown() {
        stopKoin()
        FirebaseApp.getApps(RuntimeEnvironment.getApplication()).forEach { it.delete() }
        System.clearProperty("stretchit.api")
        server.stop()
    }

    @Test
    fun everyRegisteredViewModelResolves() {
        System.setProperty("stretchit.api", server.baseUrl())
        val base = RuntimeEnvironment.getApplication()
        // the start builds its modules on the application; here one attached to the test's context, without its onCreate
        // Robolectric reads no merged manifest, so Firebase's components are listed for its discovery here
        shadowOf(base.packageManager).addOrUpdateService(ServiceInfo().apply {
            name = ComponentDiscoveryService::class.java.name; packageName = base.packageName
            metaData = Bundle().apply { listOf(RemoteConfigRegistrar::class.java, FirebaseInstallationsRegistrar::class.java, AbtRegistrar::class.java)
                .forEach { putString("com.google.firebase.components:" + it.name, "com.google.firebase.components.ComponentRegistrar") } }
        })
        FirebaseApp.initializeApp(base, FirebaseOptions.Builder().setApplicationId("1:1:android:1").setApiKey("key").setProjectId("test").build())
        val app = StretchitApplication()
        ContextWrapper::class.java.getDeclaredMethod("attachBaseContext", Context::class.java).apply { isAccessible = true }.invoke(app, base)
        val koin = startKoin {
            androidContext(base)
            modules(
                coreModule(),
                coreLibModule,
                app.initRetrofit(),
                initRepositories(),
                servicesModule,
                module { single<FeaturesNavigator> { FeatureNavigatorImpl(this) } },
                app.minimumStartModule(),
                app.appModule(),
                addClassLessonsModule,
                statisticsScreenModule,
                editAchievementModule,
                reportAchievementModule,
                viewModelsModule(),
                firebaseMessagingServiceModule,
                eventRepositoryModule,
                competitionRepositoryModule,
                favouritesRepositoryModule,
                helpMeModule,
                appAccountRepositoryModule,
            )
        }.koin
        koin.get<FeaturesNavigator>()
        // logged in as the stand-in's seeded user, as the screens behind the login expect
        koin.get<DataServicing>().setAccessToken("seed-token-user-1")
        runBlocking { koin.get<State>().setUser(koin.get<UserRepository>().selfUser().data) }
        val defs = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
            .filter { ViewModel::class.java.isAssignableFrom(it.primaryType.java) || Regex("ViewModel|Presenter").containsMatchIn(it.primaryType.java.simpleName) }
        val failed = defs.mapNotNull { d ->
            // what a screen hands over at injection (parametersOf) stands in as a blank of its type
            runCatching {
                val given = d.primaryType.java.constructors.firstOrNull()?.parameterTypes.orEmpty()
                    .filter { runCatching { koin.get<Any>(it.kotlin) }.isFailure }.mapNotNull { blank(it, base) }
                koin.get<Any>(d.primaryType, d.qualifier) { parametersOf(*given.toTypedArray()) }
            }.onFailure { it.printStackTrace() }
                .exceptionOrNull()?.let { e -> "${d.primaryType.simpleName}: ${generateSequence(e) { it.cause }.last()}" }
        }
        println("view models resolved: ${defs.size - failed.size} of ${defs.size}")
        assertTrue(failed.joinToString("\n"), failed.isEmpty())
    }

    private fun blank(t: Class<*>, context: Context, depth: Int = 0): Any? = when {
        t == String::class.java -> ""
        t.kotlin.javaPrimitiveType != null -> java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(t.kotlin.javaPrimitiveType!!, 1), 0)
        t.isAssignableFrom(List::class.java) -> emptyList<Any>()
        t.isAssignableFrom(Map::class.java) -> emptyMap<Any, Any>()
        t.isAssignableFrom(Set::class.java) -> emptySet<Any>()
        t.isArray -> java.lang.reflect.Array.newInstance(t.componentType, 0)
        t.isAssignableFrom(Context::class.java) -> context
        Activity::class.java.isAssignableFrom(t) -> Robolectric.buildActivity(t.asSubclass(Activity::class.java)).get()
        t.isEnum -> t.enumConstants.first()
        depth > 4 -> null
        t.kotlin.isSealed -> t.kotlin.sealedSubclasses.firstNotNullOfOrNull { it.objectInstance ?: blank(it.java, context, depth + 1) }
        t.isInterface || Modifier.isAbstract(t.modifiers) -> null
        else -> t.constructors.filter { !it.isSynthetic }.minByOrNull { it.parameterCount }
            ?.let { c -> c.newInstance(*c.parameterTypes.map { blank(it, context, depth + 1) }.toTypedArray()) }
    }
}
