/*
 * Holds the Android context that the downloader injects from Koin.
 */
package com.valbelia.stretchit.domain_repository.downloads

import android.content.Context

internal data class FileDownloaderDeps(val context: Context)
