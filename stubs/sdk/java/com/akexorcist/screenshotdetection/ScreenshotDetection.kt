// Stand-in for akexorcist screenshot-detection: watches MediaStore images and reports new files in a screenshots folder.
package com.akexorcist.screenshotdetection

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import java.lang.ref.WeakReference

interface ScreenshotDetectionListener {
    fun onScreenCaptured(path: String)
    fun onScreenCapturedWithDeniedPermission()
}

open class ScreenshotDetectionDelegate(activity: Activity, private val listener: ScreenshotDetectionListener) {
    private val activityReference = WeakReference(activity)
    private var observer: ContentObserver? = null

    fun startScreenshotDetection() {
        val activity = activityReference.get() ?: return
        val o = object : ContentObserver(Handler(Looper.getMainLooper())) {
            override fun onChange(selfChange: Boolean, uri: Uri?) {
                activityReference.get()?.let { if (uri != null) onContentChanged(it, uri) }
            }
        }
        observer = o
        activity.contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, o)
    }

    fun stopScreenshotDetection() {
        val o = observer ?: return
        observer = null
        activityReference.get()?.contentResolver?.unregisterContentObserver(o)
    }

    private fun onContentChanged(activity: Activity, uri: Uri) {
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.READ_EXTERNAL_STORAGE
        if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            listener.onScreenCapturedWithDeniedPermission()
            return
        }
        @Suppress("DEPRECATION")
        val path = activity.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)?.use {
            if (it.moveToFirst()) it.getString(0) else null
        }
        if (path != null && path.lowercase().contains("screenshots/")) listener.onScreenCaptured(path)
    }
}
