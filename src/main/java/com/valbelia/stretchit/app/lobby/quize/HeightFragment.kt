/*
 * Shows the height step of the lobby quiz as a Compose screen and keeps the chosen height in
 * QuizeStore.tall. HeightFragment seeds a remembered Tall from the store, falling back to
 * Tall.default, and hands it to HeightContent. Heights picked in the bottom-sheet HeightPicker
 * come back through onNext, which writes the store and the remembered state together. The continue
 * button makes sure the store holds a height before calling navigation.nextStep, while the back
 * icon clears the store and calls navigation.previousStep. The host activity must implement
 * LobbyNavigation, because both actions read navigation.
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
import com.valbelia.stretchit.core_lib.dataset.Tall
import com.valbelia.stretchit.core_lib.extensions.setMargins
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendViewScreenEvent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.lobby.quize.ui.MainActionButton
import com.valbelia.stretchit.app.pickers.HeightPicker
import com.valbelia.stretchit.ui.compose.DefaultOutlineTextField
import com.valbelia.stretchit.ui.compose.blackColor
import com.valbelia.stretchit.ui.compose.grayD4Color
import com.valbelia.stretchit.ui.compose.mainTextColor
import com.valbelia.stretchit.ui.compose.proximanovaFont
import com.valbelia.stretchit.ui.compose.whiteColor
import kotlinx.coroutines.launch

class HeightFragment: Fragment() {

    /**
     * Set only in onAttach, and only when the host implements LobbyNavigation; otherwise the first
     * read in skip or in the continue action throws UninitializedPropertyAccessException.
     */
    lateinit var navigation: LobbyNavigation


    override fun onAttach(context: Context) {
        super.onAttach(context)

        if (context is LobbyNavigation) navigation = context
    }

    override fun onStart() {
        super.onStart()

        sendViewScreenEvent(ViewScreens.QUIZE_HEIGHT)
    }

    /**
     * Only records the picked height; moving on is left to the continue action in onCreateView, so
     * picking several heights in a row just overwrites the store.
     */
    fun nextStep(value: Tall) {
        QuizeStore.tall = value
    }

    /**
     * Clearing the store before going back means a later pass through this screen starts from
     * Tall.default rather than from the old pick.
     */
    fun skip() {
        QuizeStore.tall = null
        navigation.previousStep()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView = ComposeView(requireContext()).apply {
        setContent {
            // remember reads the store once, when the content first composes; after that the value
            // changes only through onNext, which updates store and state together so the two don't
            // drift apart.
            val tall = remember {
                mutableStateOf(QuizeStore.tall ?: Tall.default)
            }

            // At 95 this step shows the progress bar nearly full, against 40 on the routine step.
            HeightContent(
                percent = 95,
                onSkip = ::skip,
                onAction = {
                    QuizeStore.tall = QuizeStore.tall ?: Tall.default
                    navigation.nextStep()
                },
                tall = tall.value,
                onNext = {
                    nextStep(it)
                    tall.value = it
                }
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Pushes the Compose view below the status bar by setting its top margin to the top system
        // window inset; returning the insets unchanged leaves them available to other listeners.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            view.setMargins(top = insets.systemWindowInsetTop)
            insets
        }
    }

}

// Feet are stored as total inches and shown as feet'inches; a zero height gives an empty label.
private val Tall.heightLabel: String
    get() = when (this) {
        is Tall.CM -> if (value == 0) "" else "$value Cm"
        is Tall.FT -> if (value == 0) "" else "${value / 12}'${value % 12} Ft"
    }

@Preview
@Composable
private fun Preview_HeightContent() {
}

/**
 * Stateless: it draws whatever tall it is given and reports picks through onNext, so the caller
 * must feed the picked value back in as tall for the field label and button to update.
 */
@Composable
internal fun HeightContent(
    percent: Int,
    onSkip: () -> Unit,
    onAction: () -> Unit,
    tall: Tall,
    onNext: (Tall) -> Unit
) {
    // Starting at false with a target of true makes AnimatedVisibility play its enter animation on
    // first show, and remember keeps recompositions from replaying it.
    val state = remember {
        MutableTransitionState(false).apply {
            targetState = true
        }
    }

    // Needed to turn the 40.dp enter offset into pixels inside the slide animation below.
    val density = LocalDensity.current
    // Refusing HalfExpanded means the picker sheet only moves between Hidden and fully Expanded.
    val heightPickerState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded })
    val coroutineScope = rememberCoroutineScope()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(whiteColor)
            .navigationBarsPadding()
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Row(modifier = Modifier.height(24.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(
                painterResource(id = R.drawable.ic_back),
                null,
                modifier = Modifier.clickable { onSkip() }
            )
            Spacer(modifier = Modifier.weight(1f))
        }
        Spacer(modifier = Modifier.height(24.dp))
        // Float division maps percent to the indicator's 0..1 range, e.g. 40 gives 0.4f.
        LinearProgressIndicator(
            progress = percent / 100f,
            modifier = Modifier.fillMaxWidth(),
            color = blackColor,
            backgroundColor = grayD4Color
        )
        Spacer(modifier = Modifier.height(48.dp))
        // Enters by sliding in from 40dp to the right while fading from 0.3 to full alpha; at a
        // density of 2.75, 40.dp.roundToPx() gives 110 px. The exit uses slideOutHorizontally's
        // default offset of half the width to the left.
        AnimatedVisibility(
            state,
            enter = slideInHorizontally { with(density) { 40.dp.roundToPx() } } + fadeIn(
                initialAlpha = 0.3f
            ),
            exit = slideOutHorizontally() + fadeOut(targetAlpha = 0f)
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                val context = LocalContext.current
                Text(
                    text = context.getString(R.string.tall_title),
                    color = mainTextColor,
                    fontSize = 28.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = proximanovaFont,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(24.dp))
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    DefaultOutlineTextField(
                        value = tall.heightLabel,
                        placeholder = R.string.edit_profile_hint_height,
                        modifier = Modifier.clickable { coroutineScope.launch { heightPickerState.show() } },
                        onValueChange = {})
                }
                Spacer(modifier = Modifier.weight(1f))
                // The continue button depends on tall.isValid(), so it reacts to each new tall the
                // picker produces.
                MainActionButton(R.string.continue_label, tall.firstValue != null, onAction)
                Spacer(modifier = Modifier.height(196.dp))
            }
        }
    }
    // Picked heights leave through onNext; this screen keeps no height of its own.
    HeightPicker(tall, coroutineScope, heightPickerState, onNext)
}
