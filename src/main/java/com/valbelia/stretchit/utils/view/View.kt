/*
 * Wraps Android click, checked-change, touch and focus listeners in Kotlin lambdas. A helper
 * clears a bottom sheet fragment's container background, then sets the sheet's peek height and
 * fit-to-contents flag once its dialog is shown. Each wrapper replaces any listener already set on
 * that view.
 */
package com.valbelia.stretchit.utils.view

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.SwitchCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

fun View.onClick(click: (View) -> Unit) {
    setOnClickListener {
        click(it)
    }
}

fun BottomSheetDialogFragment.makeTransparent(
    peekHeight: Int = 3,
    fitToContents: Boolean = false
) {
    // requireView throws if the fragment has no view yet, and the cast throws if the parent is not
    // a View.
    this.requireView().parent.let { view ->
        view as View
        view.backgroundTintMode = PorterDuff.Mode.CLEAR
        view.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        view.setBackgroundColor(Color.TRANSPARENT)
    }
    this.dialog?.let {
        it.setOnShowListener { dialog ->
            dialog as BottomSheetDialog
            // The !! throws if the shown dialog has no view with this id.
            val bottomSheet =
                dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
            BottomSheetBehavior.from(bottomSheet).peekHeight = peekHeight
            BottomSheetBehavior.from(bottomSheet).isFitToContents = fitToContents
        }
    }
}

fun SwitchCompat.onChecked(checked: (Boolean) -> Unit) {
    setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
            checked(isChecked)
        }
    })
}

fun View.onTouch(touch: (MotionEvent) -> Boolean) {
    // Returning true from touch consumes the event.
    setOnTouchListener { v, event ->
        return@setOnTouchListener touch.invoke(event) as Boolean
    }
}

fun View.onFocus(focus: (Boolean) -> Unit) {
    setOnFocusChangeListener { v, hasFocus -> focus(hasFocus) }
}
