// Stand-in for Fetch2's Fetch (com.tonyodev.fetch2): downloads each request's URL to its file on background threads,
// keeps the download list in memory, answers queries at once and reports events to listeners on the main thread.
package com.tonyodev.fetch2

import android.os.Handler
import android.os.Looper
import com.tonyodev.fetch2core.DownloadBlock
import com.tonyodev.fetch2core.Func
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.Executors

interface Fetch {
    fun addListener(listener: FetchListener): Fetch
    fun enqueue(request: Request, func: Func<Request>? = null, func2: Func<Error>? = null): Fetch
    fun getDownloads(func: Func<List<Download>>): Fetch
    fun getDownloadsInGroup(groupId: Int, func: Func<List<Download>>): Fetch
    fun getDownloadsWithStatus(status: Status, func: Func<List<Download>>): Fetch
    fun removeGroup(id: Int): Fetch
    fun deleteGroup(id: Int): Fetch
    fun deleteAll(): Fetch

    companion object Impl {
        fun getInstance(fetchConfiguration: FetchConfiguration): Fetch = FetchImpl(fetchConfiguration)
    }
}

private class HttpStatusException(code: Int) : IOException("HTTP $code")

private class FetchImpl(private val config: FetchConfiguration) : Fetch {
    private class Record(val request: Request) {
        @Volatile var status = Status.QUEUED
        var error = Error.NONE
        @Volatile var downloaded = 0L
        @Volatile var total = -1L
        fun snapshot() = Download(request.id, request.url, request.file, request.groupId, request.priority,
            request.networkType, status, error, downloaded, total)
    }

    /**
     * Downloads live only in this in-memory map, so the list is lost with the process, unlike
     * Fetch2, which keeps its downloads in a database across restarts.
     */
    private val records = LinkedHashMap<Int, Record>()
    private val listeners = CopyOnWriteArraySet<FetchListener>()
    private val main = Handler(Looper.getMainLooper())
    private val executor = Executors.newFixedThreadPool(maxOf(1, config.concurrentLimit)) { r ->
        Thread(r, "fetch-download").apply { isDaemon = true }
    }

    private fun notify(event: (FetchListener) -> Unit) {
        main.post { listeners.forEach(event) }
    }

    /**
     * The callback runs at once on the caller's thread, before this returns, while Fetch2 posts
     * query results to the main thread later.
     */
    private fun query(func: Func<List<Download>>, filter: (Record) -> Boolean): Fetch {
        func.call(synchronized(records) { records.values.filter(filter).map { it.snapshot() } })
        return this
    }

    override fun addListener(listener: FetchListener): Fetch = apply { listeners.add(listener) }

    override fun enqueue(request: Request, func: Func<Request>?, func2: Func<Error>?): Fetch {
        val file = File(request.file)
        try {
            file.parentFile?.mkdirs()
            file.createNewFile()
        } catch (e: IOException) {
            func2?.call(Error.FILE_NOT_CREATED.also { it.throwable = e })
            return this
        }
        synchronized(records) {
            val old = records[request.id]
            val keep = old != null && (old.status == Status.QUEUED || old.status == Status.DOWNLOADING ||
                old.status == Status.COMPLETED && file.length() == old.total)
            if (!keep) {
                val rec = Record(request)
                records[request.id] = rec
                val s = rec.snapshot()
                notify { it.onAdded(s) }
                notify { it.onQueued(s, false) }
                // Downloads start in the order they are queued, up to concurrentLimit at a time;
                // Priority and NetworkType are carried but never checked, whereas Fetch2 orders by
                // priority and waits for the requested network.
                executor.execute { run(rec) }
            }
        }
        func?.call(request)
        return this
    }

    private fun run(rec: Record) {
        var attempt = 0
        while (true) {
            synchronized(records) {
                if (rec.status != Status.QUEUED) return
                rec.status = Status.DOWNLOADING
            }
            try {
                download(rec)
                return
            } catch (e: Exception) {
                val failed = synchronized(records) {
                    if (rec.status != Status.DOWNLOADING) return
                    if (attempt++ < config.maxAutoRetryAttempts) {
                        rec.status = Status.QUEUED
                        false
                    } else {
                        rec.status = Status.FAILED
                        rec.error = if (e is HttpStatusException) Error.REQUEST_NOT_SUCCESSFUL else Error.UNKNOWN
                        true
                    }
                }
                if (failed) {
                    val s = rec.snapshot()
                    val error = rec.error.also { it.throwable = e }
                    notify { it.onError(s, error, e) }
                    return
                }
            }
        }
    }

    private fun download(rec: Record) {
        val conn = URL(rec.request.url).openConnection().apply { connectTimeout = 20_000; readTimeout = 20_000 }
        if (conn is HttpURLConnection && conn.responseCode !in 200..299) throw HttpStatusException(conn.responseCode)
        // Each attempt starts again from byte zero and overwrites the file, whereas Fetch2 can
        // resume a partial download from the bytes already on disk.
        rec.downloaded = 0
        rec.total = conn.contentLengthLong
        fun block() = DownloadBlock(rec.request.id, 0, 0, maxOf(rec.total, 0), rec.downloaded)
        val started = rec.snapshot()
        val first = block()
        notify { it.onStarted(started, listOf(first), 1) }
        conn.getInputStream().use { input ->
            FileOutputStream(rec.request.file).use { out ->
                val buf = ByteArray(8192)
                var lastTime = System.currentTimeMillis()
                var lastBytes = 0L
                while (rec.status == Status.DOWNLOADING) {
                    val n = input.read(buf)
                    if (n < 0) break
                    out.write(buf, 0, n)
                    rec.downloaded += n
                    val now = System.currentTimeMillis()
                    if (now - lastTime >= config.progressReportingIntervalMillis) {
                        val speed = (rec.downloaded - lastBytes) * 1000 / (now - lastTime)
                        val eta = if (rec.total > 0 && speed > 0) (rec.total - rec.downloaded) * 1000 / speed else -1
                        val s = rec.snapshot()
                        val b = block()
                        notify { it.onProgress(s, eta, speed) }
                        notify { it.onDownloadBlockUpdated(s, b, 1) }
                        lastTime = now
                        lastBytes = rec.downloaded
                    }
                }
            }
        }
        synchronized(records) {
            if (rec.status == Status.DELETED) File(rec.request.file).delete()
            if (rec.status != Status.DOWNLOADING) return
            if (rec.total < 0) rec.total = rec.downloaded
            rec.status = Status.COMPLETED
        }
        val s = rec.snapshot()
        notify { it.onCompleted(s) }
    }

    private fun drop(filter: (Record) -> Boolean, delete: Boolean): Fetch {
        val gone = synchronized(records) {
            records.values.filter(filter).onEach {
                records.remove(it.request.id)
                it.status = if (delete) Status.DELETED else Status.REMOVED
                if (delete) File(it.request.file).delete()
            }.map { it.snapshot() }
        }
        gone.forEach { s -> notify { if (delete) it.onDeleted(s) else it.onRemoved(s) } }
        return this
    }

    override fun getDownloads(func: Func<List<Download>>) = query(func) { true }
    override fun getDownloadsInGroup(groupId: Int, func: Func<List<Download>>) = query(func) { it.request.groupId == groupId }
    override fun getDownloadsWithStatus(status: Status, func: Func<List<Download>>) = query(func) { it.status == status }
    override fun removeGroup(id: Int) = drop({ it.request.groupId == id }, delete = false)
    override fun deleteGroup(id: Int) = drop({ it.request.groupId == id }, delete = true)
    override fun deleteAll() = drop({ true }, delete = true)
}
