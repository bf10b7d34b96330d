/*
 * Wraps the system DownloadManager to fetch one URL into a stretchit_cache folder under the app's
 * external Downloads directory and to report progress as a percent. The companion's downloadingIds
 * map, shared by every instance, maps a URL to its enqueued download id, so a new instance for the
 * same URL reattaches to a running download through addLoadListener or initLoading instead of
 * enqueuing again. initLoading enqueues only when the file is absent and no id is recorded.
 * Progress comes from a coroutine that polls the download's row each second and calls back on the
 * main thread, with -1 meaning failure.
 */
package com.valbelia.stretchit

import android.annotation.SuppressLint
import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadManagerUtil(
    val context: Context,
    val url: String,
) {

    /**
     * Set by addLoadListener or initLoading; while null, cancel does nothing and remove only
     * deletes the file.
     */
    private var id: Long? = null

    private val downloadManager: DownloadManager =
        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    fun addLoadListener(
        scope: CoroutineScope,
        onPercentChanged: (Int) -> Unit
    ) {
        val id = downloadingIds[url]
        // No recorded id means nothing to follow, so no callback is ever made.
        id ?: return
        this.id = id
        setLoadListener(id = id, scope, onPercentChanged)
    }

    // Polls the download progress every second until it finishes or fails
    @SuppressLint("Range")
    private fun setLoadListener(
        id: Long,
        scope: CoroutineScope,
        onPercentChanged: (Int) -> Unit
    ) {
        scope.launch {
            var running = true
            while (running) {
                delay(1000L)
                var cursor: Cursor? = null
                try {
                    val query = DownloadManager.Query()
                    query.setFilterById(id)
                    cursor = downloadManager.query(query)
                    // If the id has no row, the later getInt calls throw and the catch reports -1.
                    cursor.moveToFirst()
                    val sizeIndex: Int = cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)
                    val totalIndex: Int = cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES)
                    val statusIndex: Int = cursor.getColumnIndex(DownloadManager.COLUMN_STATUS)
                    val size: Int = cursor.getInt(sizeIndex)
                    val total: Int = cursor.getInt(totalIndex)
                    val status: Int = cursor.getInt(statusIndex)
                    if (status == DownloadManager.STATUS_SUCCESSFUL) {
                        running = false
                    }
                    if (status == DownloadManager.STATUS_FAILED) {
                        downloadingIds.remove(url)
                        // Thrown into the catch below, which reports -1 and ends the loop.
                        throw IllegalStateException("Download failed")
                    }
                    // The 100L makes the product a Long, so large files don't overflow Int:
                    // 50,000,000 of 200,000,000 bytes gives 5,000,000,000 / 200,000,000 = 25.
                    val percent = (size * 100L / total).toInt()
                    // Dropping the URL at 100 makes isDownloading false; polling still goes on
                    // until the status reads successful.
                    if (percent > 99) {
                        downloadingIds.remove(url)
                    }
                    withContext(Dispatchers.Main) {
                        onPercentChanged(percent)
                    }
                } catch (e: Exception) {
                    withContext(Dispatchers.Main) {
                        onPercentChanged(-1)
                    }
                    running = false
                } finally {
                    // Closed on every pass, including the failure paths.
                    cursor?.close()
                }
            }
        }
    }

    val filePath: String
        get() = File(downloadPath(context) + url.getFileName()).absolutePath

    fun cancel() {
        // Without an id the URL stays in downloadingIds.
        downloadManager.remove(id ?: return)
        downloadingIds.remove(url)
    }

    fun isDownloaded(): Boolean {
        return File(downloadPath(context) + url.getFileName()).exists()
    }

    fun isDownloading(): Boolean {
        return url in downloadingIds
    }

    fun remove() {
        // Any failure is swallowed, including the null-pointer exception downloadPath throws when
        // external storage is unavailable.
        runCatching {
            id?.let {
                downloadManager.remove(it)
            }
            File("${downloadPath(context)}${url.getFileName()}").delete()
            downloadingIds.remove(url)
        }
    }

    fun initLoading(scope: CoroutineScope, onPercentChanged: (Int) -> Unit) {
        // An existing file makes this a no-op with no callback.
        if (!isDownloaded()) {
            if (isDownloading()) {
                val id = downloadingIds[url] ?: return
                setLoadListener(id = id, scope, onPercentChanged)
            } else {
                try {
                    id = startLoading()
                    // Recorded before polling starts so other instances for this URL see it and
                    // reattach.
                    downloadingIds[url] = id!!
                    setLoadListener(id = id!!, scope, onPercentChanged)
                } catch (e: Exception) {
                    // The download could not be started; -1 reports the failure
                    scope.launch(Dispatchers.Main) {
                        onPercentChanged(-1)
                    }
                }
            }
        }
    }

    private fun startLoading(): Long {
        val uri = Uri.parse(url)
        val request = DownloadManager.Request(uri)
        request.setDestinationInExternalFilesDir(
            context,
            Environment.DIRECTORY_DOWNLOADS,
            File.separator + FOLDER_NAME + File.separator + url.getFileName()
        )
        request.setAllowedOverMetered(true)
        request.setAllowedOverRoaming(true)
        request.setRequiresCharging(false)
        // Runs without a notification, over metered or roaming networks and without charging;
        // enqueue returns the id used for queries and removal.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
        return downloadManager.enqueue(request)
    }

    companion object {

        private const val FOLDER_NAME = "stretchit_cache"

        val downloadingIds = mutableMapOf<String, Long>()

        internal fun downloadPath(context: Context) =
            context
                .getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!
                .absolutePath + File.separator + FOLDER_NAME + File.separator

        internal fun downloadPathSecure(context: Context) =
            context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                ?.absolutePath?.let {
                    // Ends with a separator so a file name can be appended directly.
                    it + File.separator + FOLDER_NAME + File.separator
                }

        fun String.getFileName(): String {
            val index = this.lastIndexOf("/")
            // "a/b/video.mp4" gives "video.mp4"; with no "/" the index is -1 and the whole string
            // is returned.
            return substring(index + 1)
        }

    }

}
