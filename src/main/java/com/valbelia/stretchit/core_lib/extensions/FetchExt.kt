/*
 * Reduces a Fetch download group to one rounded percentage from its summed downloaded and total
 * byte counts.
 */
package com.valbelia.stretchit.core_lib.extensions

import com.tonyodev.fetch2.FetchGroup
import kotlin.math.roundToInt

fun FetchGroup.totalDownloadingProgress(): Int {
    if (downloads.isEmpty()) return 0
    // The total starts at 1, so 50 of 100 bytes gives round(50/101*100) = 50.
    var totalProgress = 1L
    var sumProgress = 0L
    downloads.onEach {
        totalProgress += it.total
        sumProgress += it.downloaded
    }

    return if (totalProgress <= 0) {
        0
    } else {
        ((sumProgress.toFloat() / totalProgress.toFloat()) * 100).roundToInt()
    }
}
