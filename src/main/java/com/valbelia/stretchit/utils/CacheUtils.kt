/*
 * Extension that wraps a URI string in a Media3 MediaItem.
 */
package com.valbelia.stretchit.utils

import androidx.media3.common.MediaItem

fun String.toMediaItem(): MediaItem {
    return MediaItem.Builder().setUri(this).build()
}
