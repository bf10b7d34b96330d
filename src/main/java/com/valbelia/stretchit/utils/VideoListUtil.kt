/*
 * Process-wide holder of Media3 data-source and media-source factories plus buffering settings for
 * video playback. Both lateinit factories must be assigned before first use.
 * defaultMediaSourceFactory and mediaSourceFactory lazily wrap cacheDataSourceFactory, so reading
 * either one earlier throws UninitializedPropertyAccessException. loadControl is built once, from
 * getClassLoadControl.
 */
package com.valbelia.stretchit.utils

import android.annotation.SuppressLint
import androidx.media3.common.C
import androidx.media3.datasource.DefaultDataSourceFactory
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.LoadControl
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import androidx.media3.exoplayer.upstream.DefaultAllocator

object VideoListUtil {

    /**
     * DefaultDataSourceFactory is built with a Context, and this singleton keeps that reference
     * for as long as the process lives.
     */
    @SuppressLint("StaticFieldLeak")
    lateinit var defaultDataSourceFactory: DefaultDataSourceFactory

    lateinit var cacheDataSourceFactory: CacheDataSource.Factory

    val httpDataSourceFactory: DefaultHttpDataSource.Factory by lazy {
        DefaultHttpDataSource.Factory().apply {
            // allow cross-protocol redirects
            setAllowCrossProtocolRedirects(true)
        }
    }

    /**
     * PUBLICATION mode may run the initializer on several threads at once, but every reader gets
     * the first stored instance.
     */
    val defaultMediaSourceFactory: DefaultMediaSourceFactory by lazy(LazyThreadSafetyMode.PUBLICATION) {
        DefaultMediaSourceFactory(cacheDataSourceFactory)
    }

    val mediaSourceFactory: ProgressiveMediaSource.Factory by lazy(LazyThreadSafetyMode.PUBLICATION) {
        ProgressiveMediaSource.Factory(cacheDataSourceFactory)
    }

    val loadControl: LoadControl by lazy(LazyThreadSafetyMode.PUBLICATION) { getClassLoadControl() }

    // Buffers: min 3000 ms, max 5000 ms, start playback at 2500 ms, after rebuffer at 3000 ms
    fun getClassLoadControl(): LoadControl {
        // true makes the allocator free its memory when it is reset; each segment uses Media3's
        // default buffer size.
        val allocator = DefaultAllocator(true, C.DEFAULT_BUFFER_SEGMENT_SIZE)
        // The builder checks each value against its lower bound, e.g. maxBufferMs 5000 must be at
        // least minBufferMs 3000.
        return DefaultLoadControl.Builder().setAllocator(allocator)
            .setBufferDurationsMs(3000, 5000, 2500, 3000).build()
    }
}
