/*
 * Holds paywall launch options: the web flag, a request code defaulting to -1, and an optional
 * product id.
 */
package com.valbelia.stretchit.app.subscribe

data class SubscribeInput(
    val isWebNeed: Boolean,
    val requestCode: Int = -1,
    val productId: String? = null
)
