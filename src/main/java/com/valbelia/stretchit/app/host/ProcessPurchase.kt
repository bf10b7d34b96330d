/*
 * Invokes postFunc once and returns Unit when it finishes.
 */
package com.valbelia.stretchit.app.host

import com.valbelia.stretchit.core_lib.dataset.User

suspend fun User.processPurchase(postFunc: () -> Unit) {
    return postFunc()
}
