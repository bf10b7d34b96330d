/*
 * Declares a file download service keyed by FileDownloadUnit. It returns RxJava types for progress
 * streams and lookups, and one suspend function for the downloaded ids.
 */
package com.valbelia.stretchit.core_lib.modules.core.downloads

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Status
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single

interface FileDownloader {

    /**
     * Emits UpdateData values as the enqueued item progresses.
     */
    fun enqueue(item: FileDownloadUnit): Observable<UpdateData>
    fun remove(item: FileDownloadUnit)
    fun deleteAll()
    fun isDownloaded(item: FileDownloadUnit): Single<Boolean>
    fun getDownload(item: FileDownloadUnit): Maybe<Download>
    fun getStatus(item: FileDownloadUnit): Maybe<Status>
    suspend fun getDownloaded(): List<Int>
    fun getDownloadedIds(): Observable<List<Int>>
    /**
     * Removes the downloading lessons other than the given item.
     */
    fun removeDownloadingLessonsExclude(item: FileDownloadUnit): Completable

}
