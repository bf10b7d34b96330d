/*
 * Shows a bottom sheet whose Compose content switches between a prompt asking whether to track
 * calories and a calorie data editor, chosen by the view model's screenState. onCreateView builds
 * that content and starts collecting one-shot effects from the view model; onViewCreated then
 * clears the sheet's container background and pins the sheet open. The close callbacks and the
 * OnBackPressed effect both go through cancelDialog, which logs a "later" tap before dismissing,
 * while a Saved effect dismisses without logging.
 */
package com.valbelia.stretchit.app.track_calories

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.track_calories.track_your_calories.TrackCaloriesEditorScreen
import com.valbelia.stretchit.app.track_calories.track_your_calories.TrackYourCaloriesContract
import com.valbelia.stretchit.core_lib.extensions.showErrorMessage
import com.valbelia.stretchit.utils.TrackCalories
import com.valbelia.stretchit.utils.UserProperty
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.sendViewScreenEvent
import com.valbelia.stretchit.utils.setUserProperty
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject

class TrackCaloriesDialog : BottomSheetDialogFragment() {

    /**
     * Koin injects the view model lazily; its screenState and effect flows drive everything the
     * sheet shows and when it closes.
     */
    private val viewModel by inject<TrackCaloriesViewModel>()

    /**
     * Public because it is passed as a function reference to both screens' close callbacks.
     */
    fun cancelDialog() {
        sendTapButtonEvent(ViewScreens.SET_DATA_FOR_TRACK_CALORIES, "later")
        dismiss()
    }

    /**
     * Uses requireView, so it must run only after onCreateView has returned a view, which is why
     * onViewCreated calls it.
     */
    private fun configDialog() {
        (requireView().parent as View).run {
            // The parent is the sheet container; clearing its tint and colour lets the rounded
            // corners of the white Compose Box show through.
            backgroundTintMode = PorterDuff.Mode.CLEAR
            backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            setBackgroundColor(Color.TRANSPARENT)
        }

        // Expand the sheet fully once shown
        dialog?.setOnShowListener { di ->
            val d = di as BottomSheetDialog
            val bottom_sheet = d.findViewById<View>(R.id.design_bottom_sheet) as View

            // The behavior is set up in the show listener because the design_bottom_sheet view is
            // only looked up once the dialog is showing.
            val behavior = BottomSheetBehavior.from(bottom_sheet)

            // Expanded with skipCollapsed and dragging off, the sheet opens at full height and
            // cannot be swiped to a peek height.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
            behavior.isDraggable = false
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                Box(
                    modifier = Modifier
                        .background(
                            color = androidx.compose.ui.graphics.Color.White,
                            shape = RoundedCornerShape(30.dp)
                        ),
                    contentAlignment = Alignment.TopStart,
                ) {
                    val screenState by viewModel.screenState.collectAsState()
                    // Any state other than PickIsNeedTrack is treated as Form and cast in the else
                    // branch to reach its editor state.
                    if (screenState == TrackCaloriesState.PickIsNeedTrack) {
                        // Keyed on Unit, the analytics run once each time this branch enters
                        // composition, not on every recomposition.
                        LaunchedEffect(Unit) {
                            sendViewScreenEvent(ViewScreens.TRACK_CALORIES_BURNED)
                            setUserProperty(UserProperty.track_calories(TrackCalories.undefined))
                        }
                        TrackCaloriesFormScreen(
                            close = ::cancelDialog,
                            track = viewModel::setTrack
                        )
                    } else {
                        LaunchedEffect(Unit) {
                            sendViewScreenEvent(ViewScreens.SET_DATA_FOR_TRACK_CALORIES)
                            setUserProperty(UserProperty.track_calories(TrackCalories.enabled))
                        }
                        TrackCaloriesEditorScreen(
                            ((screenState) as TrackCaloriesState.Form).state,
                            close = ::cancelDialog,
                            intent = viewModel::event
                        )
                    }
                }
            }
        }.also {
            // Collected in the fragment's lifecycleScope, so collection stops only when the
            // fragment's lifecycle is destroyed. Error is matched by type because it carries a
            // message, and the other effects are compared by equality.
            viewModel.effect.onEach {
                when{
                    it is TrackYourCaloriesContract.Effect.Error -> showErrorMessage(it.error)

                    it == TrackYourCaloriesContract.Effect.OnBackPressed -> cancelDialog()

                    it == TrackYourCaloriesContract.Effect.Saved -> dismiss()
                }
            }.launchIn(lifecycleScope)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configDialog()
        viewModel.dataServicing.showScreen("TRACK_CALORIES_SCREEN", true)
    }

}
