/*
 * Every isNeedShowTabHint emission triggers the view model's post-invite tabs check.
 */
package com.valbelia.stretchit.app.host

internal suspend fun HostActivity.observeTabsHint() {
    HostActivity
        .isNeedShowTabHint
        .collect {
            viewModel.showTabsIfNeedAfterInvite()
        }
}
