/*
 * Small extension helpers for views: visibility switches, margin updates that change only the
 * sides supplied, a temporary disable that re-enables itself, and a dp-to-pixel conversion.
 */
@file:JvmName("ViewExtKt")

package com.valbelia.stretchit.core_lib.extensions

import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.setVisibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.setVisibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

fun View.setMargins(
    left: Int? = null,
    top: Int? = null,
    right: Int? = null,
    bottom: Int? = null,
) {
    // Views whose layout params carry no margins are left unchanged. A null argument keeps that
    // side's current margin, and requestLayout applies the new values.
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val p = layoutParams as ViewGroup.MarginLayoutParams
        left?.let { p.leftMargin = it }
        top?.let { p.topMargin = it }
        right?.let { p.rightMargin = it }
        bottom?.let { p.bottomMargin = it }
        requestLayout()
    }
}

fun Any.log(msg: String?, e: Throwable) {
    // Intentionally a no-op.
}

fun Any.log(msg: String?) {
    // Intentionally a no-op.
}

/**
 * The view is disabled at once and re-enabled by a runnable posted to the view after duration
 * milliseconds (400 by default).
 */
fun View.disableTemporary(duration: Long = 400) {
    this.isEnabled = false
    this.postDelayed(
        {
            this.isEnabled = true
        },
        duration
    )
}

/**
 * This uses the system display metrics, not a context's. For example, 16.toPx at density 2.0 gives
 * 32.0, and toInt truncates any fraction.
 */
val Int.toPx get() = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    this.toFloat(),
    Resources.getSystem().displayMetrics,
).toInt()
