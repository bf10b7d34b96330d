// Stand-in for Fetch2 core (com.tonyodev.fetch2core): Func callback and DownloadBlock.
package com.tonyodev.fetch2core

fun interface Func<R> {
    fun call(result: R)
}

class DownloadBlock(val downloadId: Int, val blockPosition: Int, val startByte: Long, val endByte: Long, val downloadedBytes: Long)
