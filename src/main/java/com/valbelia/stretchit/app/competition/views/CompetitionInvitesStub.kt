/*
 * Shows a full-width button with a grey drop shadow and passes taps to the caller's callback. The
 * public function adds only the outer spacing. The private container holds the button, its shadow
 * and its zero content padding. The preview passes a no-op click handler.
 */
package com.valbelia.stretchit.app.competition.views

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valbelia.stretchit.app.home.views.drawColoredShadow
import com.valbelia.stretchit.ui.compose.DefaultTextButton

@Composable
fun CompetitionInvitesStub(
    onClick: () -> Unit,
) {
    // The padding sits on the Box outside the button, so the 24dp side gaps and 15dp vertical gaps
    // do not respond to taps.
    Box(
        Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 15.dp)
    ) {
        InviteContainer(onClick = onClick)
    }
}

@Composable
private fun InviteContainer(
    onClick: () -> Unit,
) {
    // The shadow falls 5dp straight down at 40% alpha. The zero content padding lets the content
    // reach the button's edges.
    DefaultTextButton(
        onClick = onClick,
        modifier = Modifier.drawColoredShadow(
            color = Color(0xFFBDC1CC),
            alpha = 0.4f,
            offsetY = 5.dp,
            offsetX = 0.dp,
        ),
        contentPadding = PaddingValues(0.dp),
        content = ComposableSingletonsCompetitionInvitesStubKt.`lambda-1`
    )
}

@Composable
@Preview
private fun Preview_CompetitionInvitesStub() {
    CompetitionInvitesStub(
        onClick = {},
    )
}
