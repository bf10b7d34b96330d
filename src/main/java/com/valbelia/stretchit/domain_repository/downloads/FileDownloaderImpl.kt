/*
 * Wraps a Fetch download manager behind FileDownloader, keyed by each unit's id, which becomes the
 * Fetch group id of its request. The init block builds one Fetch instance whose listener pushes
 * every download event into a single BehaviorSubject, and enqueue hands that shared stream to
 * callers once a request is accepted. Status, lookup and removal go back to Fetch by group id,
 * through callbacks adapted into RxJava types or a coroutine.
 */
package com.valbelia.stretchit.domain_repository.downloads

import com.valbelia.stretchit.core_lib.extensions.composeIoMain
import com.valbelia.stretchit.core_lib.modules.core.downloads.FileDownloadUnit
import com.valbelia.stretchit.core_lib.modules.core.downloads.FileDownloader
import com.valbelia.stretchit.core_lib.modules.core.downloads.UpdateData
import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error
import com.tonyodev.fetch2.Fetch
import com.tonyodev.fetch2.FetchConfiguration
import com.tonyodev.fetch2.FetchListener
import com.tonyodev.fetch2.NetworkType
import com.tonyodev.fetch2.Priority
import com.tonyodev.fetch2.Request
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2core.DownloadBlock
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import java.io.File
import kotlin.coroutines.suspendCoroutine
import org.koin.core.context.loadKoinModules
import org.koin.java.KoinJavaComponent

class FileDownloaderImpl :
    FileDownloader {

    /**
     * Resolved from Koin on first access; filesDir and the init block both read its context during
     * construction.
     */
    private val deps: FileDownloaderDeps by KoinJavaComponent.inject(FileDownloaderDeps::class.java)

    private val fetch: Fetch
    /**
     * A null external files directory throws here and fails construction.
     */
    private val filesDir = deps.context.getExternalFilesDir(null)!!.absolutePath + "/downloads"

    /**
     * Shared by every enqueue call; as a BehaviorSubject it replays the latest event to each new
     * subscriber, so a caller may first see an earlier download's event.
     */
    private val progressSubject: BehaviorSubject<UpdateData> =
        BehaviorSubject.create()

    init {
        loadKoinModules(fileDownloaderModule)

        // At most 3 parallel downloads, 3 automatic retries and one progress report per 1000 ms;
        // queued downloads start at once and retry when the network returns.
        val fetchConfiguration = FetchConfiguration.Builder(deps.context)
            .setDownloadConcurrentLimit(3)
            .setAutoRetryMaxAttempts(3)
            .setProgressReportingInterval(1000)
            .enableRetryOnNetworkGain(true)
            .enableAutoStart(true)
            .enableLogging(false)
            .build()

        // Each callback wraps its Download, plus error or speed data where given, into UpdateData;
        // block and network-wait arguments are dropped.
        fetch = Fetch.Impl.getInstance(fetchConfiguration)
            .addListener(object : FetchListener {
                override fun onAdded(download: Download) {
                    progressSubject.onNext(UpdateData.onAdded(download))
                }

                override fun onCancelled(download: Download) {
                    progressSubject.onNext(UpdateData.onCancelled(download))
                }

                override fun onCompleted(download: Download) {
                    progressSubject.onNext(UpdateData.onCompleted(download))
                }

                override fun onDeleted(download: Download) {
                    progressSubject.onNext(UpdateData.onDeleted(download))
                }

                override fun onDownloadBlockUpdated(
                    download: Download,
                    downloadBlock: DownloadBlock,
                    totalBlocks: Int
                ) {
                    progressSubject.onNext(UpdateData.onDownloadBlockUpdated(download))
                }

                override fun onError(
                    download: Download,
                    error: Error,
                    throwable: Throwable?
                ) {
                    progressSubject.onNext(UpdateData.onError(download, error, throwable))
                }

                override fun onPaused(download: Download) {
                    progressSubject.onNext(UpdateData.onPaused(download))
                }

                override fun onProgress(
                    download: Download,
                    etaInMilliSeconds: Long,
                    downloadedBytesPerSecond: Long
                ) {
                    progressSubject.onNext(UpdateData.onProgress(download, etaInMilliSeconds, downloadedBytesPerSecond))
                }

                override fun onQueued(download: Download, waitingOnNetwork: Boolean) {
                    progressSubject.onNext(UpdateData.onQueued(download))
                }

                override fun onRemoved(download: Download) {
                    progressSubject.onNext(UpdateData.onRemoved(download))
                }

                override fun onResumed(download: Download) {
                    progressSubject.onNext(UpdateData.onResumed(download))
                }

                override fun onStarted(
                    download: Download,
                    downloadBlocks: List<DownloadBlock>,
                    totalBlocks: Int
                ) {
                    progressSubject.onNext(UpdateData.onStarted(download))
                }

                override fun onWaitingNetwork(download: Download) {
                    progressSubject.onNext(UpdateData.onWaitingNetwork(download))
                }
            })

    }

    /**
     * Completes once Fetch accepts the request, or fails with Fetch's throwable or a
     * RuntimeException when that is null; it does not wait for the download itself.
     */
    private fun doEnqueue(item: FileDownloadUnit): Completable {
        return Completable.fromMaybe<Boolean> { maybe ->
            fetch.enqueue(createRequest(item), {
                maybe.onSuccess(true)
            }, {
                maybe.onError(it.throwable ?: RuntimeException("undefined error by calling `enqueue`"))
            })
        }
    }

    /**
     * Emits nothing until the request is queued, then relays the shared stream unfiltered, so
     * events for other downloads arrive too.
     */
    override fun enqueue(item: FileDownloadUnit): Observable<UpdateData> {
        return doEnqueue(item)
            .andThen(progressSubject.share())
            .composeIoMain()
    }

    /**
     * An error from getStatus, such as an empty group, or an empty result both become NONE, so
     * only COMPLETED gives true.
     */
    override fun isDownloaded(item: FileDownloadUnit): Single<Boolean> {
        return getStatus(item)
            .onErrorReturn { Status.NONE }
            .switchIfEmpty(Single.just(Status.NONE))
            .map { it == Status.COMPLETED }
    }

    /**
     * Looks up by group id, which createRequest sets to item.id, and reports the first download's
     * status; an empty group ends in an error, not an empty Maybe.
     */
    override fun getStatus(item: FileDownloadUnit): Maybe<Status> {
        return Maybe.fromSingle<Status> { singleObserver ->
            fetch.getDownloadsInGroup(item.id) {
                val download = it.firstOrNull()
                if (download == null) {
                    singleObserver.onError(RuntimeException("fetch download not found"))
                } else {
                    singleObserver.onSuccess(download.status)
                }
            }
        }
    }

    /**
     * Same lookup as getStatus, yielding the whole first Download.
     */
    override fun getDownload(item: FileDownloadUnit): Maybe<Download> {
        return Maybe.fromSingle<Download> { singleObserver ->
            fetch.getDownloadsInGroup(item.id) {
                val download = it.firstOrNull()
                if (download == null) {
                    singleObserver.onError(RuntimeException("fetch download not found"))
                } else {
                    singleObserver.onSuccess(download)
                }
            }
        }
    }

    /**
     * In Fetch, deleting also removes the downloaded files from disk.
     */
    override fun remove(item: FileDownloadUnit) {
        fetch.deleteGroup(item.id)
    }

    /**
     * Removes running downloads of every other group; failures are swallowed by onErrorComplete.
     */
    override fun removeDownloadingLessonsExclude(item: FileDownloadUnit): Completable {
        return Completable.fromMaybe<Boolean> { subscriber ->
            fetch.getDownloadsWithStatus(Status.DOWNLOADING) {
                // Ids can repeat: DOWNLOADING groups 4, 4, 7 with item.id 7 give [4, 4], so
                // removeGroup runs twice for 4; unlike deleteGroup it leaves files on disk.
                val ids = it.filter { it.group != item.id }.map { it.group }
                if (ids.isEmpty()) {
                    subscriber.onSuccess(true)
                    return@getDownloadsWithStatus
                }
                for (id in ids) {
                    fetch.removeGroup(id)
                }
                subscriber.onSuccess(true)
            }
        }.onErrorComplete()
    }

    override fun deleteAll() {
        fetch.deleteAll()
    }

    /**
     * Emits one list of group ids of COMPLETED downloads, then completes; completed group 1 and
     * downloading group 2 give [1].
     */
    override fun getDownloadedIds(): Observable<List<Int>> {
        return Observable.fromPublisher<List<Int>> { subscriber ->
            fetch.getDownloads {
                subscriber.onNext(it.filter { it.status == Status.COMPLETED }.map { it.group })
                subscriber.onComplete()
            }
        }
    }

    /**
     * Suspends until Fetch's callback resumes it through DownloadedIdsFunc with the same filtered
     * list.
     */
    override suspend fun getDownloaded(): List<Int> {
        return suspendCoroutine {
            fetch.getDownloads(DownloadedIdsFunc(it))
        }
    }

    private fun createRequest(item: FileDownloadUnit): Request {
        // filesDir already ends in /downloads and URL.file keeps path and query, so path /v/a.mp4
        // lands in downloads/downloads/v/a.mp4 under the external files directory.
        val destinationPath = filesDir + "/downloads" + item.url.file
        val file = File(destinationPath)
        file.parentFile?.mkdirs()

        return Request(item.url.toString(), file.absolutePath).also {
            // This group id is how every lookup and removal here finds the request again.
            it.groupId = item.id
            it.priority = Priority.HIGH
            it.networkType = NetworkType.ALL
        }
    }

}
