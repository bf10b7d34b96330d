package com.valbelia.stretchit.utils.view

import android.text.InputType
import android.view.MotionEvent
import android.widget.EditText

/**
 * Runs the view's own touch handling while the input type is TYPE_NULL, then restores it and
 * always reports the event as consumed.
 */
fun EditText.handleTouchEvent(event: MotionEvent): Boolean {
    val originalInputType = inputType
    inputType = InputType.TYPE_NULL
    onTouchEvent(event)
    inputType = originalInputType
    return true
}
