package com.valbelia.stretchit.app.about_package

import android.content.Intent
import androidx.annotation.RequiresApi
import com.valbelia.stretchit.app.filter.FilterConfig

/** Typed intent extras read on API 33+ (written from its callers). */
object ActivityArgs {
    @RequiresApi(33)
    fun getFilterConfigParam(intent: Intent): FilterConfig? = intent.getParcelableExtra("param", FilterConfig::class.java)
}
