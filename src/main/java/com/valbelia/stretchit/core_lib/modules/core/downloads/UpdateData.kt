/*
 * Wraps download events from the Fetch2 library as values, one data class per event kind, each
 * carrying the Download it concerns; only progress and error events carry more fields.
 */
package com.valbelia.stretchit.core_lib.modules.core.downloads

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Error

/**
 * Sealed, so every subclass is in this file and a when over UpdateData needs no else branch; each
 * subclass overrides download so it is part of its equals, hashCode and copy.
 */
sealed class UpdateData(
    open val download: Download,
) {
    data class onQueued(override val download: Download): UpdateData(download)
    data class onWaitingNetwork(override val download: Download): UpdateData(download)
    data class onAdded(override val download: Download): UpdateData(download)
    data class onProgress(
        override val download: Download,
        val etaInMilliSeconds: Long,
        val downloadedBytesPerSecond: Long,
    ): UpdateData(download)
    data class onCompleted(override val download: Download): UpdateData(download)
    data class onPaused(override val download: Download): UpdateData(download)
    data class onResumed(override val download: Download): UpdateData(download)
    data class onCancelled(override val download: Download): UpdateData(download)
    data class onRemoved(override val download: Download): UpdateData(download)
    data class onStarted(override val download: Download): UpdateData(download)
    data class onDeleted(override val download: Download): UpdateData(download)
    data class onDownloadBlockUpdated(override val download: Download): UpdateData(download)
    /**
     * The throwable is nullable, so handlers must cope with an error that has no exception
     * attached.
     */
    data class onError(
        override val download: Download,
        val error: Error,
        val throwable: Throwable?,
    ): UpdateData(download)
}
