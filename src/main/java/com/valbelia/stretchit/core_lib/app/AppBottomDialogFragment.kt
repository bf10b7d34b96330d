/*
 * Bottom sheet dialog base that clears the sheet container's background and, once the dialog is
 * shown, applies the constructor's state, skip-collapsed and draggable settings to its
 * BottomSheetBehavior. These settings wait for the show listener because the sheet view is looked
 * up through the shown dialog.
 */
package com.valbelia.stretchit.core_lib.app

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.View
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class AppBottomDialogFragment(
    val expandedState: Int = BottomSheetBehavior.STATE_EXPANDED,
    val isSkipCollapsed: Boolean = false,
    val isDraggableDialog: Boolean = true,
) : BottomSheetDialogFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Make the sheet container transparent so the content's own background shows.
        val frame = requireView().parent as View
        frame.backgroundTintMode = PorterDuff.Mode.CLEAR
        frame.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        frame.setBackgroundColor(Color.TRANSPARENT)
        // Setting this replaces any show listener set earlier on the dialog, and the cast throws
        // if the dialog is not a BottomSheetDialog.
        dialog?.setOnShowListener { dialog ->
            val bottomSheet = (dialog as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet) as View
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.apply {
                state = expandedState
                skipCollapsed = isSkipCollapsed
                isDraggable = isDraggableDialog
            }
        }
    }
}
