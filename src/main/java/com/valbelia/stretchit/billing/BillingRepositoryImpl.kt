/*
 * Handles Play Billing subscriptions: it connects a shared BillingClient on demand, looks up
 * products and paywall configs from remote config, runs purchase and upgrade flows, and keeps an
 * account id in local storage under one key for logged-in users and another for anonymous ones.
 * Every store call goes through connect(), which reuses a ready client or builds one whose
 * purchase-update listener passes each update to a PurchaseUpdateHandler that is given this
 * repository. A purchase launches the store UI and then suspends on purchaseResult until the next
 * value arrives there. The account id is seeded at construction from an existing subscription,
 * created at purchase time if still absent, and moved to the logged key by attachAppAccountToken.
 */
package com.valbelia.stretchit.billing

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.squareup.moshi.Moshi
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.StretchitApplication
import com.valbelia.stretchit.core_lib.dataset.purchases.PurchaseInfo
import com.valbelia.stretchit.core_lib.modules.domain.AppAccountRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.core_lib.viewModel.Data
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.utils.lastBillingPeriod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

class BillingRepositoryImpl(
    private val context: StretchitApplication,
    private val moshi: Moshi,
    private val coroutineScope: CoroutineScope,
    private val stringExtractorUtil: StringExtractorUtil,
    private val appAccountRepository: AppAccountRepository,
    private val localeStorageRepository: DataServicing,
) : BillingRepository {

    companion object {
        /**
         * Storage key for the account id used while no user is logged in.
         */
        const val NO_USER_ACCOUNT_ID = "NO_USER_ACCOUNT_ID"
        const val LOGGED_ACCOUNT_ID = "LOGGED_ACCOUNT_ID"
    }

    /**
     * Current client, null before the first connect and after destroy or a service disconnect;
     * connect rebuilds it in those cases.
     */
    internal var billingClient: BillingClient? = null
    /**
     * Has no replay or buffer, so only collectors already subscribed when a value is emitted
     * receive it; makePurchase and makePurchaseUpgrade subscribe through awaitUsingCoroutine after
     * launching the billing flow.
     */
    internal val purchaseResult = MutableSharedFlow<PurchaseResult>()

    /**
     * Registered on every client built by connect; each update runs in its own coroutine in
     * coroutineScope, so the store callback returns without waiting for the handler.
     */
    private val purchaseUpdateListener = PurchasesUpdatedListener { billingResult, purchases ->
        coroutineScope.launch {
            PurchaseUpdateHandler(billingResult, purchases, this@BillingRepositoryImpl).handle()
        }
    }

    /**
     * For a logged-in user it generates a token, attaches it and stores it under the logged key.
     * Otherwise it stores a generated token under the anonymous key. Any exception, or a missing
     * anonymous token, yields an empty string instead of failing the purchase.
     */
    private suspend fun getOrCreateAppAccountToken(): String {
        try {
            return if (localeStorageRepository.isLogged()) {
                val token = appAccountRepository.generateAppAccountToken().data.appAccountToken
                appAccountRepository.attachToken(token).dataSafely
                localeStorageRepository.setValue(LOGGED_ACCOUNT_ID, token)
                token
            } else {
                appAccountRepository.generateAppAccountToken().dataSafely?.appAccountToken?.also {
                    localeStorageRepository.setValue(NO_USER_ACCOUNT_ID, it)
                } ?: ""
            }
        } catch (e: Exception) {
            return ""
        }
    }

    /**
     * Runs once per instance and in the background, so purchase calls made right after
     * construction may find neither storage key set yet and fall back to
     * getOrCreateAppAccountToken.
     */
    init {
        coroutineScope.launch {
            initAccountId()
        }
    }

    /**
     * Moves the anonymous id to the logged key only after attachToken succeeds. On failure both
     * keys stay as they were, so a later call can retry with the same id.
     */
    override suspend fun attachAppAccountToken() {
        val accountId = localeStorageRepository.getValue(NO_USER_ACCOUNT_ID)
        if (accountId == null) return
        runCatching {
            appAccountRepository.attachToken(accountId).data
        }.onSuccess {
            localeStorageRepository.setValue(LOGGED_ACCOUNT_ID, it.appAccountToken)
            localeStorageRepository.setValue(NO_USER_ACCOUNT_ID, null)
        }
    }

    /**
     * Returns early when the key matching the current login state already holds a value. For
     * example, a logged-in user with LOGGED_ACCOUNT_ID set skips the store query entirely, while a
     * logged-in user with only the anonymous id set still queries.
     */
    private suspend fun initAccountId() {
        if (!localeStorageRepository.isLogged() &&
            localeStorageRepository.getValue(NO_USER_ACCOUNT_ID) != null
        ) return
        if (localeStorageRepository.isLogged() &&
            localeStorageRepository.getValue(LOGGED_ACCOUNT_ID) != null
        ) return
        try {
            val billingClient = connect()
            // The callback ignores the billing result and reads only the first subscription
            // purchase, so an empty list gives null and nothing is stored.
            val accountId = suspendCoroutine<String?> { continuation ->
                billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                        .setProductType(
                            BillingClient.ProductType.SUBS
                        )
                        .build()
                ) { _, purchases ->
                    continuation.resume(
                        purchases.firstOrNull()?.accountIdentifiers?.obfuscatedAccountId
                    )
                }
            }
            // The id is written under the key for the login state at the time of writing, which
            // can differ from the state checked at the top.
            if (accountId != null) {
                if (localeStorageRepository.isLogged()) {
                    localeStorageRepository.setValue(LOGGED_ACCOUNT_ID, accountId)
                } else {
                    localeStorageRepository.setValue(NO_USER_ACCOUNT_ID, accountId)
                }
            }
        } catch (e: Throwable) {
            // ignored
        }
    }

    /**
     * After this, the next store call through connect builds and connects a fresh client.
     */
    override fun destroy() {
        billingClient?.endConnection()
        billingClient = null
    }

    /**
     * Queries a single subscription id and returns the matching details, or null when the store
     * returns no list or no entry with that id.
     */
    override suspend fun getSubscription(productId: String): ProductDetails? {
        val billingClient = connect()
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    listOf(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(productId)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    )
                )
                .build()
        val productDetailsResult = billingClient.queryProductDetails(queryProductDetailsParams)
        return productDetailsResult.productDetailsList?.find {
            it.productId == productId
        }
    }

    override suspend fun buyOrUpdateSubscription(
        paywallId: String,
        productId: String,
        force: Boolean,
    ): PurchaseResult {
        // Without a foreground activity, no store query is made at all.
        val activity = context.currentActivity ?: return PurchaseResult.Fail(
            productId, Exception("Open error")
        )

        // Unlike the restore variant, getPurchaseHistory does not catch a connect failure, so a
        // billing setup error propagates out of this method.
        val history = when (val result = getPurchaseHistory()) {
            is PurchaserInfoResult.Fail -> return PurchaseResult.Fail(
                productId,
                Exception(stringExtractorUtil.getString(R.string.service_error))
            )
            is PurchaserInfoResult.Success -> result.info
        }
        // Issues one product query per owned purchase, in sequence. A lookup that returns null is
        // dropped by the filters below.
        val productsDetail = history.map { v -> getSubscription(v.productId) }
        // A non-annual subscription gets upgraded, an annual one is kept as it is
        val upgradable = productsDetail.filterNotNull()
            .find { ProductPeriod.fromIso(it.lastBillingPeriod) != ProductPeriod.Annual }
        val annual = productsDetail.filterNotNull()
            .find { ProductPeriod.fromIso(it.lastBillingPeriod) == ProductPeriod.Annual }
        // Example: owning a monthly plan upgrades it to productId. Owning only an annual plan
        // returns the current history without opening any billing UI. Owning nothing goes to a
        // fresh buy.
        if (upgradable != null) {
            // Always finds a match, because upgradable came from getSubscription, which only
            // returns details whose productId equals the id queried from this history.
            val sub = history.first { it.productId == upgradable.productId }
            return purchaseUpdate(productId, activity, sub.purchaseToken)
        } else if (annual != null) {
            return PurchaseResult.Success(history)
        } else {
            // force is passed on as allProduct, which decides whether the paywall offer is
            // requested for a user who already has a subscription.
            val result = buy(activity, paywallId, productId, force)
            val exception = Exception(stringExtractorUtil.getString(R.string.original_cancelled))
            // Cancellation maps to a CancelPurchaseException and every other failure kind to one
            // shared localized exception; only Success is carried as data.
            val dataResult = when (result) {
                is PurchaseResult.Cancelled -> Data.error<CancelPurchaseException>(
                    CancelPurchaseException()
                )
                is PurchaseResult.Fail -> Data.error<Exception>(exception)
                is PurchaseResult.ProductNotFound -> Data.error<Exception>(exception)
                is PurchaseResult.Success -> Data.success(result)
                is PurchaseResult.ProductNotPaid -> Data.error<Exception>(exception)
            }
            if (dataResult.isError) return result
            if (dataResult.data == PurchaseResult.ProductNotPaid) return PurchaseResult.ProductNotPaid
            if (result is PurchaseResult.Success) return result
            // This fallback reads the restore history and returns its data as a success.
            return PurchaseResult.Success(getPurchaseHistoryForRestore().getData())
        }
    }

    override suspend fun getPurchaseInfo(): List<PurchaseInfo> {
        // A failed history hands on its billing error (e.g. "Billing setup failed: 2"), which callers tell apart.
        val resultHistory: List<PurchaseInfo> = when (val history = getPurchaseHistoryForRestore()) {
            is PurchaserInfoResult.Fail -> throw history.error
            is PurchaserInfoResult.Success -> history.info
        }
        // A successful but empty history is turned into a localized no-active-subscription
        // exception, so callers never receive an empty list.
        if (resultHistory.isEmpty()) {
            throw Exception(context.getString(R.string.no_active_subscription_exception))
        }
        return resultHistory
    }

    /**
     * The paywall id doubles as the remote config key. A missing or malformed value makes this
     * throw, which buy catches and treats as having no paywall.
     */
    override suspend fun getPaywall(paywallId: String): Paywall {
        return moshi
            .adapter(Paywall::class.java)
            .fromJson(
                FirebaseRemoteConfig.getInstance()
                    .getString(paywallId)
            )!!
    }

    /**
     * Products come from one store query for all paywall product ids; ids the store does not know
     * are simply absent from the list.
     */
    override suspend fun getPaywallWithProducts(paywallId: String): Pair<Paywall, List<ProductDetails>> {
        val paywall = getPaywall(paywallId)
        val products = paywallAdaptyProducts(paywall)
        return Pair(paywall, products)
    }

    private suspend fun getPurchaseHistory(): PurchaserInfoResult {
        val billingClient = connect()
        return suspendCoroutine { continuation ->
            billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build(),
                PurchaseHistoryListener(continuation)
            )
        }
    }

    /**
     * Connect failures and exceptions while awaiting the listener's result become
     * PurchaserInfoResult.Fail instead of propagating, which getPurchaseInfo and purchaseUpdate
     * rely on.
     */
    private suspend fun getPurchaseHistoryForRestore(): PurchaserInfoResult {
        return try {
            val billingClient = connect()
            suspendCoroutine { continuation ->
                billingClient.queryPurchasesAsync(
                    QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build(),
                    PurchaseHistoryRestoreListener(continuation)
                )
            }
        } catch (e: Exception) {
            PurchaserInfoResult.Fail(e)
        }
    }

    /**
     * Returns ProductNotFound when the store has no details for productId. Any other exception,
     * including one from makePurchase's setup, becomes Fail.
     */
    private suspend fun buy(
        activity: Activity,
        paywallId: String,
        productId: String,
        allProduct: Boolean,
    ): PurchaseResult {
        return try {
            val productDetails =
                getSubscription(productId) ?: return PurchaseResult.ProductNotFound

            val paywall = try {
                getPaywall(paywallId)
            } catch (e: Exception) {
                null
            }

            // Queries the store again, separately from the history buyOrUpdateSubscription already
            // read.
            val hasSubs = isHasSubs()

            // Example: an existing subscription with force false gives null, so makePurchase picks
            // the first offer whose offerId is null, or else the first offer. Otherwise the
            // paywall's offerId for this product is used, or null when the paywall failed to load.
            // The value is an offer id, not a token.
            val offerToken = if (hasSubs && !allProduct) {
                null
            } else {
                paywall?.products?.firstOrNull { it.productId == productId }?.offerId
            }
            return makePurchase(activity, productDetails, offerToken)
        } catch (e: Exception) {
            PurchaseResult.Fail(productId, e)
        }
    }

    /**
     * True only when the query returns OK and at least one subscription purchase; every error
     * counts as no subscription.
     */
    private suspend fun isHasSubs(): Boolean {
        return try {
            val billingClient = connect()
            val purchases = billingClient.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build()
            )
            purchases.billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
                    purchases.purchasesList?.any() == true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * A null subscriptionOfferDetails or an empty offer list throws inside the try and is returned
     * as Fail.
     */
    private suspend fun makePurchase(
        activity: Activity,
        productDetails: ProductDetails,
        defaultOfferToken: String?,
    ): PurchaseResult {
        val productId = productDetails.productId
        return try {
            val billingClient = connect()
            // find matches on offerId. With a null argument, it matches the first entry whose
            // offerId is null (a base plan in Play Billing), falling back to the first entry when
            // there is none.
            val neededOfferToken =
                productDetails.subscriptionOfferDetails!!.find { it.offerId == defaultOfferToken }
                    ?: productDetails.subscriptionOfferDetails!!.first()
            val purchaseParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder().apply {
                            setProductDetails(productDetails)
                            // The subscription offer token is what gets sent.
                            setOfferToken(neededOfferToken.offerToken)
                        }.build()
                    )
                )
                .setObfuscatedAccountId(obfuscatedAccountId())
                .build()

            // OK here only means the billing UI was launched. The actual outcome arrives later
            // through purchaseUpdateListener.
            val purchaseResponse = billingClient.launchBillingFlow(activity, purchaseParams)

            if (purchaseResponse.responseCode != BillingClient.BillingResponseCode.OK) {
                return PurchaseResult.Fail(
                    productId,
                    Exception("Billing flow failed: ${purchaseResponse.responseCode}")
                )
            }

            // Suspends until the next value emitted on purchaseResult, whichever flow caused it.
            val result = awaitUsingCoroutine(purchaseResult)
            return result
        } catch (e: Exception) {
            PurchaseResult.Fail(productId, e)
        }
    }

    /**
     * Prefers the logged-in id, then the anonymous one. Only when both are absent does it generate
     * a new token, which requires a network call.
     */
    private suspend fun obfuscatedAccountId(): String {
        return localeStorageRepository.getValue(LOGGED_ACCOUNT_ID)
            ?: localeStorageRepository.getValue(NO_USER_ACCOUNT_ID)
            ?: getOrCreateAppAccountToken()
    }

    /**
     * A successful upgrade is reported as the freshly read subscription history. If that read
     * fails, the purchase is reported as Fail even though the billing flow succeeded.
     */
    private suspend fun purchaseUpdate(
        productId: String,
        activity: Activity,
        oldProductPurchaseToken: String?,
    ): PurchaseResult {
        try {
            val productDetails = getSubscription(productId) ?: return PurchaseResult.ProductNotFound
            val res = makePurchaseUpgrade(productDetails, activity, oldProductPurchaseToken, null)
            return if (res is PurchaseResult.Success) {
                val history = getPurchaseHistoryForRestore()
                when (history) {
                    is PurchaserInfoResult.Success -> PurchaseResult.Success(history.info)
                    is PurchaserInfoResult.Fail -> PurchaseResult.Fail(productId, history.error)
                }
            } else res
        } catch (e: Exception) {
            return PurchaseResult.Fail(productId, e)
        }
    }

    /**
     * Builds the same product parameters as makePurchase, plus subscription update parameters that
     * replace the old purchase.
     */
    private suspend fun makePurchaseUpgrade(
        productDetails: ProductDetails,
        activity: Activity,
        orgPurchaseToken: String?,
        defaultOfferToken: String?,
    ): PurchaseResult {
        val productId = productDetails.productId
        try {
            val billingClient = connect()
            val neededOfferToken =
                productDetails.subscriptionOfferDetails!!.find { it.offerId == defaultOfferToken }
                    ?: productDetails.subscriptionOfferDetails!!.first()
            val purchaseParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(
                    listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder().apply {
                            setProductDetails(productDetails)
                            setOfferToken(neededOfferToken.offerToken)
                        }.build()
                    )
                )
                .setObfuscatedAccountId(obfuscatedAccountId())
                .setSubscriptionUpdateParams(
                    BillingFlowParams.SubscriptionUpdateParams.newBuilder().apply {
                        // The old token is set only when provided; purchaseUpdate passes the token
                        // of the purchase being replaced.
                        orgPurchaseToken?.let {
                            setOldPurchaseToken(it)
                        }
                        // CHARGE_FULL_PRICE bills the new plan in full right away instead of
                        // prorating the old one.
                        setSubscriptionReplacementMode(
                            BillingFlowParams.SubscriptionUpdateParams.ReplacementMode.CHARGE_FULL_PRICE
                        )
                    }.build()
                ).build()
            val purchaseResponse = billingClient.launchBillingFlow(activity, purchaseParams)

            if (purchaseResponse.responseCode != BillingClient.BillingResponseCode.OK) {
                return PurchaseResult.Fail(
                    productId,
                    Exception("Billing flow failed: ${purchaseResponse.responseCode}")
                )
            }

            // Like makePurchase, the result is the next value emitted on purchaseResult after the
            // flow opens.
            val result = awaitUsingCoroutine<PurchaseResult>(purchaseResult)
            return result
        } catch (e: Exception) {
            return PurchaseResult.Fail(productId, e)
        }
    }

    /**
     * Builds one product entry per paywall product and queries them all in a single request. A
     * null product list from the store is returned as an empty list.
     */
    private suspend fun paywallAdaptyProducts(paywall: Paywall): List<ProductDetails> {
        val billingClient = connect()
        val queryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    paywall.products.map { product ->
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId(product.productId)
                            .setProductType(BillingClient.ProductType.SUBS)
                            .build()
                    }
                )
                .build()
        // queryProductDetails is already a suspending extension; this call additionally runs it on
        // the IO dispatcher.
        val productDetailsResult =
            withContext(Dispatchers.IO) {
                billingClient.queryProductDetails(queryProductDetailsParams)
            }
        return productDetailsResult.productDetailsList ?: emptyList()
    }

    /**
     * Uses suspendCoroutine, so a caller's cancellation does not interrupt the wait for setup.
     */
    private suspend fun connect(): BillingClient = suspendCoroutine { continuation ->
        (billingClient?.isReady != true).let {
            if (!it) {
                continuation.resume(billingClient!!)
            } else {
                val client = BillingClient
                    .newBuilder(context)
                    .enablePendingPurchases()
                    .setListener(purchaseUpdateListener)
                    .build()
                // Stored before setup completes, so a concurrent connect sees a client that is not
                // yet ready and builds another one.
                billingClient = client
                client.startConnection(
                    object : BillingClientStateListener {
                        override fun onBillingSetupFinished(billingResult: BillingResult) {
                            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                                continuation.resume(client)
                            } else {
                                continuation.resumeWithException(
                                    Exception("Billing setup failed: ${billingResult.responseCode}")
                                )
                            }
                        }

                        // Clearing the field makes the next connect build a new client rather than
                        // reuse the disconnected one.
                        override fun onBillingServiceDisconnected() {
                            billingClient = null
                        }
                    }
                )
            }
        }
    }

    override fun resetAppAccountToken() {
        localeStorageRepository.setValue(NO_USER_ACCOUNT_ID, null)
        localeStorageRepository.setValue(LOGGED_ACCOUNT_ID, null)
    }

    /**
     * Collects in coroutineScope rather than the caller's scope. When the caller is cancelled, the
     * collector job is cancelled too, so it does not outlive the wait.
     */
    private suspend fun <T> awaitUsingCoroutine(flow: SharedFlow<T>): T {
        return suspendCancellableCoroutine { continuation ->
            val job = coroutineScope.launch {
                try {
                    val purchaseResultData = flow.first()
                    // Resumes with the first value only; later emissions are not delivered to this
                    // caller.
                    continuation.resume(purchaseResultData)
                } catch (e: Exception) {
                    continuation.resumeWithException(e)
                }
            }
            continuation.invokeOnCancellation {
                job.cancel()
            }
        }
    }
}
