/*
 * Billing channel; SubscriptionInfo treats itunes and google as store subscriptions.
 */
package com.valbelia.stretchit.core_lib.dataset

enum class SubscriptionType {
    itunes,
    google,
    site
}
