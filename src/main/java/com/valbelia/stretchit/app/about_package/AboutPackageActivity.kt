/*
 * Reads a Package parcel from the launching intent and logs a screen-view event named after it. It
 * then renders AboutPackageScreen with the package's text, its preview image and a media source
 * built from its preview video URI. That source plays on the ExoPlayer held by the Koin-provided
 * view model.
 */
package com.valbelia.stretchit.app.about_package

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.media3.common.MediaItem
import com.valbelia.stretchit.core_lib.dataset.Package
import com.valbelia.stretchit.utils.VideoListUtil
import com.valbelia.stretchit.utils.sendViewScreenEvent
import org.koin.androidx.viewmodel.ext.android.viewModel

class AboutPackageActivity : ComponentActivity() {

    private val viewModel by viewModel<AboutPackageViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()

        // API 33+ has a type-checked getParcelableExtra; older versions use the untyped call with
        // a safe cast. If no Package is found, onCreate returns before any event is sent or any
        // content is set.
        val pack = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("package", Package::class.java)
        } else {
            intent.getParcelableExtra<Parcelable>("package") as? Package
        } ?: return

        sendViewScreenEvent("${pack.name}-package-details")

        setContent {
            AboutPackageScreen(
                back = ::finish,
                title = pack.name,
                description = pack.description,
                original = pack.image_preview.original,
                source = VideoListUtil.mediaSourceFactory.createMediaSource(
                    MediaItem.fromUri(pack.video_preview)
                ),
                player = viewModel.exoPlayer,
            )
        }
    }

}
