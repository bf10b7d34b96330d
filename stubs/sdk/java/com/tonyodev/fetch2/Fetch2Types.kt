// Stand-in for Fetch2 types (com.tonyodev.fetch2): Request, Download, FetchGroup, Status, Error, Priority, NetworkType, FetchListener, FetchConfiguration.
package com.tonyodev.fetch2

import android.content.Context
import com.tonyodev.fetch2core.DownloadBlock

enum class Status { NONE, QUEUED, DOWNLOADING, PAUSED, COMPLETED, CANCELLED, FAILED, REMOVED, DELETED, ADDED }

enum class Priority { LOW, NORMAL, HIGH }

enum class NetworkType { GLOBAL_OFF, ALL, WIFI_ONLY, UNMETERED }

enum class Error {
    NONE, UNKNOWN, REQUEST_NOT_SUCCESSFUL, EMPTY_RESPONSE_FROM_SERVER, CONNECTION_TIMED_OUT, FILE_NOT_CREATED, WRITE_PERMISSION_DENIED;
    var throwable: Throwable? = null
}

class Request(val url: String, val file: String) {
    val id: Int = url.hashCode() * 31 + file.hashCode()
    var groupId: Int = 0
    var priority: Priority = Priority.NORMAL
    var networkType: NetworkType = NetworkType.ALL
}

/** A snapshot of one download; the fetch instance hands out a new one on every change. */
data class Download(
    val id: Int,
    val url: String,
    val file: String,
    val group: Int,
    val priority: Priority,
    val networkType: NetworkType,
    val status: Status,
    val error: Error,
    val downloaded: Long,
    val total: Long,
) {
    /**
     * When more bytes arrive than the declared total this can pass 100, for example 150 of 100
     * bytes gives 150, where Fetch2 caps progress at 100.
     */
    val progress: Int get() = if (total > 0) (downloaded * 100 / total).toInt() else -1
}

class FetchGroup(val id: Int, val downloads: List<Download>)

interface FetchListener {
    fun onAdded(download: Download)
    fun onQueued(download: Download, waitingOnNetwork: Boolean)
    fun onWaitingNetwork(download: Download)
    fun onCompleted(download: Download)
    fun onError(download: Download, error: Error, throwable: Throwable?)
    fun onDownloadBlockUpdated(download: Download, downloadBlock: DownloadBlock, totalBlocks: Int)
    fun onStarted(download: Download, downloadBlocks: List<DownloadBlock>, totalBlocks: Int)
    fun onProgress(download: Download, etaInMilliSeconds: Long, downloadedBytesPerSecond: Long)
    fun onPaused(download: Download)
    fun onResumed(download: Download)
    fun onCancelled(download: Download)
    fun onRemoved(download: Download)
    fun onDeleted(download: Download)
}

/**
 * FetchImpl reads only concurrentLimit, maxAutoRetryAttempts and progressReportingIntervalMillis,
 * so retryOnNetworkGain, autoStart and loggingEnabled have no effect here, unlike Fetch2.
 */
class FetchConfiguration private constructor(
    val appContext: Context,
    val concurrentLimit: Int,
    val maxAutoRetryAttempts: Int,
    val progressReportingIntervalMillis: Long,
    val retryOnNetworkGain: Boolean,
    val autoStart: Boolean,
    val loggingEnabled: Boolean,
) {
    class Builder(context: Context) {
        private val appContext = context.applicationContext ?: context
        private var concurrentLimit = 1
        private var retries = 0
        private var interval = 2000L
        private var retryOnNetworkGain = false
        private var autoStart = true
        private var logging = false
        fun setDownloadConcurrentLimit(limit: Int) = apply { concurrentLimit = limit }
        fun setAutoRetryMaxAttempts(attempts: Int) = apply { retries = attempts }
        fun setProgressReportingInterval(millis: Long) = apply { interval = millis }
        fun enableRetryOnNetworkGain(enabled: Boolean) = apply { retryOnNetworkGain = enabled }
        fun enableAutoStart(enabled: Boolean) = apply { autoStart = enabled }
        fun enableLogging(enabled: Boolean) = apply { logging = enabled }
        fun build() = FetchConfiguration(appContext, concurrentLimit, retries, interval, retryOnNetworkGain, autoStart, logging)
    }
}
