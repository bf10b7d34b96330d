/*
 * Runs a quiz step that stages an analysis. A ValueAnimator counts from 0 to 100 over five
 * seconds, and each tick moves an AnalyzState held in Compose state to the highest step whose
 * percent has been reached. AnalyzContent redraws a progress ring and four captions from that
 * state, and its button gets a true flag only at Finally. Leaving forward or back goes through the
 * host's LobbyNavigation and records in QuizeStore whether the animation was shown. The
 * companion's randomK shifts the percent each step displays.
 */
package com.valbelia.stretchit.app.lobby.quize

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.valbelia.stretchit.app.lobby.LobbyNavigation
import com.valbelia.stretchit.core_lib.extensions.setMargins
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendViewScreenEvent
import kotlin.math.abs
import kotlin.random.Random
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.app.lobby.quize.ui.MainActionButton
import com.valbelia.stretchit.ui.compose.BlackColor
import com.valbelia.stretchit.ui.compose.GrayD4Color
import com.valbelia.stretchit.ui.compose.MainTextColor
import com.valbelia.stretchit.ui.compose.WhiteColor
import com.valbelia.stretchit.ui.compose.ProximanovaFont
import com.valbelia.stretchit.R

class AnalyzFragment : Fragment() {

    private lateinit var navigation: LobbyNavigation

    override fun onStart() {
        super.onStart()
        // Drawn from -10 to 9 each time the fragment starts; AnalyzState.percentValue adds it, so
        // the shown percents vary a little between visits.
        randomK = Random.nextInt(-10, 10)
        sendViewScreenEvent(ViewScreens.QUIZE_ANALYZ)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset whenever the view is created, so the flag reads true only after nextStep has left
        // the screen forward.
        QuizeStore.analyzAnimationShowed = false

        // Pushes the view below the status bar by its top inset and returns the insets unconsumed,
        // so other listeners still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            view.apply {
                val topInset = insets.systemWindowInsetTop
                setMargins(top = topInset)
            }
            insets
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement LobbyNavigation; otherwise navigation stays unset and
        // nextStep or backStep would throw on first use.
        if (context is LobbyNavigation) {
            navigation = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).also {
            it.setContent {
                // Remembered across recompositions so the animator's updates and the UI read the
                // same state holder.
                val analyzState = remember {
                    mutableStateOf(AnalyzState.None)
                }

                val loaderAnim = remember {
                    ValueAnimator.ofInt(0, 100).apply {
                        duration = 5000L
                    }
                }

                // Picks the closest state whose percent has already been reached
                val loaderAnimListener = remember(analyzState) {
                    {va: ValueAnimator ->
                        val currentValue = va.animatedValue as Int

                        // The filter keeps every state at or below the tick, and None's 0 keeps
                        // the list non-empty. Sorting by distance then puts the largest reached
                        // state first. At 50 this leaves None, Step1 and Step2 at distances 50, 32
                        // and 9, so Step2 wins.
                        analyzState.value = AnalyzState.values().filter {
                            return@filter it.percent <= currentValue
                        }.sortedBy {
                            return@sortedBy abs(it.percent - currentValue)
                        }.first()
                    }
                }

                // Keyed on the remembered animator, so the listener is added and the run started
                // once per composition rather than on every recomposition. onDispose removes
                // listeners and cancels, so no ticks write state after the view leaves
                // composition.
                DisposableEffect(loaderAnim) {
                    loaderAnim.addUpdateListener {
                        loaderAnimListener(it)
                    }

                    loaderAnim.start()

                    onDispose {
                        loaderAnim.removeAllUpdateListeners()
                        loaderAnim.cancel()
                    }
                }

                ContentMainScreen (content = {
                    AnalyzContent(analyzState.value, action = this::nextStep)
                }, back = {
                    backStep()
                })
            }
        }

    }

    /**
     * Sets the flag before handing control to the host's next step.
     */
    fun nextStep(){
        QuizeStore.analyzAnimationShowed = true
        navigation.nextStep()
    }

    /**
     * Clears the flag so going back counts as the animation not shown, then asks the host for the
     * previous step.
     */
    fun backStep() {
        QuizeStore.analyzAnimationShowed = false
        navigation.previousStep()
    }

    companion object {
        /**
         * Shared by every instance and read directly by AnalyzState, so it holds the value from
         * the most recent onStart.
         */
        var randomK: Int = 0
    }
}

@Composable
private fun ContentMainScreen(
    content: @Composable () -> Unit,
    back: () -> Unit
) {
    // Fills the screen with a back arrow row on top and the given content below; the arrow calls
    // back, which the fragment wires to backStep.
    Column(
        Modifier
            .fillMaxSize()
            .background(WhiteColor)
            .navigationBarsPadding()
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(16.dp))
        Row(
            Modifier
                .height(24.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Icon(
                painterResource(R.drawable.ic_back),
                null,
                Modifier
                    .clickable { back() },
            )
            Spacer(Modifier.weight(1f))
        }
        content()
    }
}

@Composable
fun AnalyzContent(
    state: AnalyzState,
    action: () -> Unit,
) {
    // Target fraction for the ring. animateFloatAsState eases the ring toward it each time the
    // state changes, while the caption below shows the target at once.
    val percent = state.percentValue
    val progress by animateFloatAsState(
        targetValue = percent,
        animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec,
    )
    Column(
        Modifier
            .background(WhiteColor)
            .fillMaxHeight()
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            Modifier
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(60.dp))
            Box(contentAlignment = Alignment.TopStart) {
                CircularProgressIndicator(
                    modifier = Modifier.size(214.dp),
                    progress = progress,
                    strokeWidth = 10.dp,
                    color = MainTextColor,
                )
                Text(
                    text = "${(percent * 100).toInt()}%",
                    Modifier.align(Alignment.Center),
                    color = BlackColor,
                    fontFamily = ProximanovaFont,
                    fontWeight = FontWeight.Bold,
                    fontSize = 48.sp,
                )
            }
            Spacer(Modifier.height(48.dp))
            // Steps not yet reached by the current state are grayed out
            Text(
                "Determining your level",
                color = if (listOf(
                        AnalyzState.None,
                    ).contains(state)
                ) GrayD4Color else MainTextColor,
                fontSize = 18.sp,
                fontFamily = ProximanovaFont,
                fontWeight = FontWeight.Normal
            )
            Spacer(Modifier.height(24.dp))
            // Lit from Step3 on. With the first caption lit from Step1 and the third from Step4,
            // the captions light up one by one as the state advances.
            Text(
                "Analyzing your goals",
                color = if (listOf(
                        AnalyzState.None,
                        AnalyzState.Step1,
                        AnalyzState.Step2,
                    ).contains(state)
                ) GrayD4Color else MainTextColor,
                fontSize = 18.sp,
                fontFamily = ProximanovaFont,
                fontWeight = FontWeight.Normal
            )
            Spacer(Modifier.height(24.dp))
            Text(
                "Adapting the program to your lifestyle",
                color = if (listOf(
                        AnalyzState.None,
                        AnalyzState.Step1,
                        AnalyzState.Step2,
                        AnalyzState.Step3,
                    ).contains(state)
                ) GrayD4Color else MainTextColor,
                fontSize = 18.sp,
                fontFamily = ProximanovaFont,
                fontWeight = FontWeight.Normal
            )
            Spacer(Modifier.height(24.dp))
            // Listed by inclusion rather than exclusion, so this caption is lit only at Finally.
            Text(
                "Your program is ready!",
                color = if (listOf(
                        AnalyzState.Finally,
                    ).contains(state)
                ) MainTextColor else GrayD4Color,
                fontSize = 18.sp,
                fontFamily = ProximanovaFont,
                fontWeight = FontWeight.Normal
            )
            Spacer(Modifier.height(24.dp))
        }
        Spacer(Modifier.weight(1f))
        // The second argument is true only at Finally, the state reached when the animator hits
        // 100.
        MainActionButton(
            R.string.get_my_program,
            state == AnalyzState.Finally,
            action,
        )
        // 14.dp * 14 gives a 196dp bottom gap below the button.
        Spacer(Modifier.height(14.dp * 14))
    }
}

@Preview
@Composable
fun AnalyzContent() {
    // The preview fixes the state at Step2 with a no-op action; the shown percent still includes
    // the current randomK.
    AnalyzContent(
        AnalyzState.Step2,
        {},
    )
}
