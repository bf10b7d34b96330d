/*
 * Draws one row of a lazy photo list: given a row index, it reads the Media from items, shows it
 * through PhotoItem with a click handler built from event, and adds spacers around the list ends.
 */
package com.valbelia.stretchit.app.joined_challenge.views

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.valbelia.stretchit.app.joined_challenge.JoinedProgramContract
import com.valbelia.stretchit.core_lib.dataset.Media

class ProgressPhotosItemsIndexedLambda(
    private val items: List<Media>,
    private val event: (JoinedProgramContract.Event) -> Unit,
    private val state: JoinedProgramContract.State,
) {
    // Content of one progress photo row; the first and last rows get extra spacing.
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must fall within items, or this lookup throws IndexOutOfBoundsException.
        val item = items[index]
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (index == 0) {
                Spacer(modifier = Modifier.height(24.dp))
            }
            // The remember call is keyed on event, so recompositions reuse the same handler and
            // rebuild it only when a different event callback arrives.
            val onClick = remember(event) { photoClickLambda(event) }
            PhotoItem(item, onClick)
            // The last row is found from state.userProgram's media, not from items, so the two
            // lists must match in length. If userProgram or media is null, no bottom spacer is
            // drawn. With five media, only index 4 gets one.
            if (index == state.userProgram?.media?.lastIndex) {
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}
