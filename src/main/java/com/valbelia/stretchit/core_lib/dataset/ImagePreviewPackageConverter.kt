/*
 * Converts ImagePreview to and from a plain string, where a null original becomes "" and comes
 * back as "", not null.
 */
package com.valbelia.stretchit.core_lib.dataset

class ImagePreviewPackageConverter {

    fun fromString(value: String): ImagePreview {
        return ImagePreview(value)
    }

    fun fromStringMap(map: ImagePreview): String {
        return map.original ?: ""
    }
}
