/*
 * Adapts one object to many single-method callback interfaces: nearly every override casts
 * `target` to the type that path needs, and the methods shared by several behaviours (`accept`,
 * `b`, `j`, `k`, `n`) branch on `kind`. A `target`/`kind` pair that does not match the interface
 * method being called fails with a ClassCastException at call time. The paths include a
 * database-helper factory, activity and view callbacks, a binary weight-file loader that renames
 * tensors and then resolves one file per rule, a parser that turns a registration response bundle
 * into a token or an IOException, and SQLite transactions that maintain an event store. Calls
 * share no state beyond the two constructor fields.
 */
package app.dispatch

import A3.L_2
import A3.Q_2

import B1.w_2

import O1.C0_2
import O1.y_2

import O6.v0_2

import R0.E_2

import R2.f_2
import R2.r_2

import S6.h_2
import S6.i_2
import S6.t_2

import T3.g_2

import W.Y_2

import Y4.n

import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.BaseBundle
import android.os.Bundle
import android.util.Log
import android.view.View

import com.adjust.sdk.OnDeferredDeeplinkResponseListener
import com.canhub.cropper.CropImageActivity
import com.canhub.cropper.CropImageView
import com.google.firebase.messaging.B_2
import com.valbelia.stretchit.app.StretchitApplication
import com.valbelia.stretchit.app.activities.StatisticsFragment
import com.valbelia.stretchit.app.home.HomeScreenViewModel
import com.valbelia.stretchit.app.settings.SettingsActivity
import com.valbelia.stretchit.app.the_class.ClassActivity
import com.valbelia.stretchit.app.web_sale.SaleBottomPopup
import com.valbelia.stretchit.core_lib.dataset.competition.CompetitionV2

import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.concurrent.ScheduledFuture

import o5.u

import org.json.JSONArray
import org.json.JSONObject

import q5.k_2
import q5.l_2

import u2.V_2
import u2.g0_2

import w5.p_2

import x2.j_2
import x2.q_2
import x2.x_2

import y2.o_2

import z7.F_2

/**
 * Shared callback adapter: `kind` selects which behaviour a shared interface
 * method runs, and `target` is the captured object it works on.
 */
class CallbackDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) :
    S6.a, W5.b, f_2, j.b, S3.c_2, S6.d_2, OnDeferredDeeplinkResponseListener, y_2, n, p_2,
    x2.e_2, k_2, j_2, h_2, o_2 {

    /**
     * Builds the helper from the configuration's name and callback, with `target` as the context
     * and two fixed `true` flags passed to `g_2`.
     */
    override fun a(config: S3.b): S3.d_2 {
        val context = target as Context?
        val callback: w_2 = config.c
        val databaseName: String? = config.b
        // A null or zero-length name is rejected before any helper is created, so an empty string
        // fails the same way as null.
        if (databaseName == null || databaseName.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        return g_2(context, databaseName, callback, true, true)
    }

    override fun accept(event: Any?) {
        val result = event as o3.a
        when (kind) {
            22 -> {
                val self = target as o3.h_2
                // The subscriber is built from `result.b` and a value derived from `result.a` and
                // `result.c`.
                val subscriber = o3.g_2(result.b, X5.b.r(result.a, result.c))
                // The subscriber is always stored in `self.c`, even when it is not delivered
                // straight away below.
                self.c.add(subscriber)
                val limit = self.j
                // Immediate delivery happens only when `self.j` equals the fixed constant or
                // `result.b` has reached it; with `j` = 100, `b` = 100 is delivered and `b` = 99
                // is not.
                if (limit == -9223372036854775807L || result.b >= limit) {
                    self.c(subscriber)
                }
            }
            else -> {
                (target as F_2).a(result)
            }
        }
    }

    override fun b(event: Any?) {
        when (kind) {
            6 -> {
                val activityResult = event as j.a
                val launcher = target as L4.a
                val resultCode = activityResult.a
                val cropImageActivity = (launcher.b_3 as a8.b).b as CropImageActivity
                // -1 is Activity.RESULT_OK; any other result code closes the crop screen through
                // `h()`.
                if (resultCode == -1) {
                    val intent: Intent? = activityResult.b
                    var uri: Uri? = intent?.data
                    if (uri == null) {
                        // When the returned intent carries no data, the URI kept on the launcher
                        // is used instead, so a picker that writes to a preset location still
                        // works.
                        uri = launcher.d as Uri?
                    }
                    if (uri == null) {
                        cropImageActivity.h()
                    } else {
                        // The URI is stored on the activity before the view starts loading it
                        // asynchronously; a missing view skips only the load.
                        cropImageActivity.a_3 = uri
                        val cropImageView: CropImageView? = cropImageActivity.c
                        cropImageView?.setImageUriAsync(uri)
                    }
                } else {
                    cropImageActivity.h()
                }
            }
            13 -> StatisticsFragment.onSubscriptionResult(target as StatisticsFragment, event as Int?)
            15 -> SettingsActivity.onCompetitionCreated(target as SettingsActivity, event as CompetitionV2)
            17 -> SaleBottomPopup.onSubscriptionResult(target as SaleBottomPopup, event as Int?)
            else -> {
                ((target as Y_2).value as rb.c_2).invoke(event)
            }
        }
    }

    override fun c(enabled: Boolean) {
        val json = target as String?
        if (enabled) {
            try {
                // Any exception from parsing the JSON is swallowed, so malformed input is dropped
                // silently; nothing runs when `enabled` is false.
                val data = C5.a(json)
                // The value is passed on only when both `b` and `c` were parsed.
                if (data.b != null && data.c != null) {
                    u.Q(data.a, data.toString())
                }
            } catch (ex: Exception) { }
        }
    }

    /**
     * Reads a model file (4-byte little-endian header length, JSON header of
     * tensor shapes, then little-endian float data) and applies it to every rule.
     */
    @Suppress("UNCHECKED_CAST")
    override fun d(file: File) {
        val rules = target as ArrayList<r5.d_2>
        r5.b.m
        val weights: HashMap<String, r5.a>? = run parse@{
            // Parsing runs only when `B5.a.b` returns false for this class; otherwise `weights` is
            // null and no rule is touched.
            if (!B5.a.b(r5.g_2::class.java)) {
                try {
                    val stream: InputStream = FileInputStream(file)
                    // The byte count reported by the stream sizes the buffer, and the whole file
                    // is read into memory at once.
                    val available = stream.available()
                    val dataStream = DataInputStream(stream)
                    val bytes = ByteArray(available)
                    dataStream.readFully(bytes)
                    dataStream.close()
                    // Files shorter than four bytes end with null weights.
                    if (available >= 4) {
                        val header = ByteBuffer.wrap(bytes, 0, 4)
                        header.order(ByteOrder.LITTLE_ENDIAN)
                        val headerLength = header.getInt()
                        // Tensor data starts right after the length prefix and the header: a
                        // header length of 120 puts the first tensor at byte 124.
                        var offset = headerLength + 4
                        if (available >= offset) {
                            val json = JSONObject(String(bytes, 4, headerLength, Ab.a.a))
                            val names: JSONArray = json.names()
                            val count = names.length()
                            val keys = arrayOfNulls<String>(count)
                            for (i in 0 until count) {
                                keys[i] = names.getString(i)
                            }
                            // Keys are sorted, so tensor blocks are consumed in alphabetical order
                            // of their names and the file's data must be laid out in that order.
                            if (count > 1) {
                                Arrays.sort(keys)
                            }
                            val result = HashMap<String, r5.a>()
                            var index = 0
                            while (true) {
                                if (index >= count) {
                                    return@parse result
                                }
                                val key = keys[index]
                                index++
                                if (key == null) {
                                    continue
                                }
                                val shapeArray = json.getJSONArray(key)
                                val rank = shapeArray.length()
                                val shape = IntArray(rank)
                                // The element count is the product of the shape, so [3, 4] gives
                                // 12 floats, or 48 bytes.
                                var size = 1
                                for (i in 0 until rank) {
                                    shape[i] = shapeArray.getInt(i)
                                    size *= shape[i]
                                }
                                val byteCount = size * 4
                                val end = offset + byteCount
                                if (end > available) {
                                    // This leaves the loop without returning, so one tensor that
                                    // runs past the end of the file discards every tensor already
                                    // read, not only itself.
                                    break
                                }
                                val data = ByteBuffer.wrap(bytes, offset, byteCount)
                                data.order(ByteOrder.LITTLE_ENDIAN)
                                val tensor = r5.a(shape)
                                data.asFloatBuffer().get(tensor.c, 0, size)
                                result[key] = tensor
                                // Offsets advance cumulatively, so each tensor's block must follow
                                // the previous one with no gap.
                                offset = end
                            }
                        }
                    }
                } catch (ex: Exception) {
                } catch (ex: Throwable) {
                    B5.a.a(ex, r5.g_2::class.java)
                }
            }
            null
        }
        // Renames tensors through the model's key mapping; an unmapped key discards the model.
        val renamed: HashMap<String, r5.a>? = run rename@{
            if (weights != null) {
                val result = HashMap<String, r5.a>()
                // The name mapping comes from `r5.b.m` unless `B5.a.b` flags that class; a failure
                // while reading it is reported and leaves the mapping null.
                val mapping: Map<*, *>? = if (!B5.a.b(r5.b::class.java)) {
                    try {
                        r5.b.m
                    } catch (ex: Throwable) {
                        B5.a.a(ex, r5.b::class.java)
                        null
                    }
                } else {
                    null
                }
                for (entry in weights.entries) {
                    // Names absent from the mapping are kept as they are.
                    var key = entry.key
                    if (mapping!!.containsKey(entry.key)) {
                        // A name present in the mapping but mapped to null ends the whole block
                        // with null.
                        key = mapping[entry.key] as String? ?: return@rename null
                    }
                    result[key] = entry.value
                }
                return@rename result
            }
            null
        }
        // If building the model throws, `model` is null and no rule file is processed.
        val model: r5.b? = if (renamed != null) {
            try {
                r5.b(renamed)
            } catch (ex: Exception) {
                null
            }
        } else {
            null
        }
        if (model != null) {
            for (rule in rules) {
                // Each rule's file name is built from `rule.a`, `rule.d` and the "_rule" suffix.
                val fileName = v0_2.i(StringBuilder().append(rule.a).append('_'), rule.d, "_rule")
                val onRuleFile = L_2(rule, 24, model)
                val ruleFile = File(r5.g_2.b(), fileName)
                val url = rule.c
                // When a rule has a URL and no local file, the download task is handed the same
                // callback and the direct call is skipped for that rule.
                if (url != null && !ruleFile.exists()) {
                    l_2(url, ruleFile, onRuleFile).execute()
                    continue
                }
                // Rules without a URL, or whose file already exists, get the callback immediately,
                // even when the file does not exist.
                onRuleFile.d(ruleFile)
            }
        }
    }

    override fun e(view: View, insets: C0_2): C0_2 {
        return ClassActivity.applyBackButtonInsets(target as ClassActivity, view, insets)
    }

    /**
     * Forwards the time and buffer together with the `R2.F_2` array held in `target.b_3`.
     */
    @Suppress("UNCHECKED_CAST")
    override fun f(time: Long, buffer: q_2) {
        R2.b.d(time, buffer, (target as k7.f_2).b_3 as Array<R2.F_2>)
    }

    fun g(value: Float): Float {
        // The value is scaled by the current factor from `target.k`: 2.0 with a factor of 1.5
        // gives 3.0.
        return (target as m1.o_2).k.a() * value
    }

    override fun h(time: Long): Long {
        val reader = target as r_2
        // The time is multiplied by `reader.e` before dividing by 1,000,000, so the product must
        // fit in a Long; 2,000,000 with `e` = 44,100 gives 88,200, passed to `x_2.i` with bounds 0
        // and `reader.j - 1`.
        return x_2.i(time * reader.e / 1000000L, 0L, reader.j - 1L)
    }

    override fun i(value: Any?): t_2 {
        // The argument is ignored; the result depends only on `target`.
        return S6.l_2.e(target as w8.g_2?)
    }

    override fun invoke(listener: Any?) {
        (listener as V_2).onTimelineChanged(target as g0_2?, 1)
    }

    /**
     * For `kind` 0, the wrapped Runnable runs and a result built from null is returned; every
     * other kind parses a registration response.
     */
    @Throws(IOException::class)
    override fun j(task: i_2): Any? {
        return when (kind) {
            0 -> {
                (target as Runnable).run()
                S6.l_2.e(null)
            }
            else -> {
                // The bundle is read from the finished task, with IOException as the exception
                // type given to `h`; a missing bundle means the service was unavailable.
                val bundle: BaseBundle? = task.h(IOException::class.java) as Bundle?
                if (bundle == null) {
                    throw IOException("SERVICE_NOT_AVAILABLE")
                }
                var token = bundle.getString("registration_id")
                if (token == null) {
                    // When "registration_id" is absent, the value under "unregistered" is returned
                    // in its place.
                    token = bundle.getString("unregistered")
                    if (token == null) {
                        val error = bundle.getString("error")
                        // The error "RST" becomes INSTANCE_ID_RESET, other error texts become the
                        // exception message, and a bundle with none of the three keys is logged
                        // and reported as SERVICE_NOT_AVAILABLE.
                        if ("RST" == error) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (error != null) {
                            throw IOException(error)
                        }
                        Log.w("FirebaseMessaging", "Unexpected response: $bundle", Throwable())
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                token
            }
        }
    }

    override fun k(): Any? {
        val target = this.target
        return when (kind) {
            1 -> {
                val store = target as V5.c_2 as V5.g_2
                R5.a.e
                // The builder's fields are reset before the query's row handler fills it.
                val builder = k4.i_2()
                builder.a_3 = null
                builder.b_3 = ArrayList()
                builder.c_3 = null
                builder.d = ""
                val droppedEvents = HashMap<Any?, Any?>()
                val database: SQLiteDatabase = store.a()
                // The read runs inside a transaction that ends in `finally`, so it is rolled back
                // when the row handler throws.
                database.beginTransaction()
                val metrics = try {
                    val result = V5.g_2.s(
                        database.rawQuery("SELECT log_source, reason, events_dropped_count FROM log_event_dropped", arrayOf<String>()),
                        Q_2(store, droppedEvents, builder, 8)
                    ) as R5.a
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }
                metrics
            }
            2 -> {
                val store = target as V5.d_2 as V5.g_2
                // Events older than the current time minus `store.d.d` are expired: with a clock
                // of 10,000 and `d` = 3,000, rows with `timestamp_ms` below 7,000 go.
                val cutoff = store.b.c() - store.d.d
                val database: SQLiteDatabase = store.a()
                database.beginTransaction()
                val deleted = try {
                    // The same argument array feeds the count query and the delete, and both run
                    // in one transaction, so the dropped counts recorded per transport match the
                    // rows removed.
                    val args = arrayOf(cutoff.toString())
                    val cursor: Cursor = database.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        args
                    )
                    try {
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transportName = cursor.getString(1)
                            // Each transport's expired count is recorded with reason
                            // MESSAGE_TOO_OLD before its rows are deleted.
                            store.n(count.toLong(), R5.c_2.MESSAGE_TOO_OLD, transportName)
                        }
                    } finally {
                        cursor.close()
                    }
                    val result = database.delete("events", "timestamp_ms < ?", args)
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }
                deleted
            }
            3 -> {
                val store = (target as U5.f_2).i as V5.g_2
                val database: SQLiteDatabase = store.a()
                database.beginTransaction()
                try {
                    // Clearing the dropped-event table and stamping `last_metrics_upload_ms` with
                    // the current clock value commit together or not at all.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.b.c())
                        .execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                null
            }
            else -> {
                val uploader = target as U5.g_2
                // Every context returned by `g(E_2(9))` is passed to `uploader.c.a` with 1 and
                // false.
                for (context in (uploader.b as V5.g_2).g(E_2(9)) as Iterable<O5.j_2>) {
                    uploader.c.a(context, 1, false)
                }
                null
            }
        }
    }

    override fun launchReceivedDeeplink(uri: Uri): Boolean {
        // The handler's return value decides the listener's result for the deep link.
        return StretchitApplication.handleAdjustDeepLink(target as StretchitApplication, uri)
    }

    override fun n(task: i_2) {
        when (kind) {
            // Kind 9 hands the captured intent to `y_2.b`, kind 10 passes null to `b.d`, kind 11
            // cancels the future without interrupting a running task, and any other kind forwards
            // the task to the view model.
            9 -> com.google.firebase.messaging.y_2.b(target as Intent?)
            10 -> (target as B_2).b.d(null)
            11 -> (target as ScheduledFuture<*>).cancel(false)
            else -> HomeScreenViewModel.onResume(target as HomeScreenViewModel, task)
        }
    }
}
