/*
 * Builds an image picker intent for a square, compressed crop capped at 1080 by 1080 pixels and
 * hands it to the caller's result launcher.
 */
package com.valbelia.stretchit.core_lib.utils

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.github.dhaval2404.imagepicker.ImagePicker
import com.valbelia.stretchit.core_lib.extensions.toast

object ImageUtils {
    fun takePhoto(
        activity: Activity,
        launcher: ActivityResultLauncher<Intent>
    ) {
        ImagePicker.with(activity)
            .crop(1f, 1f)
            .compress(1024)
            .maxResultSize(1080, 1080)
            .createIntent {
                // A failed launch is caught and shown as a toast rather than thrown.
                runCatching {
                    launcher.launch(it)
                }.onFailure {
                    activity.toast("Not supported!")
                }
            }
    }
}
