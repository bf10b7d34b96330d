/*
 * Shows a Toast from a Context or a Fragment, using either plain text or a nullable string
 * resource id.
 */
package com.valbelia.stretchit.core_lib.extensions

import android.content.Context
import android.widget.Toast
import androidx.fragment.app.Fragment

fun Context.toast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}

/**
 * A null id shows nothing. The id is returned in both cases, so the caller can tell whether a
 * toast was shown.
 */
fun Context.toast(messageId: Int?, duration: Int = Toast.LENGTH_SHORT): Int? {
    if (messageId != null) {
        Toast.makeText(this, messageId, duration).show()
    }
    return messageId
}

/**
 * The fragment's activity is used as the Toast context.
 */
fun Fragment.toast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(activity, message, duration).show()
}

fun Fragment.toast(messageId: Int?, duration: Int = Toast.LENGTH_SHORT): Int? {
    if (messageId != null) {
        Toast.makeText(activity, messageId, duration).show()
    }
    return messageId
}
