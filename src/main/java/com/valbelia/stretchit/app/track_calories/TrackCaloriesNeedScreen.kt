/*
 * Shows a full-screen yes/no question about calorie needs, with a close icon at the top right and
 * the answer options centred below. The caller passes two callbacks: `close` goes straight to the
 * icon button, and `track` is called with true from the yes option's lambda or with false from the
 * no option's lambda. Each option is a `LabelVariant` pairing a string resource with its lambda.
 * `VariantView` renders them one per row inside a lazy list.
 */
package com.valbelia.stretchit.app.track_calories

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.lobby.quize.ui.LabelVariant
import com.valbelia.stretchit.app.lobby.quize.ui.VariantView
import com.valbelia.stretchit.ui.compose.DefaultBoldText

/**
 * Both callbacks are no-ops, so the preview renders the layout without any navigation or tracking
 * effect.
 */
@Preview
@Composable
private fun Preview_TrackCaloriesFormScreen() {
    TrackCaloriesFormScreen(
        close = {},
        track = {}
    )
}

@Composable
fun TrackCaloriesFormScreen(
    close: () -> Unit,
    track: (Boolean) -> Unit,
) {

    // The list order sets the display order, so yes is above no. Each lambda fixes the Boolean
    // that `track` receives.
    val radios = listOf(
        LabelVariant(R.string.yes) { track(true) },
        LabelVariant(R.string.no) { track(false) },
    )

    Column(
        modifier = Modifier
            .fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(16.dp))
        Row(
            modifier = Modifier.height(24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A weight of 1 takes up all the free width in the row, which pushes the close button
            // against the right side. The 8dp spacer after it keeps the button off the edge.
            Spacer(modifier = Modifier.weight(1f))
            IconButton(onClick = close) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
            Spacer(modifier = Modifier.width(8.dp))
        }

        Spacer(modifier = Modifier.height(24.dp))

        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            DefaultBoldText(
                text = stringResource(R.string.c_do_you_need_calories),
                fontSize = 24.sp,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(20.dp))
            // The navigation bar inset keeps the last option from sitting under the system
            // navigation bar.
            LazyColumn(modifier = Modifier.navigationBarsPadding()) {
                // The list is indexed by position, so with two entries this gives two rows. Each
                // row is followed by a 16dp gap, including the last one.
                items(radios.size) {
                    VariantView(item = radios[it])
                    Spacer(modifier = Modifier.height(16.dp))
                }
            }
        }
    }
}
