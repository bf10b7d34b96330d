/*
 * Shows the tabs hint overlay in Compose and turns its clicks into navigation. On each composition
 * the hint is positioned from the navigation view's x and the bottom bar's measured width. It is
 * shown only while HostActivity.isNeedShowAfterAccept is false. A tab click maps its index through
 * getTabsOrder to a deep link. A close click goes Home, closes the hint, then may reveal the
 * search hint or the help-me popup depending on two locally stored flags.
 */
package com.valbelia.stretchit.app.host

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import com.valbelia.stretchit.app.host.views.TabsHint
import com.valbelia.stretchit.app.host.views.getTabsOrder
import com.valbelia.stretchit.app.host.views.tabs_hint.TabsHintItem
import com.valbelia.stretchit.app.host.views.tabs_hint.TabsOffset
import com.valbelia.stretchit.utils.DeepLink

class HostActivitySetupAfterCreateLambda(val navigationView: View, private val activity: HostActivity) {

    @Composable
    operator fun invoke() {
        // Recomputed on every recomposition, and measuredWidth stays 0 until the bottom bar has
        // been measured.
        val offset = TabsOffset(navigationView.x, activity.binding.bottomNavigationView.measuredWidth.toFloat())
        val isVisible = !HostActivity.isNeedShowAfterAccept.collectAsState().value
        val model = activity.viewModel
        // Keyed on the view model, so the same callback instance is passed across recompositions
        // until the view model changes.
        val onCloseHint = remember(model) { model::closeTabsHint }
        val onTabClick: (Int) -> Unit = remember(activity) { { index -> onTabsHintTabClicked(activity, index) } }
        val onClose: (Boolean) -> Unit = remember(activity) {
            { isNeedShowAfterAccept -> onTabsHintCloseClicked(activity, isNeedShowAfterAccept) }
        }
        TabsHint(
            offset,
            isVisible,
            onTabClick,
            onCloseHint,
            onClose
        )
    }

    companion object {
        private fun onTabsHintTabClicked(activity: HostActivity, index: Int) {
            // The order is chosen from the flag's value at click time, not at composition, so the
            // index must fit that order or the list lookup throws.
            when (getTabsOrder(!HostActivity.isNeedShowAfterAccept.value)[index]) {
                TabsHintItem.Home -> activity.handleDeepLinking(DeepLink.Home())
                TabsHintItem.Classes -> activity.handleDeepLinking(DeepLink.Packages())
                TabsHintItem.Programs -> activity.handleDeepLinking(DeepLink.Challenges())
                TabsHintItem.Activity -> activity.handleDeepLinking(DeepLink.Activity())
                TabsHintItem.Competition -> activity.handleDeepLinking(DeepLink.Competitions())
            }
        }

        private fun onTabsHintCloseClicked(activity: HostActivity, isNeedShowAfterAccept: Boolean) {
            activity.handleDeepLinking(DeepLink.Home())
            activity.viewModel.closeTabsHint()
            val viewedSMpopup = activity.viewModel.dataServicing.isScreenLocalShowed("search_fix")
            val viewedHMpopup = activity.viewModel.dataServicing.isScreenLocalShowed("help_me_feature_popup1")
            // Once the help-me popup was seen, show the search hint a single time; otherwise show the help-me popup.
            if (!viewedSMpopup && viewedHMpopup) {
                activity.viewModel.isForOld = false
                activity.binding.darkBackground.visibility = View.VISIBLE
                activity.binding.searchHint.visibility = View.VISIBLE
                // Recording search_fix as shown makes later closes skip this branch.
                activity.viewModel.dataServicing.showLocalScreen("search_fix")
            } else if (!viewedHMpopup) {
                // Runs whenever help_me_feature_popup1 is unseen, whatever search_fix holds; if
                // both are seen, nothing more is shown.
                activity.homeFragment.viewModel.showNewHelpMePopup()
            }
        }
    }
}
