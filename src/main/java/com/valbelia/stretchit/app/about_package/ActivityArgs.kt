package com.valbelia.stretchit.app.about_package

import android.content.Intent
import androidx.annotation.RequiresApi
import com.valbelia.stretchit.app.filter.FilterConfig
import com.valbelia.stretchit.core_lib.dataset.Media

/** Typed intent extras read on API 33+ (written from its callers). */
object ActivityArgs {
    @RequiresApi(33)
    fun getFilterConfigParam(intent: Intent): FilterConfig? = intent.getParcelableExtra("param", FilterConfig::class.java)

    /** The progress gallery's photos, under the "MEDIA" extra that ProgressGalleryActivity.start puts. */
    @RequiresApi(33)
    fun getMediaListExtra(intent: Intent): ArrayList<Media>? = intent.getParcelableArrayListExtra("MEDIA", Media::class.java)
}
