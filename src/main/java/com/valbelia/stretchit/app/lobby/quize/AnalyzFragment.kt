package com.valbelia.stretchit.app.lobby.quize

import android.animation.ValueAnimator
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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

class AnalyzFragment : Fragment() {

    private lateinit var navigation: LobbyNavigation

    override fun onStart() {
        super.onStart()
        // A new offset in -10..9 is drawn on every start. AnalyzState.percentValue reads it.
        randomK = Random.nextInt(-10, 10)
        sendViewScreenEvent(ViewScreens.QUIZE_ANALYZ)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The flag is cleared on each view creation, and only nextStep sets it back to true.
        QuizeStore.analyzAnimationShowed = false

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
        // The host must implement LobbyNavigation. Otherwise navigation stays uninitialized and
        // nextStep/backStep throw.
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
                val analyzState = remember {
                    mutableStateOf(AnalyzState.None)
                }

                // The animator counts from 0 to 100 over 5 seconds.
                val loaderAnim = ValueAnimator.ofInt(0, 100).apply {
                    duration = 5000L
                }

                // Picks the closest state whose percent has already been reached
                val loaderAnimListener = remember(analyzState) {
                    {va: ValueAnimator ->
                        val currentValue = va.animatedValue as Int

                        // At value 50, None, Step1 and Step2 pass the filter and Step2 (41) is
                        // nearest. None (0) always passes, so first() never finds an empty list.
                        analyzState.value = AnalyzState.values().filter {
                            return@filter it.percent <= currentValue
                        }.sortedBy {
                            return@sortedBy abs(it.percent - currentValue)
                        }.first()
                    }
                }

                loaderAnim.addUpdateListener {
                    loaderAnimListener(it)
                }

                loaderAnim.start()

                ContentMainScreen (content = {
                    AnalyzContent(analyzState.value, onFinishAnimation = this::nextStep)
                }, onBack = {
                    backStep()
                })
            }
        }

    }

    fun nextStep(){
        QuizeStore.analyzAnimationShowed = true
        navigation.nextStep()
    }

    fun backStep() {
        QuizeStore.analyzAnimationShowed = false
        navigation.previousStep()
    }

    companion object {
        /**
         * This value is shared across instances and read by AnalyzState.
         */
        var randomK: Int = 0
    }
}
