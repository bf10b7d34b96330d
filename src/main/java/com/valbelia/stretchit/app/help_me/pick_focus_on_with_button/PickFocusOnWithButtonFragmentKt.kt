/*
 * Renders a screen where the user picks one or more focus options from a list and then moves on.
 * HelpMeChooseFocusButtonScreen draws a header row with a back arrow and a tappable subtitle, then
 * an animated block with a title, body text, a scrolling list of options and a Next button. Each
 * option is drawn by VariantView, which reports taps through the variant's own onSelectAction. The
 * screen keeps no selection state of its own, so the caller must pass back an updated selected set
 * of label ids before highlights and the Next button can change.
 */
package com.valbelia.stretchit.app.help_me.pick_focus_on_with_button

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.lobby.quize.ui.LabelVariant
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.GrayD4Color
import com.valbelia.stretchit.ui.compose.Grey81Color
import com.valbelia.stretchit.ui.compose.MainTextColor
import com.valbelia.stretchit.ui.compose.WhiteColor
import com.valbelia.stretchit.ui.compose.safelyStringResource

@Composable
fun HelpMeChooseFocusButtonScreen(
    items: List<LabelVariant>,
    selected: Set<Int>,
    next: () -> Unit,
    onFirstClick: () -> Unit,
    onSecondClick: () -> Unit,
) {

    // Starts hidden and immediately targets visible so the content animates in on first composition
    val visibleState = remember { MutableTransitionState(false).apply { targetState = true } }
    // Density is read here so the enter animation's offset lambda can turn 40.dp into pixels.
    val density = LocalDensity.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(WhiteColor)
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        // The whole row is shifted 24.dp left and the subtitle is shifted 24.dp right again, so
        // only the back button moves outward past the column's 16.dp side padding.
        Row(
            modifier = Modifier
                .height(24.dp)
                .offset(x = -24.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The back arrow delegates to onSecondClick.
            IconButton(onClick = onSecondClick) {
                Icon(
                    imageVector = Icons.Filled.ArrowBack,
                    contentDescription = null
                )
            }
            // The weighted spacer takes the leftover width of the row, which places the subtitle
            // at the far end.
            Spacer(modifier = Modifier.weight(1f))
            // Only the subtitle text is clickable, and it calls onFirstClick.
            DefaultRegularText(
                text = safelyStringResource(R.string.focus_sub_title),
                modifier = Modifier
                    .clickable(onClick = onFirstClick)
                    .offset(x = 24.dp),
                color = Grey81Color,
                fontSize = 14.sp
            )
        }
        Spacer(modifier = Modifier.height(24.dp))

        // Because visibleState starts false with target true, this enter animation plays once when
        // the screen first appears: the content slides in from 40.dp to the right while fading in.
        AnimatedVisibility(
            visibleState = visibleState,
            enter = slideInHorizontally(
                initialOffsetX = {
                    with(density) { 40.dp.roundToPx() }
                }
            ) + fadeIn(),
            exit = slideOutHorizontally() + fadeOut()
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {

                //title
                DefaultBoldText(
                    text = safelyStringResource(
                        R.string.focus_title
                    ),
                    fontSize = 24.sp,
                    textAlign = TextAlign.Center
                )
                Spacer(modifier = Modifier.height(10.dp))
                DefaultRegularText(
                    text = stringResource(
                        id = R.string.dynamic_body_text
                    ),
                    color = Color(0xFF8C8C8C),
                    fontSize = 16.sp,
                    letterSpacing = 0.32.sp,
                    lineHeight = 22.4.sp
                )
                Spacer(modifier = Modifier.height(20.dp))
                LazyColumn(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Each row is highlighted when its label id is in selected. For example, with
                    // selected = {A}, only the item whose label is A gets the dark border and bold
                    // text. A 10.dp spacer follows every item, including the last.
                    items(items.size) { index ->
                        VariantView(
                            variant = items[index],
                            selected = selected.contains(items[index].label)
                        )
                        Spacer(modifier = Modifier.height(10.dp))
                    }
                }
                Spacer(modifier = Modifier.weight(1f))

                // Next is enabled only while at least one label id is selected, so with an empty
                // set it stays disabled.
                ActionButton(
                    label = R.string.next,
                    enabled = selected.isNotEmpty(),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 60.dp),
                    onClick = next
                )

            }
        }

    }
}

/**
 * Draws one option as a full-width box with a thin rounded border and a height of at least 68.dp.
 * Selection changes only the border colour and the font weight.
 */
@Composable
fun VariantView(
    variant: LabelVariant,
    selected: Boolean
) {
    Box(
        modifier = Modifier
            .clickable {
                // Passes the label id back to the variant's own handler. The handler decides how
                // the selection changes, and the result returns here as the selected flag on a
                // later composition.
                variant.onSelectAction(variant.label)
            }
            .border(
                1.dp,
                if (selected) MainTextColor else GrayD4Color,
                RoundedCornerShape(2.dp)
            )
            .heightIn(min = 68.dp)
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The label is used directly as a string resource id, so it must point at a real string
        // resource.
        DefaultRegularText(
            text = stringResource(variant.label),
            modifier = Modifier.padding(20.dp),
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )
    }
}
