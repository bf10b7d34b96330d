/*
 * Declares the billing contract: suspending calls for trial checks, product details, purchase
 * history, purchases, upgrades and Adapty paywalls. Purchase and history calls answer with sealed
 * results that callers unwrap through getData.
 */
package com.valbelia.stretchit.billing

import android.app.Activity
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.android.billingclient.api.ProductDetails
import com.valbelia.stretchit.core_lib.dataset.purchases.PurchaseInfo

interface RxBilling {

    sealed class PurchaseResult {
        data class Success(val info: List<PurchaseInfo>) : PurchaseResult()
        data class Fail(val productId: String, val error: Throwable) : PurchaseResult()
        object ProductNotFound : PurchaseResult()
        object ProductNotPaid : PurchaseResult()

        object Cancelled : PurchaseResult()

        /**
         * Turns the outcome into a list or an exception: a cancel yields an empty list rather than
         * an error, while not-found and not-paid throw plain exceptions carrying their names as
         * message.
         */
        fun getData(): List<PurchaseInfo> =
            when (this) {
                Cancelled -> emptyList()
                is Fail -> throw error
                ProductNotFound -> throw Exception("ProductNotFound")
                ProductNotPaid -> throw Exception("ProductNotPaid")
                is Success -> info
            }
    }

    sealed class PurchaserInfoResult {
        data class Success(val info: List<PurchaseInfo>) : PurchaserInfoResult()
        data class Fail(val error: Throwable) : PurchaserInfoResult()

        fun getData(): List<PurchaseInfo> =
            when (this) {
                is Fail -> throw error
                is Success -> info.ifEmpty {
                    // An empty success counts as a failure here, so getData never returns an empty
                    // list.
                    throw Exception("You don't have any active Play Store subscriptions.")
                }
            }
    }

    suspend fun isCanTrial(productId: String): Boolean
    suspend fun getSubscription(productId: String): ProductDetails?
    suspend fun getPurchaseHistory(): PurchaserInfoResult
    suspend fun getPurchaseHistoryForRestore(): PurchaserInfoResult
    suspend fun purchase(placementId: String, productId: String, activity: Activity): PurchaseResult
    /**
     * The argument order differs from purchase: the old product comes first and the activity
     * second.
     */
    suspend fun purchaseUpdate(oldProductId: String, activity: Activity, newProductId: String): PurchaseResult

    suspend fun getPaywallWithProducts(paywallId: String) : Pair<AdaptyPaywall, List<AdaptyPaywallProduct>>?


    suspend fun paywallAdapty(paywallId: String): AdaptyPaywall
    fun showPaywall(paywall: AdaptyPaywall)

    fun destroy()
}
