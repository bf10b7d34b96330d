/*
 * Subscription plans, each mapped to its bundle id from Constants.
 */
package com.valbelia.stretchit.app.logged_onboarding

import com.valbelia.stretchit.Constants

enum class SubscriptionVariants(val id: String) {
    Month(Constants.monthlyBundleId),
    Yearly(Constants.yearlyBundleId)
}
