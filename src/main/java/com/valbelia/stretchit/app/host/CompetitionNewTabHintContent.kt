/*
 * Compose content for the new competitions hint: it draws CompetitionNewTabHint, and a click on it
 * hides that hint and the dark background overlay behind it.
 */
package com.valbelia.stretchit.app.host

import androidx.compose.runtime.Composable
import android.view.View
import com.valbelia.stretchit.app.host.views.CompetitionNewTabHint

internal class CompetitionNewTabHintContent(
    private val activity: HostActivity
) {
    @Composable
    operator fun invoke() {
        CompetitionNewTabHint(
            onClick = {
                hideCompetitionHints(
                    activity
                )
            }
        )
    }

    companion object {
        /**
         * This is the last step of the hint chain, because it also removes the dark background
         * that the search hint leaves visible in the isForOld flow.
         */
        fun hideCompetitionHints(activity: HostActivity) {
            activity.binding.newCompetitionsHint.visibility = View.GONE
            activity.binding.darkBackground.visibility = View.GONE
        }
    }
}
