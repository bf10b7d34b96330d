/*
 * Returns the receiving user itself, with no copy or change.
 */
package com.valbelia.stretchit.app.host

import com.valbelia.stretchit.core_lib.dataset.User

suspend fun User.transformUser(appVersionCode: Int): User {
    return this
}
