package com.valbelia.stretchit.core_lib.extensions

import android.content.res.Resources

/** Density-independent pixels to pixels, e.g. 10.toPx is 20 on a density 2 screen. */
val Int.toPx: Int get() = (this * Resources.getSystem().displayMetrics.density).toInt()
