/*
 * Parses 4000 distinct date strings on 8 threads at once through one Moshi instance. It then
 * checks that formatting each result with the same pattern gives back exactly the string that was
 * sent.
 */
package com.valbelia.stretchit.app.app_help

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.valbelia.stretchit.core_lib.dataset.User
import org.junit.Assert.assertEquals
import org.junit.Test
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** The app's one Moshi (AppKoinExt) reads server answers on several OkHttp threads at once. */
class CustomDateAdapterTest {
    @Test
    fun datesReadOnManyThreadsAtOnceKeepTheirValues() {
        val moshi = Moshi.Builder().add(Date::class.java, CustomDateAdapter().nullSafe()).add(KotlinJsonAdapterFactory()).build()
        val users = moshi.adapter(User::class.java)
        // For example, `it=30` gives day 3 and hour 6, which is "20261203T063000".
        val sent = (0 until 4000).map { String.format("202612%02dT%02d3000", it % 28 + 1, it % 24) }
        val pool = Executors.newFixedThreadPool(8)
        // `invokeAll` waits for every task and returns the results in task order, so `read[i]`
        // matches `sent[i]`.
        val read = pool.invokeAll(sent.map { Callable { users.fromJson("""{"created_at":"$it"}""")!!.createdAt } }).map { it.get() }
        pool.shutdown()
        val format = SimpleDateFormat("yyyyMMdd'T'HHmmss", Locale.getDefault())
        assertEquals(sent, read.map { format.format(it) })
    }
}
