/*
 * Shows a quiz step where the user picks a body weight and then continues. The fragment seeds a
 * Compose state from QuizeStore.weight, falling back to Weight.default, and renders WeightContent.
 * Each pick from the picker is written to QuizeStore and to that state, so the label and the
 * continue button redraw. Navigation goes through a LobbyNavigation host found in onAttach. The
 * continue button moves forward, and the back icon clears the stored weight and moves back.
 */
package com.valbelia.stretchit.app.lobby.quize

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.valbelia.stretchit.app.lobby.LobbyNavigation
import com.valbelia.stretchit.core_lib.dataset.Weight
import com.valbelia.stretchit.core_lib.extensions.setMargins
import com.valbelia.stretchit.utils.sendViewScreenEvent
import com.valbelia.stretchit.utils.ViewScreens
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.lobby.quize.ui.MainActionButton
import com.valbelia.stretchit.app.pickers.WeightPicker
import com.valbelia.stretchit.ui.compose.DefaultOutlineTextField
import com.valbelia.stretchit.ui.compose.blackColor
import com.valbelia.stretchit.ui.compose.grayD4Color
import com.valbelia.stretchit.ui.compose.mainTextColor
import com.valbelia.stretchit.ui.compose.proximanovaFont
import com.valbelia.stretchit.ui.compose.whiteColor
import kotlinx.coroutines.launch

class WeightFragment : Fragment() {

    /**
     * Assigned in onAttach only when the host context implements LobbyNavigation; as a lateinit it
     * throws on access if it was never assigned.
     */
    private lateinit var navigation: LobbyNavigation

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as? LobbyNavigation)?.let {
            navigation = it
        }
    }

    /**
     * Stores each picked weight at once without navigating; moving on is left to the continue
     * button's onAction.
     */
    private fun nextStep(value: Weight) {
        QuizeStore.weight = value
    }

    /**
     * Clearing the weight before going back means a later visit to this step starts again from
     * Weight.default.
     */
    private fun skip() {
        QuizeStore.weight = null
        navigation.previousStep()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so coming back to this screen logs the view again.
        sendViewScreenEvent(ViewScreens.QUIZE_WEIGHT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            // remember keeps the value across recompositions but not across view recreation, so a
            // new view reads QuizeStore again.
            val weight = remember { mutableStateOf((QuizeStore.weight ?: Weight.default)) }
            // A percent of 100 fills the progress bar. If the picker was never used, onAction
            // stores the default weight before navigating, so the next step always finds a weight.
            WeightContent(
                100,
                onSkip = ::skip,
                onAction = {
                    QuizeStore.weight = QuizeStore.weight ?: Weight.default
                    navigation.nextStep()
                },
                weight.value
            ) {
                // Writes the store first, then the state; the state change recomposes
                // WeightContent with the new label.
                nextStep(it)
                weight.value = it
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adds the status-bar inset as a top margin and returns the insets unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            view.setMargins(top = insets.systemWindowInsetTop)
            insets
        }
    }

}

// A zero weight gives an empty label, the same as no weight.
private val Weight.weightLabel: String
    get() = when (this) {
        is Weight.KG -> if (value == 0) "" else "$value Kg"
        is Weight.LBS -> if (value == 0) "" else "$value Lbs"
    }

@Composable
private fun Preview_WeightContent() {
}

/**
 * Draws the back icon, a progress bar, the animated title and weight field, the continue button
 * and a bottom-sheet WeightPicker. It keeps no weight of its own: it shows the weight passed in
 * and reports picks through onNext. The caller must pass the new value back in for the label and
 * the button to change.
 */
@Composable
internal fun WeightContent(
    percent: Int,
    onSkip: () -> Unit,
    onAction: () -> Unit,
    weight: Weight,
    onNext: (Weight) -> Unit
) {
    // Starting at false with a target of true makes AnimatedVisibility play the enter animation on
    // first composition, instead of showing the content as already visible.
    val visibleState = remember { MutableTransitionState(false).apply { targetState = true } }
    val density = LocalDensity.current
    // Rejecting HalfExpanded keeps the sheet moving only between hidden and fully expanded.
    val weightPickerState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
        confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded })
    // Needed because show() suspends; the same scope is handed to WeightPicker.
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(whiteColor)
            .navigationBarsPadding()
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier.height(24.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_back),
                contentDescription = null,
                modifier = Modifier.clickable { onSkip() }
            )
            Spacer(modifier = Modifier.weight(1f))
        }
        Spacer(modifier = Modifier.height(24.dp))
        // Divides by 100 to get the 0..1 fraction the indicator expects; for example, 100 gives
        // 1.0, a full bar.
        LinearProgressIndicator(
            progress = percent.toFloat() / 100,
            modifier = Modifier.fillMaxWidth(),
            color = blackColor,
            backgroundColor = grayD4Color
        )
        Spacer(modifier = Modifier.height(48.dp))
        // The content slides in from 40 dp to the right while fading from 0.3 to full opacity.
        AnimatedVisibility(
            visibleState = visibleState,
            enter = slideInHorizontally(
                initialOffsetX = { with(density) { 40.dp.roundToPx() } }
            ) + fadeIn(
                initialAlpha = 0.3f
            ),
            exit = slideOutHorizontally() + fadeOut()
        ) {
            Column(
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.Top
            ) {
                val context = LocalContext.current
                val title = context.getString(R.string.weight_title)
                Text(
                    text = title,
                    color = mainTextColor,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = proximanovaFont,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(24.dp))
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.Top
                ) {
                    // onValueChange ignores edits; tapping the field launches show() to open the
                    // picker sheet.
                    DefaultOutlineTextField(
                        value = weight.weightLabel,
                        placeholder = R.string.edit_profile_hint_weight,
                        modifier = Modifier.clickable {
                            coroutineScope.launch {
                                weightPickerState.show()
                            }
                        },
                        onValueChange = {}
                    )
                }
                Spacer(modifier = Modifier.weight(1f))
                // Enabled only for a positive weight value, so a zero weight, which also shows an
                // empty label, cannot continue.
                MainActionButton(
                    label = R.string.continue_label,
                    enabled = weight.value > 0,
                    onClick = onAction
                )
                Spacer(modifier = Modifier.height(196.dp))
            }
        }
    }

    // Starts from the current weight and sends each change to onNext; it opens only through the
    // field's tap.
    WeightPicker(
        initialWeight = weight,
        coroutineScope = coroutineScope,
        modalSheetState = weightPickerState,
        onChange = onNext
    )
}
