/*
 * Starts CropActivity with the source URI as intent data and returns the cropped image URI that it
 * reports back.
 */
package com.valbelia.stretchit.app.photo_picker

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract

class CropContract : ActivityResultContract<Uri, Uri?>() {
    override fun createIntent(context: Context, input: Uri): Intent {
        return Intent(context, CropActivity::class.java).apply {
            data = input
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        // resultCode is not checked. A cancel sends no intent, which yields null here.
        return intent?.data
    }
}
