/*
 * Tells which lessons have videos fully stored on the device, and deletes stored videos. The
 * stored set comes from listing the download directory, minus files still listed in
 * DownloadManagerUtil.downloadingIds. filterCached and isCached match each lesson's video variant
 * URLs against that set by file name. Every query lists the directory afresh.
 */
package com.valbelia.stretchit.domain_repository.cached_lessons

import android.content.Context
import com.valbelia.stretchit.DownloadManagerUtil
import com.valbelia.stretchit.DownloadManagerUtil.Companion.getFileName
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.core_lib.modules.domain.CachedLessonsRepository
import java.io.File

class CachedLessonsRepositoryImpl(
    private val context: Context,
) : CachedLessonsRepository {

    /**
     * Null variants are dropped, so a lesson with no non-null variants gives an empty list and
     * never counts as cached.
     */
    private fun getFilesName(videoVariants: List<String?>): List<String> {
        return videoVariants.filterNotNull().map { getFileName(it) }
    }

    override fun filterCached(lessons: List<Lesson>): List<Lesson> {
        val localList = getFullyDownloadedVideos()
        return lessons.filter {
            getFilesName(it.videoVariants).any { localList.contains(it) }
        }
    }

    override fun getAllLoadedVideos(): Array<String> {
        val path = DownloadManagerUtil.downloadPathSecure(context)
        if (path != null) {
            // File.list returns null when the path is not a readable directory; that case falls
            // through to an empty array.
            val list = File(path).list()
            if (list != null) {
                return list
            }
        }
        return arrayOf()
    }

    override fun getFileName(url: String): String {
        // Keeps the text after the last slash: "a/b/clip.mp4" gives "clip.mp4", and a string with
        // no slash comes back whole because -1 + 1 is 0.
        return url.substring(url.lastIndexOf("/") + 1)
    }

    override fun getFullyDownloadedVideos(): List<String> {
        return try {
            val init = getAllLoadedVideos()
            val final = mutableListOf<String>()
            init.forEach { item ->
                // Files that are still being downloaded are skipped
                val downloading = DownloadManagerUtil.downloadingIds.keys
                // A file counts as in progress when its name appears anywhere inside one of the
                // downloading keys.
                val isDownloading = downloading.any { it.contains(item) }
                if (!isDownloading) {
                    final.add(item)
                }
            }
            final
        } catch (e: Exception) {
            // Any failure while listing or checking gives an empty list, so nothing is reported as
            // cached.
            listOf()
        }
    }

    override fun isCached(lesson: Lesson): Boolean {
        val loaded = getFullyDownloadedVideos()
        val files = getFilesName(lesson.videoVariants)
        return files.any { loaded.contains(it) }
    }

    override fun remove(url: String) {
        val path = DownloadManagerUtil.downloadPath(context)
        val fileName = url.getFileName()
        val file = File("$path$fileName")
        file.delete()
    }

    override fun removeAll() {
        val all = getAllLoadedVideos()
        all.forEach { item ->
            val path = DownloadManagerUtil.downloadPath(context)
            val fileName = item
            val file = File("$path$fileName")
            val isDeleted = file.delete()
            log("$item$isDeleted")
        }
    }
}
