/*
 * Holds a VideoPart, a mutable local path, and from, defaulting to zero.
 */
package com.valbelia.stretchit.app.the_class.dataset

import com.valbelia.stretchit.core_lib.dataset.VideoPart

data class Video(
    val part: VideoPart,
    var localPath: String,
    val from: Int = 0
)
