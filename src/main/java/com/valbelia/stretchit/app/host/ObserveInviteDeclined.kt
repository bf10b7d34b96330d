package com.valbelia.stretchit.app.host

import com.valbelia.stretchit.app.StretchitApplication

internal suspend fun HostActivity.observeInviteDeclined() {
    StretchitApplication.containInviteDeclined
        .collect { isNeedShow ->
            binding.bottomNavigationView.a().apply {
                E.a_3.T = isNeedShow
                E.b.T = isNeedShow
                // Reads E.b.T after it is assigned, so this passes the collected isNeedShow.
                setVisible(E.b.T, false)
            }
        }
}
