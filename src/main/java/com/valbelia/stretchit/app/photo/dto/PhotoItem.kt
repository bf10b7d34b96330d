/*
 * Holds one photo's id, image string and description; image and description can be reassigned.
 */
package com.valbelia.stretchit.app.photo.dto

data class PhotoItem(
    val id: Int,
    var image: String,
    var description: String,
)
