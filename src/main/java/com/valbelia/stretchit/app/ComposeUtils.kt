/*
 * Stateless helpers called from Compose and app code: hash combiners, string-building shortcuts,
 * Compose group and remember calls made directly on a Composer, Koin module registration,
 * tap-event reporting and debug logging. The file-level suppressions allow calls to Compose
 * runtime members that are not public, such as CompositionScopedCoroutineScopeCanceller and the
 * Composer group methods. ComposeUtils keeps no state of its own, so its helpers can be called in
 * any order. The exception is the group helpers, which close and open groups and so must be
 * balanced against the caller's own open groups.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_FUNCTION_RETURN_TYPE")

package com.valbelia.stretchit.app

import android.util.Log
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import kotlin.jvm.internal.Intrinsics
import kotlin.reflect.KClass
import com.valbelia.stretchit.utils.sendTapButtonEvent
import java.util.HashMap

public object ComposeUtils {
    /**
     * Adds the list's hash to initial, then multiplies. For example, initial 1, list hash 10 and
     * multiplier 31 give 341. Int arithmetic wraps silently on overflow.
     */
    public fun combineListHash(initial: Int, multiplier: Int, list: List<*>): Int =
        (initial + list.hashCode()) * multiplier

    /**
     * Same combining step as combineListHash but for a Date, so chained calls fold several values
     * into one hash in the order they are called.
     */
    public fun combineDateHash(date: java.util.Date, initial: Int, multiplier: Int): Int =
        (initial + date.hashCode()) * multiplier

    /**
     * The same canceller instance is stored as the remembered value and returned.
     */
    public fun rememberNewInstance(e: CoroutineScope, composer: Composer): CompositionScopedCoroutineScopeCanceller {
        val instance = CompositionScopedCoroutineScopeCanceller(e)
        composer.updateRememberedValue(instance)
        return instance
    }

    public fun startGroupAndGetValue(
        composer: Composer,
        isOnStack: Boolean,
        constant: Int
    ): Any? {
        // Closes the caller's current node or replace group, chosen by isOnStack, before opening a
        // new replace group keyed by constant; the caller must end that new group later.
        if (isOnStack) composer.endNode() else composer.endReplaceGroup()
        composer.startReplaceGroup(constant)
        // Returns whatever the current slot holds, so the caller decides whether to compute and
        // store a fresh value.
        return composer.rememberedValue()
    }

    @Composable
    public fun startGroupAndGetString(
        composer: Composer,
        constant: Int,
        constant2: Int,
        composer2: Composer,
        isOnStack: Boolean
    ): String {
        // Wraps the stringResource read in its own replace group keyed by constant, then closes it
        // with endNode or endReplaceGroup according to isOnStack.
        composer.startReplaceGroup(constant)
        val result = stringResource(constant2)
        if (isOnStack) composer.endNode() else composer.endReplaceGroup()
        return result
    }

    @Composable
    public fun spacerAndGetString(
        modifier: Modifier.Companion,
        dp: Float,
        composer: Composer,
        constant: Int,
        composer2: Composer
    ): String {
        // Emits a fixed-height gap first (dp 16f gives 16.dp), then resolves the string resource,
        // so one call covers both steps.
        Spacer(modifier.height(dp.dp))
        return stringResource(constant)
    }

    public fun concatTwo(a: String, b: String): String = a + b

    public fun concatThree(a: String, b: String, c: String): String = a + b + c

    /**
     * Appends to the caller's builder and returns its full text, so the builder keeps the added
     * value and char for later appends.
     */
    public fun appendIntChar(builder: StringBuilder, value: Int, char: Char): String {
        builder.append(value)
        builder.append(char)
        return builder.toString()
    }

    public fun appendBoolString(builder: StringBuilder, value: Boolean, str: String): String {
        builder.append(value)
        builder.append(str)
        return builder.toString()
    }

    /**
     * The long goes between a and b: ("id=", ";", 7L) builds "id=7;".
     */
    public fun buildStringWithLong(a: String, b: String, value: Long): StringBuilder {
        return StringBuilder(a).append(value).append(b)
    }

    public fun buildStringPair(a: String, b: String, c: String): StringBuilder {
        return StringBuilder(a).append(b).append(c)
    }

    /**
     * env is appended through its toString result.
     */
    public fun buildEnvironmentString(a: String, b: String, c: String, env: com.valbelia.stretchit.core_lib.services.Environment, d: String): StringBuilder {
        return StringBuilder(a).append(b).append(c).append(env).append(d)
    }

    public fun buildFiveStrings(a: String, b: String, c: String, d: String, e: String): StringBuilder {
        return StringBuilder(a).append(b).append(c).append(d).append(e)
    }

    public fun getKotlinClassChecked(obj1: Scope, msg1: String, obj2: ParametersHolder, msg2: String, cls: java.lang.Class<*>): KClass<*> {
        // Throws if either the Scope or the ParametersHolder is null, using the paired message as
        // the parameter name, before converting cls to its KClass.
        Intrinsics.checkNotNullParameter(obj1, msg1)
        Intrinsics.checkNotNullParameter(obj2, msg2)
        return cls.kotlin
    }

    /**
     * Throws only when condition is zero; any non-zero value returns normally.
     */
    public fun throwNullParameter(condition: Int, msg: String) {
        if (condition == 0) {
            throw NullPointerException(msg)
        }
    }

    /**
     * If key1 equals key2, the second put wins and the map keeps intVal2.
     */
    public fun putTwoEntries(intVal1: Int, map: HashMap<String, Int>, key1: String, intVal2: Int, key2: String) {
        map[key1] = intVal1
        map[key2] = intVal2
    }

    public fun sendTapEvent(a: String, b: String, c: String) {
        // a and b are joined into the first argument of sendTapButtonEvent; c passes through
        // unchanged.
        sendTapButtonEvent(a + b, c)
    }

    public fun appendFour(builder: StringBuilder, a: String, b: String, c: String, d: String) {
        builder.append(a)
        builder.append(b)
        builder.append(c)
        builder.append(d)
    }

    public fun subscribeWith(a: Module, b: KoinApplication) {
        // Registers the single module with the given Koin application.
        b.modules(listOf(a))
    }

    public fun concatStrings(a: String, b: String): String {
        return StringBuilder(a).append(b).toString()
    }

    public fun logConcatenated(a: String, b: String, tag: String) {
        // Logs at debug level, under tag, a followed by b.
        Log.d(tag, StringBuilder(a).append(b).toString())
    }

    public fun alignmentToName(value: Int): String {
        // Only 1 through 9 map to a name; any other value throws NullPointerException.
        return when (value) {
            1 -> "NONE"
            2 -> "LEFT"
            3 -> "TOP"
            4 -> "RIGHT"
            5 -> "BOTTOM"
            6 -> "BASELINE"
            7 -> "CENTER"
            8 -> "CENTER_X"
            9 -> "CENTER_Y"
            else -> throw NullPointerException()
        }
    }
}
