/*
 * Wraps Google Play Billing and the Adapty SDK so that subscription queries, paywall loading and
 * purchases can be called as suspend functions. Each Play query first calls connect, which reuses
 * the BillingClient held in billingClient if it is ready, or builds and starts a new one; destroy
 * ends and clears it. A purchase loads the Adapty paywall for a placement and then its products,
 * and picks the one whose vendorProductId matches. It then launches the Adapty purchase and, on
 * success, queries Play again to return the stored subscription receipts. The purchase and
 * purchase-query methods turn exceptions into Fail results, while getSubscription, isCanTrial and
 * the paywall loaders let them propagate.
 */
package com.valbelia.stretchit.billing

import android.app.Activity
import android.content.Context
import com.adapty.Adapty
import com.adapty.errors.AdaptyErrorCode
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyPurchasedInfo
import com.adapty.models.AdaptySubscriptionUpdateParameters
import com.adapty.utils.AdaptyResult
import com.adapty.utils.ResultCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.valbelia.stretchit.core_lib.dataset.purchases.PurchaseInfo
import com.valbelia.stretchit.core_lib.services.interceptor.AppInterceptor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

/**
 * context is used both to build the BillingClient and to read the device language for paywall
 * requests.
 */
class RxBillingClient constructor(
    private val context: Context
) : RxBilling {

    /**
     * Stays null until the first connect, and is cleared again when setup fails, when the service
     * disconnects, or in destroy.
     */
    private var billingClient: BillingClient? = null

    /**
     * Returns only subscription purchases that have at least one product, are in the PENDING state
     * and are acknowledged. Each one is mapped to its purchase token and first product id.
     */
    override suspend fun getPurchaseHistory(): RxBilling.PurchaserInfoResult = try {
        val client = connect()
        suspendCoroutine { cont ->
        client.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
            object : PurchasesResponseListener {
                override fun onQueryPurchasesResponse(
                    billingResult: BillingResult,
                    purchasesList: MutableList<Purchase>
                ) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    cont.resume(RxBilling.PurchaserInfoResult.Success(purchasesList.filter { it.products.lastOrNull() != null }.filter { it.purchaseState == Purchase.PurchaseState.PENDING }.filter { it.isAcknowledged }.map { purchase ->
                        PurchaseInfo(
                            purchase.purchaseToken,
                            purchase.products.first()
                        )
                    }))
                    } else {
                        // A non-OK Play response becomes an exception whose message is only the
                        // numeric response code, for example "-1".
                        cont.resume(RxBilling.PurchaserInfoResult.Fail(Exception(billingResult.responseCode.toString())))
                }
            }
            })
        }
    } catch (e: Exception) {
        // Also catches the exception thrown by connect when billing setup fails, so callers always
        // get a result object here.
        RxBilling.PurchaserInfoResult.Fail(e)
    }

    /**
     * Unlike getPurchaseHistory, this keeps every subscription purchase that has a product,
     * whatever its state. The purchase flows call it afterwards to build their receipts.
     */
    override suspend fun getPurchaseHistoryForRestore() = try {
        val client = connect()
        suspendCoroutine<RxBilling.PurchaserInfoResult> { cont ->

        client.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
            object : PurchasesResponseListener {
                override fun onQueryPurchasesResponse(
                    billingResult: BillingResult,
                    purchasesList: MutableList<Purchase>
                ) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        cont.resume(RxBilling.PurchaserInfoResult.Success(purchasesList.filter { it.products.lastOrNull() != null }.map { purchase ->
                            PurchaseInfo(
                                purchase.purchaseToken,
                                    purchase.products.first()
                            )
                        }))
                    } else {
                        cont.resume(RxBilling.PurchaserInfoResult.Fail(Exception(billingResult.responseCode.toString())))
                    }
                }
            })
                }
    } catch (e: Exception) {
        RxBilling.PurchaserInfoResult.Fail(e)
    }

    /**
     * Suspends on the Play KTX queryProductDetails. Returns null when the product is absent or the
     * details list is null, and connect failures propagate.
     */
    override suspend fun getSubscription(productId: String): ProductDetails? {
        val client = connect()

        val p = client.queryProductDetails(QueryProductDetailsParams.newBuilder()
            .setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder().setProductId(productId)
                        .setProductType(BillingClient.ProductType.SUBS)
                    .build()
                )
            ).build()
        )

        // The product id is matched again because the response list is nullable.
        return p.productDetailsList?.find { it.productId == productId }
    }


    /**
     * Delegates to checkTrialEligibility, so connection failures surface as exceptions to the
     * caller.
     */
    override suspend fun isCanTrial(productId: String): Boolean {
        return checkTrialEligibility(productId)
    }

    override suspend fun paywallAdapty(placementId: String): AdaptyPaywall =
        suspendCoroutine { cont ->
            // Falls back to English when the device language is not supported
            val locale = context.resources.configuration.locales[0].language.let {
                // For example, a device language "xx" that is missing from
                // AppInterceptor.supportedLocales gives null here, and the elvis below turns it
                // into "en". A supported code passes through unchanged.
                if (it !in AppInterceptor.supportedLocales) return@let null
                it
            } ?: "en"

            Adapty.getPaywall(placementId, locale, callback = object :
                ResultCallback<AdaptyResult<AdaptyPaywall>> {
                override fun onResult(result: AdaptyResult<AdaptyPaywall>) {
                    // Adapty errors resume the coroutine with an exception, so callers must catch
                    // them, as purchase and purchaseUpdate do.
                    when (result) {
                        is AdaptyResult.Success -> cont.resume(result.value)
                        is AdaptyResult.Error -> cont.resumeWithException(result.error)
                    }
                }
            })
        }

    /**
     * Runs the two Adapty calls in sequence, because the product request needs the loaded paywall;
     * an error in either one is thrown.
     */
    override suspend fun getPaywallWithProducts(placementId: String): Pair<AdaptyPaywall, List<AdaptyPaywallProduct>> {
        val paywall = paywallAdapty(placementId)
        val products = paywallAdaptyProducts(paywall)
        return Pair(paywall, products)
    }

    /**
     * After this, the next connect builds and starts a fresh client.
     */
    override fun destroy() {
        this.billingClient?.endConnection()
        this.billingClient = null
    }

    override fun showPaywall(paywall: AdaptyPaywall) {
        // Any failure while logging the paywall view is swallowed so that displaying the paywall
        // is never interrupted.
        kotlin.runCatching {
            Adapty.logShowPaywall(paywall)
        }
    }


    override suspend fun purchase(
        placementId: String,
        productId: String,
        activity: Activity,
    ): RxBilling.PurchaseResult {
        return try {
            // The paywall and its products are fetched again on every purchase call, so this needs
            // network access to Adapty.
            val (_, products) = getPaywallWithProducts(placementId)
            val product =
                products.firstOrNull { it.vendorProductId == productId } ?: return RxBilling.PurchaseResult.ProductNotFound
            buySubscriptionAndGetReceipts(product, activity = activity)
        } catch (e: Exception) {
            RxBilling.PurchaseResult.Fail(productId, e)
        }
    }

    /**
     * Replaces the user's current subscription with productId through an Adapty upgrade. It
     * returns ProductNotPaid when the restore query fails or finds no purchases.
     */
    override suspend fun purchaseUpdate(productId: String, activity: Activity, placementId: String): RxBilling.PurchaseResult {
        return try {
            val (_, products) = getPaywallWithProducts(placementId)
            val product =
                products.firstOrNull { it.vendorProductId == productId } ?: return RxBilling.PurchaseResult.ProductNotFound
            
            val currentSub = getPurchaseHistoryForRestore()

            // The current subscription to replace is the highest product id among the restored purchases
            val upProductId = when(currentSub) {
                is RxBilling.PurchaserInfoResult.Fail -> null
                is RxBilling.PurchaserInfoResult.Success -> currentSub.info.map { it.productId }.maxOrNull()
            } ?: return RxBilling.PurchaseResult.ProductNotPaid


            // The replaced id is chosen by string comparison, so restored ids "plan_a" and
            // "plan_b" give "plan_b". The replacement is billed at the full price.
            val upgrade = AdaptySubscriptionUpdateParameters(upProductId, AdaptySubscriptionUpdateParameters.ReplacementMode.CHARGE_FULL_PRICE)

            // A successful upgrade result is replaced by a fresh restore query, so the caller gets
            // Play tokens. Any other result passes through unchanged.
            return when(val up = makePurchaseUpgrade(product, activity, upgrade)) {
                is RxBilling.PurchaseResult.Success -> {
                    when(val recepits = getPurchaseHistoryForRestore()) {
                        is RxBilling.PurchaserInfoResult.Fail -> RxBilling.PurchaseResult.Fail(productId, recepits.error)
                        is RxBilling.PurchaserInfoResult.Success -> RxBilling.PurchaseResult.Success(recepits.info)
                    }
                }
                else -> up
            }
        } catch (e: Exception) {
            RxBilling.PurchaseResult.Fail(productId, e)
        }
    }


    /**
     * Wraps Adapty.getPaywallProducts; an error is thrown rather than returned.
     */
    private suspend fun paywallAdaptyProducts(paywall: AdaptyPaywall): List<AdaptyPaywallProduct> =
        suspendCoroutine { cont ->
            Adapty.getPaywallProducts(paywall = paywall, callback = object :
                ResultCallback<AdaptyResult<List<AdaptyPaywallProduct>>> {
                override fun onResult(result: AdaptyResult<List<AdaptyPaywallProduct>>) {
                    when (result) {
                        is AdaptyResult.Success -> cont.resume(result.value)
                        is AdaptyResult.Error -> cont.resumeWithException(result.error)
                    }
                }
            })
        }

    /**
     * Buys the product and then swaps the placeholder success for the real receipts from the
     * restore query. If that query fails, the result is a Fail for this vendor id even though the
     * purchase went through.
     */
    private suspend fun buySubscriptionAndGetReceipts(
        product: AdaptyPaywallProduct,
        activity: Activity,
    ): RxBilling.PurchaseResult {
        return when (val purchase = makePurchase(product, activity)) {
            is RxBilling.PurchaseResult.Success -> {
                when (val info = getPurchaseHistoryForRestore()) {
                    is RxBilling.PurchaserInfoResult.Fail -> {
                        RxBilling.PurchaseResult.Fail(
                            product.vendorProductId,
                            info.error
                        )
                    }
                    is RxBilling.PurchaserInfoResult.Success -> {
                        RxBilling.PurchaseResult.Success(info.info)
                    }
                }
            }
            else -> {
                purchase
            }
        }
    }


    /**
     * Maps the Adapty callback to a PurchaseResult. ITEM_ALREADY_OWNED is treated the same as a
     * user cancel, ITEM_UNAVAILABLE becomes ProductNotPaid, and every other error becomes a Fail
     * that carries the error.
     */
    private suspend fun makePurchase(
        product: AdaptyPaywallProduct,
        activity: Activity,
    ): RxBilling.PurchaseResult = suspendCoroutine { cont ->
        Adapty.makePurchase(activity, product, callback = object :
            ResultCallback<AdaptyResult<AdaptyPurchasedInfo>> {
            override fun onResult(result: AdaptyResult<AdaptyPurchasedInfo>) {
                when (result) {
                    is AdaptyResult.Success -> cont.resume(RxBilling.PurchaseResult.Success(listOf(
                        PurchaseInfo(product.vendorProductId, "")
                    )))
                    is AdaptyResult.Error -> {
                        cont.resume( when (result.error.adaptyErrorCode) {
                            AdaptyErrorCode.USER_CANCELED -> RxBilling.PurchaseResult.Cancelled
                            AdaptyErrorCode.ITEM_ALREADY_OWNED -> RxBilling.PurchaseResult.Cancelled
                            AdaptyErrorCode.ITEM_UNAVAILABLE -> RxBilling.PurchaseResult.ProductNotPaid
                            else -> RxBilling.PurchaseResult.Fail(product.vendorProductId, result.error)
                        })
                    }
                }
            }
        })
    }

    /**
     * Same result mapping as makePurchase, but the purchase is passed the update parameters so
     * that Play replaces the existing subscription.
     */
    private suspend fun makePurchaseUpgrade(
        product: AdaptyPaywallProduct,
        activity: Activity,
        upgradeProductInfo: AdaptySubscriptionUpdateParameters
    ): RxBilling.PurchaseResult = suspendCoroutine { cont ->
        Adapty.makePurchase(activity, product, upgradeProductInfo, callback = object :
            ResultCallback<AdaptyResult<AdaptyPurchasedInfo>> {
            override fun onResult(result: AdaptyResult<AdaptyPurchasedInfo>) {
                when (result) {
                    is AdaptyResult.Success -> cont.resume(RxBilling.PurchaseResult.Success(listOf(
                        PurchaseInfo(product.vendorProductId, "")
                    )))
                    is AdaptyResult.Error -> {
                        cont.resume( when (result.error.adaptyErrorCode) {
                            AdaptyErrorCode.USER_CANCELED -> RxBilling.PurchaseResult.Cancelled
                            AdaptyErrorCode.ITEM_ALREADY_OWNED -> RxBilling.PurchaseResult.Cancelled
                            AdaptyErrorCode.ITEM_UNAVAILABLE -> RxBilling.PurchaseResult.ProductNotPaid
                            else -> RxBilling.PurchaseResult.Fail(product.vendorProductId, result.error)
                        })
                    }
                }
            }
        })
    }


    // True when no purchase with a token contains the given product
    private suspend fun checkPurchaseHistory(productId: String): Boolean {
        // Opens its own connection, and the check itself makes a separate queryPurchasesAsync
        // call.
        val client = connect()

        return suspendCoroutine { cont ->
            client.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                object : PurchasesResponseListener {
                    override fun onQueryPurchasesResponse(
                        billingResult: BillingResult,
                        purchaseHistoryRecordList: MutableList<Purchase>
                    ) {
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            // Purchases with an empty token are ignored. For example, the only
                            // purchase for "p1" having an empty token still yields true for "p1".
                            cont.resume(
                                !(purchaseHistoryRecordList?.filter { it.purchaseToken.isNotEmpty() }
                                    ?.any { it.products.contains(productId) } ?: false)
                            )
                        }
                    }
                })
        }
    }


    /**
     * Makes two purchase queries: first the token-filtered check, then a plain query. Any purchase
     * listing the product makes the user ineligible; otherwise the first check decides.
     */
    private suspend fun checkTrialEligibility(productId: String): Boolean {
        val trialCheck = checkPurchaseHistory(productId)
        val client = connect()
        return suspendCoroutine { cont ->
            client.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
                object : PurchasesResponseListener {
                    override fun onQueryPurchasesResponse(
                        billingResult: BillingResult,
                        purchases: MutableList<Purchase>
                    ) {
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            // For example, with a purchase listing "p1", isCanTrial("p1") is false
                            // and isCanTrial("p2") falls back to trialCheck.
                            if (purchases.any { it.products.contains(productId) }) {
                                cont.resume(false)
                            } else
                                cont.resume(trialCheck)
                        }
                    }
                })
        }
    }






    // Reuses the ready client or starts a new connection
    private suspend fun connect(): BillingClient = suspendCoroutine { cont ->
        billingClient?.let {
            // A held client that exists but is not ready is not reused; a new one is built and
            // takes its place in the field.
            if (it.isReady) {
                cont.resume(it)
                return@suspendCoroutine
            }
        }
        // The purchases-updated listener does nothing, because purchase outcomes arrive through
        // the Adapty callbacks instead. Pending purchases are enabled for one-time products as the
        // builder requires.
        val client = BillingClient.newBuilder(context)
                .enablePendingPurchases(
                    PendingPurchasesParams.newBuilder().enableOneTimeProducts().build(),
                )
                .setListener { _: BillingResult, _: MutableList<Purchase>? -> }
            .build()
        // The field is set before setup finishes, so it can briefly hold a client that is not yet
        // ready.
        billingClient = client
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                   cont.resume(client)
                } else {
                    // Clearing the field makes the next call start over. The exception message
                    // holds only the numeric response code.
                    billingClient = null
                    cont.resumeWithException(Exception(billingResult.responseCode.toString()))
                }
            }

            override fun onBillingServiceDisconnected() {
                // Dropping the reference on disconnect makes the next connect build a new client
                // instead of reusing the dead one.
                billingClient = null
            }

        })
    }

}
