/*
 * Maps each subscription plan to its product id from Constants.
 */
package com.valbelia.stretchit.app.lobby.quize

import com.valbelia.stretchit.Constants

enum class SubscriptionVariants(val id: String) {
    Month(Constants.monthlyBundleId),
    Yearly(Constants.yearlyBundleId)
}
