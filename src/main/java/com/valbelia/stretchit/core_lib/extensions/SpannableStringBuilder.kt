/*
 * Helpers that attach a span over the half-open range from start to end of a
 * SpannableStringBuilder. The exclusive-exclusive flag keeps text inserted at either edge outside
 * the span.
 */
package com.valbelia.stretchit.core_lib.extensions

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.annotation.ColorInt

fun SpannableStringBuilder.setSpanColor(@ColorInt color: Int, start: Int, end: Int) {
    setSpan(ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}

fun SpannableStringBuilder.setSpanClick(start: Int, end: Int, action: () -> Unit) {
    setSpan(object : ClickableSpan() {
        override fun onClick(view: View) = action()
        // The empty override keeps the clickable text from taking the default link colour and
        // underline.
        override fun updateDrawState(textPaint: TextPaint) = Unit
    }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
