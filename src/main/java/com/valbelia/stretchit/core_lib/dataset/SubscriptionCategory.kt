/*
 * Subscription writes these constants to parcels by name, so renaming one changes that text.
 */
package com.valbelia.stretchit.core_lib.dataset

enum class SubscriptionCategory {
    mobile,
    web
}
