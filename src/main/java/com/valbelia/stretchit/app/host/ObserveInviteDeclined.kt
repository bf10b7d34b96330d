package com.valbelia.stretchit.app.host

import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.StretchitApplication

internal suspend fun HostActivity.observeInviteDeclined() {
    StretchitApplication.getContainInviteDeclined()
        .collect { isNeedShow ->
            binding.bottomNavigationView.getOrCreateBadge(R.id.tabCompetitions).apply {
                // Sets the badge state's visibility and redraws, so this shows the collected
                // isNeedShow.
                setVisible(isNeedShow)
            }
        }
}
