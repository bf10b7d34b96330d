/*
 * Renders one program row of a lazy list, flagging it as selected when its index equals the value
 * held in the selected-index state. The first and last rows are padded by 24 dp like lesson rows.
 * Each row receives the whole list plus its index.
 */
package com.valbelia.stretchit.app.search.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.valbelia.stretchit.app.search.dataset.SearchEvent
import com.valbelia.stretchit.app.search.results.ProgramItem
import com.valbelia.stretchit.core_lib.dataset.Challenge

@Composable
internal fun LazyItemScope.MostPopularProgramItem(
    programs: List<Challenge>,
    index: Int,
    selectedProgramIndex: MutableIntState,
    event: (SearchEvent) -> Unit,
) {
    val item = programs[index]

    Column(modifier = Modifier) {
        if (index == 0) {
            Spacer(Modifier.height(24.dp))
        }
        // Reading intValue during composition subscribes the row to the state, so it recomposes
        // when the selection moves; with a selection of 2, only row 2 passes true.
        ProgramItem(
            item,
            selectedProgramIndex.intValue == index,
            event
        )
        if (index == programs.lastIndex) {
            Spacer(Modifier.height(24.dp))
        }
    }
}
