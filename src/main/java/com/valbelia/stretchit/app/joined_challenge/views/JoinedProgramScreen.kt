/*
 * Renders the joined-program screen from a state object and sends user actions back through the
 * event callback. When the state holds a user program, the header stays fixed below the status
 * bar. The circulars, events and progress-photo sections and an add-photo button scroll beneath
 * it, and each section receives the same state and callback. The loader is drawn last in the box,
 * so it sits on top of that content.
 */
package com.valbelia.stretchit.app.joined_challenge.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.joined_challenge.JoinedProgramContract
import com.valbelia.stretchit.ui.compose.DefaultOutLineButton
import com.valbelia.stretchit.ui.compose.LoaderView

@Composable
fun JoinedProgramScreen(
    state: JoinedProgramContract.State,
    event: (JoinedProgramContract.Event) -> Unit,
) {
    Box(Modifier.fillMaxSize()) {
        if (state.userProgram != null) {
            Column(
                modifier = Modifier.statusBarsPadding(),
            ) {
                ProgramHeader(state, event)
                Column(
                    Modifier.verticalScroll(rememberScrollState()),
                ) {
                    Circulars(state, event)
                    Events(state, event)
                    ProgressPhotos(state, event)
                    Spacer(Modifier.height(15.dp))
                    // The click lambda is wrapped in remember so the button gets the same instance
                    // on every recomposition instead of a new one each time.
                    DefaultOutLineButton(
                        R.string.Add_Photo_,
                        Modifier.padding(start = 24.dp, end = 24.dp, bottom = 40.dp),
                        remember { { event(JoinedProgramContract.Event.AddPhoto) } },
                    )
                }
            }
        }
        // The loader also shows when isLoading is false but userProgram is null, so the screen is
        // never left blank while no program is present.
        LoaderView(state.isLoading || state.userProgram == null)
    }
}

@Preview
@Composable
private fun Preview_JoinedProgramScreen() {
    // The preview uses stub state and a no-op callback, so nothing reacts to clicks.
    JoinedProgramScreen(state = JoinedProgramContract.State.getStub(), remember<(JoinedProgramContract.Event) -> Unit> { {} })
}
