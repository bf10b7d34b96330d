/*
 * Downloads one URL through Android's DownloadManager into a cache subfolder of the app's external
 * downloads directory, and reports progress by polling. The local name is the URL text after its
 * last slash, so filePath, isDownloaded and remove all resolve the same file. The companion map
 * downloadingIds is shared by every instance and keyed by URL. This lets a second instance attach
 * to a download that is already running, through initLoading or addLoadListener, instead of
 * enqueuing it again. Each poll removes the map entry on failure or once progress passes 99
 * percent.
 */
package com.valbelia.stretchit.app.lesson

import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.core_lib.services.interceptor.AppInterceptor
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DownloadManagerUtil(val context: Context, val url: String) {

  private val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
  private var id: Long? = null

  companion object {

    /**
     * Maps URL to DownloadManager id while that URL is being downloaded.
     */
    val downloadingIds = mutableMapOf<String, Long>()

    private val folderName = "stretchit_cache"

    private fun downloadPath(c: Context): String {
      // The !! throws when getExternalFilesDir returns null; downloadPathSecure returns null
      // instead.
      return c.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)!!.absolutePath + File.separator + folderName + File.separator
    }

    private fun downloadPathSecure(c: Context): String? {
      return c.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.absolutePath?.run {
        this + File.separator + folderName + File.separator
      }
    }

    val String.fileName get() = this.substring(this.lastIndexOf("/") + 1)

    fun remove(url: String, c: Context) {
      File(downloadPath(c) + url.fileName).delete()
    }

    fun removeAll(c: Context) {
      getAllLoadedVideos(c).forEach {
        // Logs the file name followed by true or false for the deletion result.
        log(it + File(downloadPath(c) + it).delete())
      }
    }

    fun getAllLoadedVideos(c: Context): Array<String> {
      var res = downloadPathSecure(c)?.run {
        File(this).list()
      }
      // A missing directory (null) and an empty listing both become an empty array, so the !!
      // below cannot throw.
      if (res.isNullOrEmpty()) {
        res = arrayOf()
      }
      return res!!
    }
  }

  val filePath: String get() {
    return File(downloadPath(context) + url.fileName).absolutePath
  }

  fun isDownloaded(): Boolean {
    return File(downloadPath(context) + url.fileName).exists()
  }

  fun isDownloading(): Boolean {
    return downloadingIds.containsKey(url)
  }

  /**
   * Does nothing unless this instance holds an id from initLoading or addLoadListener.
   */
  fun cancel() {
    id?.let {
      downloadManager.remove(it)
      downloadingIds.remove(url)
    }
  }

  fun remove() {
    runCatching {
      id?.let { downloadManager.remove(it) }
      File(downloadPath(context) + url.fileName).delete()
      downloadingIds.remove(url)
    }
  }

  fun initLoading(scope: CoroutineScope, onPercentChanged: (Int) -> Unit) {
    // A finished file returns without any callback.
    if (isDownloaded()) return
    if (isDownloading()) {
      // Reuses the running download's id, so no second request is enqueued.
      val fileId = downloadingIds[url] ?: return
      setLoadListener(fileId, scope, onPercentChanged)
    } else {
      try {
        id = startLoading()
        downloadingIds[url] = id!!
        setLoadListener(id!!, scope, onPercentChanged)
      } catch (e: Exception) {
        // Failures to enqueue, such as an unparsable URL, are posted instead of thrown.
        AppInterceptor.crashKostil.postValue(DownloadLessonError(e.message ?: "empty"))
      }
    }
  }

  private fun startLoading(): Long {
    val uri = Uri.parse(url)
    return downloadManager.enqueue(
      DownloadManager.Request(uri).apply {
        setDestinationInExternalFilesDir(
          context,
          Environment.DIRECTORY_DOWNLOADS,
          File.separator + folderName + File.separator + url.fileName
        )
        setAllowedOverMetered(true)
        setAllowedOverRoaming(true)
        this.setRequiresCharging(false)
        setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
      }
    )
  }

  fun addLoadListener(scope: CoroutineScope, onPercentChanged: (Int) -> Unit) {
    // Attaches only to a download already in the map and stores its id, so cancel works.
    val fileId = downloadingIds[url] ?: return
    id = fileId
    setLoadListener(fileId, scope, onPercentChanged)
  }

  // Polls the download once a second and reports its percent; -1 is reported when polling fails.
  private fun setLoadListener(id: Long, scope: CoroutineScope, onPercentChanged: (Int) -> Unit) {
    scope.launch {
      var isDownloading = true
      while (isDownloading) {
        delay(1000)
        var openCursor: Cursor? = null
        try {
          val query = DownloadManager.Query().setFilterById(id)
          val cursor = downloadManager.query(query)
          openCursor = cursor
          cursor.moveToFirst()
          val progress =
            cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
          val size = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
          val state = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))

          if (state == DownloadManager.STATUS_SUCCESSFUL) {
            // Ends the loop after this pass still reports the percent.
            isDownloading = false
          }
          if (state == DownloadManager.STATUS_FAILED) {
            downloadingIds.remove(url)
            throw IllegalStateException("download failed")
          }

          // With 512 of 1024 bytes this gives 50; a size of 0 makes the division throw, and the
          // catch reports -1.
          val percent: Int = (progress * 100L / size).toInt()
          // Clearing the entry early makes isDownloading false for other instances once progress
          // passes 99 percent.
          if (percent > 99) downloadingIds.remove(url)
          withContext(Dispatchers.Main) {
            onPercentChanged(percent)
          }
          cursor.close()
        } catch (e: Exception) {
          // Needed because an exception skips the close at the end of the try block.
          openCursor?.close()
          isDownloading = false
          withContext(Dispatchers.Main) {
            onPercentChanged(-1)
          }
        }
      }
    }
  }

}
