/*
 * Compose content for the search hint. It draws SearchNewPlaceHint with a flag from
 * dataServicing.isContainsOldVersions("4.30.2"), and its action hides the hint.
 */
package com.valbelia.stretchit.app.host

import androidx.compose.runtime.Composable
import android.view.View
import com.valbelia.stretchit.app.home.views.SearchNewPlaceHint

internal class SearchNewPlaceHintContent(
    private val activity: HostActivity
) {
    @Composable
    operator fun invoke() {
        val isOldVersion = activity.viewModel.dataServicing.isContainsOldVersions("4.30.2")
        SearchNewPlaceHint(
            isOldVersion,
            action = {
                hideSearchHints(
                    activity
                )
            }
        )
    }

    companion object {
        /**
         * If isForOld was set by ShowNewSearchAndCompetitionsForOldSearch, hiding this hint
         * reveals the competitions hint and keeps the dark background. Otherwise the background is
         * removed here.
         */
        fun hideSearchHints(activity: HostActivity) {
            activity.binding.searchHint.visibility = View.GONE
            if (activity.viewModel.isForOld) {
                activity.binding.newCompetitionsHint.visibility = View.VISIBLE
            } else {
                activity.binding.darkBackground.visibility = View.GONE
            }
        }
    }
}
