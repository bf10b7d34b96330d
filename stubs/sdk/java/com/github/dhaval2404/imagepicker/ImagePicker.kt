// Stand-in for dhaval2404 ImagePicker: builds a system "pick an image" intent (ACTION_GET_CONTENT, image/*) whose
// result carries the picked image's Uri in data; crop/compress/size choices travel as the library's extras.
package com.github.dhaval2404.imagepicker

import android.app.Activity
import android.content.Intent

class ImagePicker {
    companion object {
        const val REQUEST_CODE = 2404
        const val RESULT_ERROR = 64
        const val EXTRA_ERROR = "extra.error"

        fun with(activity: Activity) = Builder(activity)

        fun getError(data: Intent?): String = data?.getStringExtra(EXTRA_ERROR) ?: "Unknown Error!"
    }

    class Builder(private val activity: Activity) {
        private val extras = Intent()

        fun crop(x: Float, y: Float) = apply { extras.putExtra("extra.crop", true).putExtra("extra.crop_x", x).putExtra("extra.crop_y", y) }
        fun compress(maxSize: Int) = apply { extras.putExtra("extra.image_max_size", maxSize * 1024L) }
        fun maxResultSize(width: Int, height: Int) = apply { extras.putExtra("extra.max_width", width).putExtra("extra.max_height", height) }

        fun createIntent(onResult: (Intent) -> Unit) {
            onResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE).putExtras(extras))
        }
    }
}
