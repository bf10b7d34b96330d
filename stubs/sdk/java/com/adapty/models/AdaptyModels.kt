// Stand-in for the Adapty SDK models: paywall, paywall product, prices, periods, discount phases, purchase info.
package com.adapty.models

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import java.math.BigDecimal

class AdaptyPaywall(
    val placementId: String,
    val name: String,
    val abTestName: String,
    val variationId: String,
    val remoteConfig: RemoteConfig?,
    val vendorProductIds: List<String>,
) {
    class RemoteConfig(val lang: String, val jsonString: String, val dataMap: Map<String, Any>)
}

enum class AdaptyPeriodUnit { DAY, WEEK, MONTH, YEAR, UNKNOWN }

class AdaptyProductSubscriptionPeriod(val unit: AdaptyPeriodUnit, val numberOfUnits: Int)

class AdaptyProductDiscountPhase(
    val price: AdaptyPaywallProduct.Price,
    val numberOfPeriods: Int,
    val paymentMode: PaymentMode,
    val subscriptionPeriod: AdaptyProductSubscriptionPeriod,
) {
    enum class PaymentMode { FREE_TRIAL, PAY_AS_YOU_GO, PAY_UPFRONT, UNKNOWN }
}

class AdaptyProductSubscriptionDetails(
    val basePlanId: String,
    val offerId: String?,
    val subscriptionPeriod: AdaptyProductSubscriptionPeriod,
    val introductoryOfferPhases: List<AdaptyProductDiscountPhase>,
)

class AdaptyPaywallProduct(
    val vendorProductId: String,
    val localizedTitle: String,
    val paywallName: String,
    val paywallABTestName: String,
    val price: Price,
    val subscriptionDetails: AdaptyProductSubscriptionDetails?,
    val productDetails: ProductDetails,
) {
    class Price(val amount: BigDecimal, val localizedString: String, val currencyCode: String, val currencySymbol: String)
}

class AdaptySubscriptionUpdateParameters(val oldSubVendorProductId: String, val replacementMode: ReplacementMode) {
    enum class ReplacementMode { WITH_TIME_PRORATION, CHARGE_PRORATED_PRICE, WITHOUT_PRORATION, DEFERRED, CHARGE_FULL_PRICE }
}

class AdaptyPurchasedInfo(val purchase: Purchase)
