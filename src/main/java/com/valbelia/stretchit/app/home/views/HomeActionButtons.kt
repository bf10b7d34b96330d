/*
 * A Composable that draws the home screen's class-choice buttons from HomeContract.State. It keeps
 * no state of its own and reports taps through the event callback as HomeContract.Event values.
 */
package com.valbelia.stretchit.app.home.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.home.dataset.HomeContract
import com.valbelia.stretchit.ui.compose.ActionButton
import com.valbelia.stretchit.ui.compose.DefaultOutLineButton

@Composable
fun HomeActionButtons(state: HomeContract.State, event: (HomeContract.Event) -> Unit) {
    Column(
        Modifier.padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // When both lists are empty, help-me appears as the prominent ActionButton, with an
        // outlined button below it for choosing a class yourself. If either list has entries, only
        // an outlined help-me button is shown.
        if (state.events.isEmpty() && state.joinedPrograms.isEmpty()) {
            ActionButton(
                textId = R.string.help_me_choose_a_class,
                true,
                onClick = { event(HomeContract.Event.OpenHelpMe) }
            )
            // Keeps the two stacked buttons 10 dp apart. The else branch has a single button and
            // needs no spacer.
            Spacer(Modifier.height(10.dp))
            DefaultOutLineButton(
                textId = R.string.choose_a_class_myself,
                onClick = { event(HomeContract.Event.ChooseClass) }
            )
        } else {
            DefaultOutLineButton(
                textId = R.string.help_me_choose_a_class,
                onClick = { event(HomeContract.Event.OpenHelpMe) }
            )
        }
    }
}
