/*
 * Shows a cancelable dialog confirming restored purchases and runs the optional callback once when
 * it closes, from either a Context or a Fragment.
 */
package com.valbelia.stretchit.app.subscribe

import android.content.Context
import androidx.fragment.app.Fragment
import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.utils.getAlertDialogBuilder

fun Context.restoredAlertShow(onRestore: (() -> Unit)? = null) {
    // Cancelling a dialog also dismisses it, so both listeners fire; this flag keeps onRestore
    // from running twice.
    var restoreHandled = false
    getAlertDialogBuilder().apply {
        setTitle(R.string.notification_purchased_title)
        setMessage(R.string.notification_purchased_message)
        setCancelable(true)
        setPositiveButton(android.R.string.ok) { _, _ -> }
        setOnCancelListener { if (!restoreHandled) { restoreHandled = true; onRestore?.invoke() } }
        setOnDismissListener { if (!restoreHandled) { restoreHandled = true; onRestore?.invoke() } }
    }.show()
}

fun Fragment.restoredAlertShow(onRestore: (() -> Unit)? = null) = requireContext().restoredAlertShow(onRestore)
