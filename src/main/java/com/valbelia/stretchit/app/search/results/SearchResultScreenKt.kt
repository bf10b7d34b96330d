/*
 * Renders search results as a vertically scrolling MostPopular section fed with the state's
 * lessons and programs, and layers a centred "no results" text on top when both lists are null or
 * empty. The Box stacks its children, so the message draws over the empty scroll column instead of
 * replacing it. Events from MostPopular go straight to the caller's action callback.
 */
package com.valbelia.stretchit.app.search.results

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.search.dataset.SearchEvent
import com.valbelia.stretchit.app.search.dataset.SearchScreenState
import com.valbelia.stretchit.app.search.views.MostPopular
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.ui.compose.DefaultRegularText
import com.valbelia.stretchit.ui.compose.grey81Color

/**
 * Sample state with nine stub lessons and three stub challenges; the trailing lambda ignores every
 * event.
 */
@Composable
private fun Preview_SearchResultScreen_Lessons() {
    Column {
        SearchResultScreen(
            SearchScreenState.ResultScreen(
                true,
                lessons = listOf(
                    Lesson.getStub(),
                    Lesson.getStub(),
                    Lesson.getStub(),
                    Lesson.getStub(),
                    Lesson.getStub(),
                    Lesson.getStub(),
                    Lesson.getStub(),
                    Lesson.getStub(),
                    Lesson.getStub(),
                ),
                programs = listOf(
                    Challenge.stub(),
                    Challenge.stub(),
                    Challenge.stub(),
                )
            )
        ){

        }
    }
}

@Composable
fun SearchResultScreen(
    state: SearchScreenState.ResultScreen,
    action: (SearchEvent) -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(Modifier.verticalScroll(rememberScrollState())) {
            // Null lists are turned into empty lists, so MostPopular always gets non-null data,
            // and the expression 0 == 0 always passes true as the fifth argument.
            MostPopular(
                R.string.lessons,
                R.string.programs_all,
                state.lessons ?: listOf(),
                state.programs ?: listOf(),
                0 == 0,
                action
            )
        }
        // No results
        val programs = state.programs
        val lessons = state.lessons
        // The message shows only when both lists have no items. For example, it shows for empty
        // lessons with null programs, but not when either list holds one entry.
        if (programs.isNullOrEmpty() && lessons.isNullOrEmpty()) {
            DefaultRegularText(
                text = stringResource(R.string.no_results_found),
                modifier = Modifier.align(Alignment.Center),
                color = grey81Color,
                fontSize = 16.sp,
                lineHeight = 30.sp
            )
        }
    }
}
