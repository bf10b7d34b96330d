/*
 * Checks that every Koin definition registered as a view model or presenter can be built. The test
 * signs a user in first, then collects the matching bean definitions and asks Koin for each one.
 * Any constructor argument Koin cannot supply is replaced by a blank value made by `blank`. Each
 * failure is recorded with the innermost cause of its exception, and the test fails if any were
 * recorded.
 */
package com.valbelia.stretchit.app

import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.core.navigation.FeaturesNavigator
import com.valbelia.stretchit.core_lib.modules.domain.UserRepository
import com.valbelia.stretchit.feature.FeatureNavigatorImpl
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.testing.AppTestEnv
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Modifier

/** Koin check: the modules StretchitApplication's start loads (and those FeatureNavigatorImpl loads) resolve every view model they register. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@OptIn(KoinInternalApi::class)
class KoinModulesTest {
    private val env = AppTestEnv()

    /**
     * Runs after each test so that the environment's Koin and app do not carry over into the next
     * test.
     */
    @After
    fun tearDown() = env.stop()

    @Test
    fun everyRegisteredViewModelResolves() {
        val koin = env.koin
        val base = env.app
        // logged in as the stand-in's seeded user, as the screens behind the login expect
        koin.get<DataServicing>().setAccessToken("seed-token-user-1")
        // The access token is set before `selfUser()` is called, so the user stored in `State` is
        // the one that token belongs to.
        runBlocking { koin.get<State>().setUser(koin.get<UserRepository>().selfUser().data) }
        // One definition can appear under several registry keys, so `distinct()` keeps each one
        // once. A type is kept if it extends `ViewModel` or if its simple name contains
        // "ViewModel" or "Presenter".
        val defs = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
            .filter { ViewModel::class.java.isAssignableFrom(it.primaryType.java) || Regex("ViewModel|Presenter").containsMatchIn(it.primaryType.java.simpleName) }
        val failed = defs.mapNotNull { d ->
            // what a screen hands over at injection (parametersOf) stands in as a blank of its type
            runCatching {
                // These are the parameter types of the first reflected constructor. Only the ones
                // Koin fails to resolve are treated as values the screen passes in, and a `null`
                // blank is dropped by `mapNotNull`.
                val given = d.primaryType.java.constructors.firstOrNull()?.parameterTypes.orEmpty()
                    .filter { runCatching { koin.get<Any>(it.kotlin) }.isFailure }.mapNotNull { blank(it, base) }
                koin.get<Any>(d.primaryType, d.qualifier) { parametersOf(*given.toTypedArray()) }
            }.onFailure { it.printStackTrace() }
                .exceptionOrNull()?.let { e -> "${d.primaryType.simpleName}: ${generateSequence(e) { it.cause }.last()}" }
        }
        // For example, 12 definitions with 1 failure prints "11 of 12".
        println("view models resolved: ${defs.size - failed.size} of ${defs.size}")
        assertTrue(failed.joinToString("\n"), failed.isEmpty())
    }

    /**
     * Builds a default value for `t`, branch by branch in order. Leaf types come before the depth
     * cut, so a `String` or an enum still gets a value at depth 6. For a class, recursion gives up
     * and returns `null` once depth passes 4.
     */
    private fun blank(t: Class<*>, context: Context, depth: Int = 0): Any? = when {
        t == String::class.java -> ""
        // A one-element primitive array gives that type's default. For example, `Int` yields 0 and
        // `Boolean` yields `false`. Boxed types such as `Integer` also take this branch.
        t.kotlin.javaPrimitiveType != null -> java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(t.kotlin.javaPrimitiveType!!, 1), 0)
        // This matches `List` and any supertype of it, so `Collection`, `Iterable` and even
        // `Object` receive an empty list.
        t.isAssignableFrom(List::class.java) -> emptyList<Any>()
        t.isAssignableFrom(Map::class.java) -> emptyMap<Any, Any>()
        t.isAssignableFrom(Set::class.java) -> emptySet<Any>()
        t.isArray -> java.lang.reflect.Array.newInstance(t.componentType, 0)
        t.isAssignableFrom(Context::class.java) -> context
        // The activity is only instantiated by Robolectric, with no lifecycle calls made on it.
        Activity::class.java.isAssignableFrom(t) -> Robolectric.buildActivity(t.asSubclass(Activity::class.java)).get()
        // An enum with no constants makes `first()` throw, and that is reported through the
        // caller's `runCatching`.
        t.isEnum -> t.enumConstants.first()
        depth > 4 -> null
        t.kotlin.isSealed -> t.kotlin.sealedSubclasses.firstNotNullOfOrNull { it.objectInstance ?: blank(it.java, context, depth + 1) }
        t.isInterface || Modifier.isAbstract(t.modifiers) -> null
        else -> t.constructors.filter { !it.isSynthetic }.minByOrNull { it.parameterCount }
            ?.let { c -> c.newInstance(*c.parameterTypes.map { blank(it, context, depth + 1) }.toTypedArray()) }
    }
}
