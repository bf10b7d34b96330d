/*
 * Models the home banner as one of five states: loading, empty, an error, a video banner or a
 * photo banner. isLoading is true only for Loading.
 */
package com.valbelia.stretchit.app.home

import android.net.Uri

sealed class BannerState {
    val isLoading get() = this is Loading
    object Loading : BannerState()
    object Empty : BannerState()
    class Error(val error: Exception) : BannerState()
    class VideoBanner(val imageUrl: String, val videoLink: Uri) : BannerState()
    class PhotoBanner(val imageUrl: String, val openLink: Uri) : BannerState()
}
