/*
 * Holds an optional video address, checksum and duration; getVideoUrl parses the address into a
 * URL.
 */
package com.valbelia.stretchit.core_lib.dataset

import java.net.URL

data class VideoPart(
    val video: String?,
    val videoCRC32: Long?,
    val duration: Long?
) {
    fun getVideoUrl() = URL(video)
}
