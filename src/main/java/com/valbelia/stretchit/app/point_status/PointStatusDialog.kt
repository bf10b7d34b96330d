/*
 * Shows the status/points screen as a bottom sheet fragment that hosts a Compose view.
 * onCreateView renders StatusPointsScreen from the injected view model's state flow, passing tab
 * changes to setTab and the close action to dismiss. onViewCreated then makes the sheet background
 * transparent, sizes the sheet to the screen minus the status bar, and forces it expanded when
 * shown. newInstance stores the starting-tab flag in the arguments, and isOpenAsPoints reads it
 * back lazily.
 */
package com.valbelia.stretchit.app.point_status

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valbelia.stretchit.core_lib.extensions.getStatusBarHeight
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendViewScreenEvent
import org.koin.android.ext.android.inject

class PointStatusDialog : BottomSheetDialogFragment() {
    private val viewModel: PointStatusViewModel by inject()

    /**
     * Defaults to false when no arguments were set, for example when the fragment is built without
     * newInstance; being lazy, it is read only after the arguments are attached.
     */
    private val isOpenAsPoints: Boolean by lazy {
        arguments?.getBoolean("isOpenAsPoints") ?: false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sendViewScreenEvent(ViewScreens.STATISTICS_STATUS)
        // The compose view sits inside the sheet container, so its parent has its tint and color
        // cleared to let the composable's own background show.
        val bottomSheet = requireView().parent as View
        bottomSheet.backgroundTintMode = PorterDuff.Mode.CLEAR
        bottomSheet.backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)

        val params = view.layoutParams
        // For example, a 2400px display with a 100px status bar gives a sheet 2300px tall.
        params.height = resources.displayMetrics.heightPixels - requireActivity().getStatusBarHeight()
        view.layoutParams = params
        dialog?.setOnShowListener { di ->
            // Show the sheet fully expanded
            val sheetView =
                (di as BottomSheetDialog).findViewById<View>(R.id.design_bottom_sheet) as View
            BottomSheetBehavior.from(sheetView).state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            setContent {
                val state = viewModel.state.collectAsState()
                StatusPointsScreen(
                    state = state.value,
                    isStartFromPoints = isOpenAsPoints,
                    changeTab = viewModel::setTab,
                    close = ::dismiss,
                )
            }
        }
    }

    companion object {
        fun newInstance(isOpenAsPoints: Boolean = false): PointStatusDialog {
            return PointStatusDialog().apply {
                arguments = bundleOf("isOpenAsPoints" to isOpenAsPoints)
            }
        }
    }
}
