// The status bar's height in pixels, written from its callers (SaleBottomPopup, PointStatusDialog, AfterClassFeedbackActivity, RemindersActivity).
package com.valbelia.stretchit.core_lib.extensions

import android.content.Context

fun Context.getStatusBarHeight(): Int {
    val id = resources.getIdentifier("status_bar_height", "dimen", "android")
    return if (id > 0) resources.getDimensionPixelSize(id) else 0
}
