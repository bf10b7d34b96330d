package com.valbelia.stretchit.app.progress_gallery.views

import android.graphics.drawable.Drawable
import com.valbelia.stretchit.core_lib.dataset.Media

/** A tapped gallery photo, with its loaded thumbnail (null until the image has loaded). */
typealias OnMediaSelected = (media: Media, drawable: Drawable?) -> Unit
