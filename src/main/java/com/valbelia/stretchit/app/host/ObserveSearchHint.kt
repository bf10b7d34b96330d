/*
 * Each isNeedShowSearch emission shows the search hint over a dark background, but only while its
 * local-screen flag is unset.
 */
package com.valbelia.stretchit.app.host

import android.view.View
import com.valbelia.stretchit.core_lib.extensions.log
import kotlinx.coroutines.CoroutineScope

internal suspend fun HostActivity.observeSearchHint(scope: CoroutineScope) {
    HostActivity
        .isNeedShowSearch
        .collect {
            scope.log("isNeedShowSearch collect")

            // The screen is marked as shown right after display, so later emissions never show the
            // hint again.
            if(!viewModel.dataServicing.isScreenLocalShowed("TABS_SEARCH_COMPETITION_TAB")) {
                binding.darkBackground.visibility = View.VISIBLE
                binding.searchHint.visibility = View.VISIBLE
                viewModel.dataServicing.showLocalScreen("TABS_SEARCH_COMPETITION_TAB")
            }
        }
}
