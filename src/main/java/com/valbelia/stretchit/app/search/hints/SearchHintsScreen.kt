/*
 * Shows the search hint area as one vertically scrolling column, with two branches chosen by
 * whether the typed token holds any non-blank text. With text, each suggested variant becomes a
 * tappable row, and dividers sit between the rows. Without text, it shows recent searches and then
 * the popular block. Every child gets the same action callback, so every tap reaches the caller as
 * a SearchEvent.
 */
package com.valbelia.stretchit.app.search.hints

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.search.dataset.SearchEvent
import com.valbelia.stretchit.app.search.dataset.SearchScreenState
import com.valbelia.stretchit.app.search.views.LastSearchTokens
import com.valbelia.stretchit.app.search.views.MostPopular
import com.valbelia.stretchit.ui.compose.grayD4Color

@Preview
@Composable
private fun Preview_SearchHintsScreen() {
    val searchHintsScreen = SearchScreenState.HintScreen(
        searchToken = "",
        searchVariants = listOf("Legs", "Legs and Front Splits", "Lower Back"),
        lastSearchVariants = listOf("Test tag last"),
        mostPopularLessons = emptyList(),
        mostPopularPrograms = emptyList(),
        isHasAccess = true,
        isLogged = true,
    )

    SearchHintsScreen(
        screen = searchHintsScreen,
        action = remember { { _: SearchEvent -> } }
    )
}

@Composable
fun SearchHintsScreen(
    screen: SearchScreenState.HintScreen,
    action: (SearchEvent) -> Unit,
) {
    // The list is remembered keyed on itself, so it is replaced only when screen.searchVariants no
    // longer equals the previous key.
    val variants = remember(screen.searchVariants) { screen.searchVariants }
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState())
    ) {
        // isNotBlank treats a whitespace-only token as empty, so such input shows the recent and
        // popular branch instead of suggestions.
        if (screen.searchToken.isNotBlank()) {
            if (variants.isNotEmpty()) {
                variants.forEachIndexed { index, variant ->
                    SearchVariant(variant = variant, action = action)
                    // Dividers go only between rows. For example, three variants get dividers
                    // after indices 0 and 1, which makes two dividers and none under the last row.
                    if (index != variants.lastIndex) {
                        Divider(
                            modifier = Modifier.padding(horizontal = 24.dp),
                            color = grayD4Color,
                        )
                    }
                }
            }
        } else {
            if (screen.lastSearchVariants.isNotEmpty()) {
                LastSearchTokens(items = screen.lastSearchVariants, event = action)
            }
            // The gap is 40dp when recent searches are shown above it and 20dp when they are
            // absent, so the popular block never starts flush with the top.
            val bigHeight = if (screen.lastSearchVariants.isNotEmpty()) 40.dp else 20.dp
            Spacer(modifier = Modifier.height(bigHeight))
            // The popular block depends only on lessons being present: programs alone never make
            // it appear, and showAll false keeps it in its short form.
            if (screen.mostPopularLessons.isNotEmpty()) {
                MostPopular(
                    programsTitle = R.string.popular_lessons,
                    lessonsTitle = R.string.popular_lessons,
                    lessons = screen.mostPopularLessons,
                    programs = screen.mostPopularPrograms,
                    showAll = false,
                    event = action
                )
            }
            // This bottom spacer is added in the empty-token branch whether or not anything
            // popular was drawn.
            Spacer(modifier = Modifier.height(20.dp))
        }
    }
}
