/*
 * Describes a subscription package with its current price and an optional upcoming price and start
 * date. Only the itunes and google types count as store subscriptions.
 */
package com.valbelia.stretchit.core_lib.dataset

import java.util.Date

data class SubscriptionInfo(
    val packageId: Int,
    val name: String,
    var category: SubscriptionCategory,
    var status: SubscriptionStatus,
    var type: SubscriptionType,
    var price: Float,
    var expires: Date,
    var nextPrice: Float?,
    var nextPriceSince: Date?,
    val duration: Int) {

    fun isStoreSubscription(): Boolean = type == SubscriptionType.itunes || type == SubscriptionType.google

    fun getCancelled(): Boolean = status == SubscriptionStatus.cancelled
}
