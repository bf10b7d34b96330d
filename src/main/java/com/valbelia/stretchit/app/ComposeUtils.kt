package com.valbelia.stretchit.app

import Hb.e_2
import W.q_2
import W.x_2
import com.valbelia.stretchit.utils.sendTapButtonEvent
import java.util.HashMap

public object ComposeUtils {
    /**
     * Computes (initial + list.hashCode()) * multiplier, and Int overflow wraps silently. For
     * example, initial 1, hash 5 and multiplier 31 give 186.
     */
    public fun combineListHash(initial: Int, multiplier: Int, list: List<*>): Int =
        (initial + list.hashCode()) * multiplier

    public fun combineDateHash(date: java.util.Date, initial: Int, multiplier: Int): Int =
        (initial + date.hashCode()) * multiplier

    /**
     * The same x_2 instance is passed to composer.b0 and returned.
     */
    public fun rememberNewInstance(e: e_2, composer: q_2): x_2 {
        val instance = x_2(e)
        composer.b0(instance)
        return instance
    }

    public fun startGroupAndGetValue(
        composer: q_2,
        isOnStack: Boolean,
        constant: Int
    ): Any? {
        composer.q(isOnStack)
        composer.R(constant)
        return composer.H()
    }

    public fun startGroupAndGetString(
        composer: q_2,
        constant: Int,
        constant2: Int,
        composer2: q_2,
        isOnStack: Boolean
    ): String {
        // The string is read from composer2 between the R and q calls on composer. Callers rely on
        // this order.
        composer.R(constant)
        val result = Wb.l_2.y(composer2, constant2)
        composer.q(isOnStack)
        return result
    }

    public fun spacerAndGetString(
        modifier: j0.n,
        dp: Float,
        composer: q_2,
        constant: Int,
        composer2: q_2
    ): String {
        H.c_2.b(composer, androidx.compose.foundation.layout.c_2.b(modifier, dp))
        return Wb.l_2.y(composer2, constant)
    }

    public fun concatTwo(a: String, b: String): String = a + b

    public fun concatThree(a: String, b: String, c: String): String = a + b + c

    /**
     * The builder is changed in place, and the returned string holds its whole content, not only
     * the appended part.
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

    public fun buildStringWithLong(a: String, b: String, value: Long): StringBuilder {
        return StringBuilder(a).append(value).append(b)
    }

    public fun buildStringPair(a: String, b: String, c: String): StringBuilder {
        return StringBuilder(a).append(b).append(c)
    }

    public fun buildEnvironmentString(a: String, b: String, c: String, env: com.valbelia.stretchit.core_lib.services.Environment, d: String): StringBuilder {
        return StringBuilder(a).append(b).append(c).append(env).append(d)
    }

    public fun buildFiveStrings(a: String, b: String, c: String, d: String, e: String): StringBuilder {
        return StringBuilder(a).append(b).append(c).append(d).append(e)
    }

    public fun getKotlinClassChecked(obj1: wc.b, msg1: String, obj2: tc.a, msg2: String, cls: java.lang.Class<*>): kotlin.jvm.internal.e_2 {
        kotlin.jvm.internal.m_2.f(obj1, msg1)
        kotlin.jvm.internal.m_2.f(obj2, msg2)
        return kotlin.jvm.internal.z_2.a(cls)
    }

    /**
     * Throws only when condition is 0. Any non-zero value returns normally.
     */
    public fun throwNullParameter(condition: Int, msg: String) {
        if (condition == 0) {
            val e = NullPointerException(kotlin.jvm.internal.m_2.i(msg))
            kotlin.jvm.internal.m_2.k(e, kotlin.jvm.internal.m_2::class.java.name)
            throw e
        }
    }

    /**
     * key2 is written last, so if key1 equals key2 the map keeps intVal2.
     */
    public fun putTwoEntries(intVal1: Int, map: HashMap<String, Int>, key1: String, intVal2: Int, key2: String) {
        map[key1] = intVal1
        map[key2] = intVal2
    }

    public fun sendTapEvent(a: String, b: String, c: String) {
        // a and b are joined with no separator to form the first argument.
        sendTapButtonEvent(a + b, c)
    }

    public fun appendFour(builder: StringBuilder, a: String, b: String, c: String, d: String) {
        builder.append(a)
        builder.append(b)
        builder.append(c)
        builder.append(d)
    }

    public fun subscribeWith(a: nc.b, b: sc.a) {
        b.a(qc.c_2(a))
    }

    public fun concatStrings(a: String, b: String): String {
        return StringBuilder(a).append(b).toString()
    }

    public fun logConcatenated(a: String, b: String, tag: String) {
        x2.b.y(tag, StringBuilder(a).append(b).toString())
    }

    /**
     * Only 1 to 9 have names. 0 and every other value throw NullPointerException instead of
     * returning a default.
     */
    public fun alignmentToName(value: Int): String {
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
