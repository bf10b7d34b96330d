/*
 * Tagged list entry, where type picks the tile and payload holds its data.
 */
package com.valbelia.stretchit.app.current_challenge.dataset

data class ChallengePhotoItem(
    val type: Int,
    val payload: Any? = null
)
