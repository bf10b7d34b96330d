/*
 * Models the home banner as nothing, a photo paired with a link to open, or a video with its link.
 */
package com.valbelia.stretchit.app.home.dataset

import android.net.Uri

sealed class BannerState {
        data object Empty: BannerState()
        class PhotoBanner(
            val imageUrl: String,
            val openLink: Uri
        ): BannerState()

        class VideoBanner(
            val imageUrl: String,
            val videoLink: Uri
        ): BannerState()
}
