package com.valbelia.stretchit.utils

import A2.g_2
import A2.p_2
import A2.r_2
import A2.z_2

import D2.H_2
import D2.k_2

import K2.U_2

import N2.e_2

import android.annotation.SuppressLint

object VideoListUtil {

    /**
     * Both factories must be assigned before the lazy media source factories are first read, or
     * access throws UninitializedPropertyAccessException.
     */
    @SuppressLint("StaticFieldLeak")
    lateinit var defaultDataSourceFactory: p_2

    lateinit var cacheDataSourceFactory: g_2

    val httpDataSourceFactory: z_2 by lazy {
        r_2().apply {
            // allow cross-protocol redirects
            d = true
        }
    }

    /**
     * PUBLICATION lets concurrent first reads each build a factory; only one instance is kept.
     */
    val defaultMediaSourceFactory: K2.p_2 by lazy(LazyThreadSafetyMode.PUBLICATION) {
        K2.p_2(cacheDataSourceFactory)
    }

    val mediaSourceFactory: U_2 by lazy(LazyThreadSafetyMode.PUBLICATION) {
        U_2(cacheDataSourceFactory)
    }

    val loadControl: H_2 by lazy(LazyThreadSafetyMode.PUBLICATION) { getClassLoadControl() }

    // Buffers: min 3000 ms, max 5000 ms, start playback at 2500 ms, after rebuffer at 3000 ms
    fun getClassLoadControl(): H_2 {
        val allocator = e_2()
        // Each check pairs a value with its lower bound, e.g. maxBufferMs 5000 must be at least
        // minBufferMs 3000.
        k_2.a(2500, 0, "bufferForPlaybackMs", "0")
        k_2.a(3000, 0, "bufferForPlaybackAfterRebufferMs", "0")
        k_2.a(3000, 2500, "minBufferMs", "bufferForPlaybackMs")
        k_2.a(3000, 3000, "minBufferMs", "bufferForPlaybackAfterRebufferMs")
        k_2.a(5000, 3000, "maxBufferMs", "minBufferMs")
        return k_2(allocator, 3000, 5000, 3000)
    }
}
