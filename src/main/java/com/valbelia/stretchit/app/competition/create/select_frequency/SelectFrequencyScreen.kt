/*
 * Shows a screen of frequency choices, where each count from the wrapper's range becomes one
 * IntVariantView wired to the same selection callback, with a back button pinned to the top-left
 * corner. The public wrapper logs the screen view and then passes the fixed range 1..7 to the
 * private screen. Because the screen is private to this file and that call supplies counts, the
 * six-value default is not used here.
 */
package com.valbelia.stretchit.app.competition.create.select_frequency

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.lobby.quize.ui.IntVariantView
import com.valbelia.stretchit.ui.compose.BackButton
import com.valbelia.stretchit.ui.compose.DefaultBoldText
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.sendViewScreenEvent

@Composable
fun PickFrequencyScreenWrapper(
    back: () -> Unit,
    saveFrequency: (Int) -> Unit,
) {
    // Records the view under the CREATE_COMPETITION_CLASSES tag before the screen is laid out.
    sendViewScreenEvent(ViewScreens.CREATE_COMPETITION_CLASSES)
    // toSet keeps the range's order, so the options appear as 1, 2, … 7 from top to bottom.
    PickFrequencyScreen(counts = (1..7).toSet(), back = back, selectCounts = saveFrequency)
}

@Composable
private fun PickFrequencyScreen(
    counts: Set<Int> = setOf(1, 2, 3, 4, 5, 6),
    back: () -> Unit = {},
    selectCounts: (Int) -> Unit = {},
) {
    // The Box lets BackButton overlay the column, and the bar paddings keep both clear of the
    // system bars.
    Box(modifier = Modifier
        .fillMaxSize()
        .statusBarsPadding()
        .navigationBarsPadding()) {
        Column(
            modifier = Modifier
                .padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(modifier = Modifier.height(100.dp))
            DefaultBoldText(
                text = stringResource(id = R.string.competition_create_frequency_title),
                fontSize = 24.sp,
                lineHeight = 24.sp
            )

            Spacer(modifier = Modifier.height(10.dp))

            // Only this inner column scrolls, so the title above it stays in place however many
            // counts there are.
            Column(modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(rememberScrollState())) {
                // Each option gets a 10dp gap above it, and the one after the loop closes the
                // list, so seven counts give eight gaps.
                counts.forEach { count ->
                    Spacer(modifier = Modifier.height(10.dp))
                    IntVariantView(count.toString(), selectCounts)
                }
                Spacer(modifier = Modifier.height(10.dp))
            }
        }
        // Because it is drawn after the Column, the back button sits on top of it in the Box.
        BackButton(
            Modifier.align(Alignment.TopStart),
            back
        )
    }
}
