/*
 * Top-level helpers that turn hex strings into Android or Compose colors and minute totals into
 * hour:minute text. They also open URLs through openUriWithoutApp and show blocking alert dialogs
 * with one OK button. asComposeColor depends on toColor, and showNoInternetConnectionMessage
 * depends on showMessageClassic.
 */
package com.valbelia.stretchit.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.icu.text.SimpleDateFormat
import android.net.Uri

import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.fragment.app.Fragment

import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.extensions.openUriWithoutApp
import com.valbelia.stretchit.core_lib.utils.getAlertDialogBuilder
import com.zhuinden.simplestack.Backstack
import com.zhuinden.simplestack.navigator.Navigator

import java.util.Date
import java.util.Locale

/**
 * Goes through toColor, so "ff0000" and "#ff0000" give the same color; a string Color.parseColor
 * cannot read throws IllegalArgumentException.
 */
fun String.asComposeColor(): ComposeColor = ComposeColor(toColor())

// Groups digits by thousands with "," (e.g. 1234 -> "1,234")
fun formatCount(numInt: Int) : String {
    val num = numInt.toString()
    return num.reversed().chunked(3).joinToString(",").reversed()
}

/**
 * Takes a total in minutes: 135 gives hour 2 and min 15, shown as "2:15". Above 1000 hours only
 * the grouped hour count is returned, so 61000 minutes gives hour 1016 and the text "1,016".
 */
fun fullmmss(mm : Int) : String {
    val min = mm % 60
    val hour = mm / 60
    if (hour > 1000) {
        return formatCount(hour)
    }
    // Only the minute field is formatted, so the Date just carries min; the hour text comes
    // straight from the integer and is not limited to 23.
    val time = Date()
    time.hours = hour
    time.minutes = min
    return "$hour" + SimpleDateFormat(":mm", Locale.getDefault()).format(time)
}

fun Activity.openCustomTab(url: String) {
    openUriWithoutApp(Uri.parse(url))
}

fun Fragment.openCustomTab(url: String) {
    requireContext().openUriWithoutApp(Uri.parse(url))
}

fun Activity.getBackstack(): Backstack = Navigator.getBackstack(this)

fun String.toColor(): Int {
    val c: String
    if (startsWith("#")) {
        c = this
    } else {
        c = "#"+this
    }
    return Color.parseColor(c)
}

fun Context.showNoInternetConnectionMessage(onOkClick: (() -> Unit)? = null): Dialog {
    return showMessageClassic(
        getString(R.string.no_connection_message),
        onOkClick
    )
}

/**
 * Back presses and outside touches cannot close the dialog, so OK is the only way out. OK runs
 * onOkClick and then dismisses. The message is set as the title, and the dialog is already showing
 * when it is returned.
 */
fun Context.showMessageClassic(message: String, onOkClick: (() -> Unit)? = null ): Dialog {
    val builder = getAlertDialogBuilder()
        .setTitle(message)
        .setCancelable(false)
        .setNegativeButton(getString(android.R.string.ok)) { dialogInterface, _ ->
            onOkClick?.invoke()
            dialogInterface.dismiss()
        }

    val dialog = builder.create()
    dialog.show()

    return dialog
}
