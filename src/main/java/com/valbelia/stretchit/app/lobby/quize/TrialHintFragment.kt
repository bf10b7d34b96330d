/*
 * Shows the trial explanation step of the lobby quiz and advances the quiz when the user confirms.
 * TrialHintFragment hosts the HintScreen composable in a ComposeView and hands it a callback that
 * sets QuizeStore.trialHintShowed to true before calling nextStep on the host's LobbyNavigation.
 * HintScreen lays out a scrolling block of titles, a message and three icon-and-text items built
 * by Variant, with a fixed confirm button below it. The host activity must implement
 * LobbyNavigation, since navigation is only assigned in onAttach.
 */
package com.valbelia.stretchit.app.lobby.quize

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.valbelia.stretchit.app.lobby.LobbyNavigation
import com.valbelia.stretchit.core_lib.extensions.setMargins
import com.valbelia.stretchit.utils.sendViewScreenEvent
import com.valbelia.stretchit.utils.ViewScreens
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.ui.compose.grayD4Color
import com.valbelia.stretchit.ui.compose.mainTextColor
import com.valbelia.stretchit.ui.compose.proximanovaFont
import com.valbelia.stretchit.ui.compose.whiteColor

class TrialHintFragment : Fragment() {

    /**
     * Stays unset when the host is not a LobbyNavigation, and nextStep would then throw on access.
     */
    private lateinit var navigation: LobbyNavigation

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is LobbyNavigation) {
            navigation = context
        }
    }

    private fun nextStep() {
        // Set before navigating, so the store already holds the flag by the time nextStep is
        // called.
        QuizeStore.trialHintShowed = true
        navigation.nextStep()
    }

    override fun onStart() {
        super.onStart()
        // Sent on every start, including returns from the background.
        sendViewScreenEvent(ViewScreens.QUIZE_PUSH)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = ComposeView(requireContext()).apply {
        setContent {
            HintScreen { nextStep() }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applies the status bar height as the top margin so the screen starts below it; the
        // insets are passed on unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            view.setMargins(top = insets.systemWindowInsetTop)
            insets
        }
    }
}

@Preview
@Composable
private fun Preview_HintScreen(
) {
    // Empty callback, so the button does nothing in the preview.
    HintScreen({})
}

@Composable
internal fun HintScreen(
    nextStep: () -> Unit,
) {
    // Outer column with a full-screen white background, padding for the navigation bar and 24dp on
    // each side, holding the scroll area above and the button below.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(whiteColor)
            .navigationBarsPadding()
            .padding(horizontal = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // 16dp here plus the 24dp inside the scroll area puts 40dp above the title; only the inner
        // 24dp scrolls away with the content.
        Spacer(modifier = Modifier.height(16.dp))
        // weight(1f) gives this column all the height left after the button and its spacers, so
        // long text scrolls here while the button stays on screen.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(24.dp))
            Text(
                text = LocalContext.current.getString(R.string.trial_hint_title),
                color = mainTextColor,
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = proximanovaFont,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(10.dp))
            Text(
                text = LocalContext.current.getString(R.string.trial_hint_message),
                color = mainTextColor,
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = proximanovaFont,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.weight(1f))
            Text(
                text = LocalContext.current.getString(R.string.trial_hint_title_secondary),
                color = mainTextColor,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = proximanovaFont,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(20.dp))
            // isLastVariant is false for the first two items, so each is followed by a divider;
            // only the third drops it.
            Variant(
                title = R.string.trial_hint_pick_1_title,
                icon = R.drawable.ic_unlock,
                message = R.string.trial_hint_pick_1_message,
                onClick = {},
                isLastVariant = false
            )
            Spacer(modifier = Modifier.height(20.dp))
            Variant(
                title = R.string.trial_hint_pick_2_title,
                icon = R.drawable.ic_bell_hint,
                message = R.string.trial_hint_pick_2_message,
                onClick = {},
                isLastVariant = false
            )
            Spacer(modifier = Modifier.height(20.dp))
            Variant(
                title = R.string.trial_hint_pick_3_title,
                icon = R.drawable.ic_star_hint,
                message = R.string.trial_hint_pick_3_message,
                onClick = {},
                isLastVariant = true
            )
            Spacer(modifier = Modifier.weight(1f))
        }
        // Confirm button that calls nextStep, which marks the hint as shown and moves the quiz
        // forward.
        Button(
            onClick = { nextStep() },
            modifier = Modifier
                .fillMaxWidth()
                .height(52.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = mainTextColor)
        ) {
            Text(
                LocalContext.current.getString(R.string.got_it),
                fontSize = 18.sp,
                fontWeight = FontWeight.Bold,
                color = whiteColor,
                fontFamily = proximanovaFont
            )
        }
        // Leaves a 40dp gap under the button, in addition to the navigation bar padding on the
        // outer column.
        Spacer(modifier = Modifier.height(40.dp))
    }
}

/**
 * Draws one item: an icon and bold title in a row, a centered message below, and, unless
 * isLastVariant is true, a 20dp gap and a 2dp gray divider. The whole column is clickable and
 * forwards taps to onClick.
 */
@Composable
private fun Variant(@StringRes title: Int, @DrawableRes icon: Int, @StringRes message:Int, onClick: () -> Unit, isLastVariant: Boolean) {
    Column(modifier = Modifier
        .fillMaxWidth()
        .clickable {
            onClick()
        }, horizontalAlignment = Alignment.CenterHorizontally) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // contentDescription is null, so accessibility services skip the icon and read only
            // the title text next to it.
            Icon(painter = painterResource(icon), contentDescription = null, modifier = Modifier.size(24.dp))
            Spacer(modifier = Modifier.width(8.dp))
            Text(text = LocalContext.current.getString(title), color = mainTextColor, fontSize = 18.sp, fontWeight = FontWeight.Bold, fontFamily = proximanovaFont)
        }
        Spacer(modifier = Modifier.height(10.dp))
        Text(text = LocalContext.current.getString(message), color = mainTextColor, fontSize = 16.sp, fontWeight = FontWeight.Normal, fontFamily = proximanovaFont, textAlign = TextAlign.Center)
        // Leaving out the divider after the last item means dividers appear only between items,
        // for example two dividers for three items.
        if (!isLastVariant) {
            Spacer(modifier = Modifier.height(20.dp))
            Divider(modifier = Modifier
                .height(2.dp)
                .fillMaxWidth(), color = grayD4Color)
        }
    }
}
