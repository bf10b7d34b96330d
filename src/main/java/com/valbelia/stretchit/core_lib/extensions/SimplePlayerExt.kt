/*
 * Turns a raw resource id into a media source for progressive playback. The id becomes a
 * raw-resource URI inside a MediaItem. A factory supplies RawResourceDataSource readers that load
 * the bytes behind that URI.
 */
package com.valbelia.stretchit.core_lib.extensions

import android.content.Context
import androidx.annotation.RawRes
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.RawResourceDataSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource

fun mediaSourceForRawVideoFile(context: Context, @RawRes rawVideoRes: Int): MediaSource {
    val rawResourceDataSource = RawResourceDataSource.buildRawResourceUri(rawVideoRes)

    // Each call to the factory builds a new data source, and every one of them is bound to the
    // same context.
    val dataSourceFactory = DataSource.Factory {
        RawResourceDataSource(context)
    }

    return ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(
        MediaItem.Builder().setUri(rawResourceDataSource).build()
    )
}
