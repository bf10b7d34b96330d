/*
 * Exposes DataServicing's access token, read again on each property access.
 */
package com.valbelia.stretchit.app

import com.valbelia.stretchit.services.utils.DataServicing

class DeepLinkHandlerViewModel(val dataServicing: DataServicing) {

    val apiKey get() = dataServicing.getAccessToken()
}
