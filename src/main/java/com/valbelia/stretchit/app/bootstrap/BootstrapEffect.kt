/*
 * One-shot outcomes the bootstrap view model sends to BootstrapActivity, each carrying the data
 * its navigation branch needs.
 */
package com.valbelia.stretchit.app.bootstrap

import com.valbelia.stretchit.core_lib.dataset.User

sealed class BootstrapEffect {
    class ShowError(val error: Throwable) : BootstrapEffect()
    data object NoInternet : BootstrapEffect()
    class NextUserLogged(val user: User, val url: String?) : BootstrapEffect()
    class GoToWelcome(val url: String?) : BootstrapEffect()
    class OpenLinkAndCloseApp(val url: String) : BootstrapEffect()
}
