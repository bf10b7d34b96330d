/*
 * Maps two upgrade product ids to paywall offer string resources; the map is private and reached
 * only through getUpgradePaywallOfferInfo.
 */
package com.valbelia.stretchit.app.settings.subscriptions.dto

import androidx.annotation.StringRes

data class PaywallOfferInfo(
    @StringRes val title:Int,
    @StringRes val priceWithPeriod:Int,
    @StringRes val priceDescription:Int,
    @StringRes val discountText:Int,
)

/**
 * Both entries share the title, price and description resources and differ only in discountText.
 */
private val upgradePaywallOfferInfo = mapOf(
    "bundle5.12months.s1.subscription.app2" to PaywallOfferInfo(2131952849, 2131952848, 2131952847, 2131952845),
    "bundle5.12months.subscription.app" to PaywallOfferInfo(2131952849, 2131952848, 2131952847, 2131952846),
)

fun getUpgradePaywallOfferInfo(): Map<String, PaywallOfferInfo> = upgradePaywallOfferInfo
