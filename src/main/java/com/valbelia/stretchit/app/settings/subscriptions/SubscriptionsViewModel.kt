/*
 * Builds and drives the subscriptions settings screen: it merges the user's subscriptions, any
 * company licence and the upgrade offers into one ordered list of SubscriptionItem rows held in a
 * StateFlow. One-off events such as messages, errors, links and the web paywall go out through a
 * SharedFlow. calculateSubscriptions is the shared path: update, upgradeGoogle and restore each
 * pass a SubscriptionsWrapper into it and then emit a new SubscriptionsState. Google Play rows get
 * their price text rebuilt from billing product data, and keep the server text when any lookup
 * throws. The purchase, restore and cancel flows switch isLoading on around their work.
 */
package com.valbelia.stretchit.app.settings.subscriptions

import android.net.Uri
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.Constants
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.app_help.PaywallRepository
import com.valbelia.stretchit.app.settings.subscriptions.dto.SubscriptionItem
import com.valbelia.stretchit.app.settings.subscriptions.dto.SubscriptionsAction
import com.valbelia.stretchit.app.settings.subscriptions.dto.SubscriptionsState
import com.valbelia.stretchit.app.settings.subscriptions.dto.getUpgradePaywallOfferInfo
import com.valbelia.stretchit.billing.BillingRepository
import com.valbelia.stretchit.billing.CancelPurchaseException
import com.valbelia.stretchit.billing.ProductPeriod
import com.valbelia.stretchit.core_lib.app.BaseViewModel
import com.valbelia.stretchit.core_lib.dataset.PaymentMethod
import com.valbelia.stretchit.core_lib.dataset.RemoteConfigKey
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.SubscriptionObj
import com.valbelia.stretchit.core_lib.dataset.SubscriptionStatus
import com.valbelia.stretchit.core_lib.dataset.SubscriptionsWrapper
import com.valbelia.stretchit.core_lib.dataset.UpgradeOffer
import com.valbelia.stretchit.core_lib.dataset.purchases.ReceiptRequest
import com.valbelia.stretchit.core_lib.modules.domain.PurchasesRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.utils.ExternalLink
import com.valbelia.stretchit.utils.amountFirstPrice
import com.valbelia.stretchit.utils.amountLastPrice
import com.valbelia.stretchit.utils.formattedLastPrice
import com.valbelia.stretchit.utils.getLastBillingPeriod
import com.valbelia.stretchit.utils.getString
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Locale

class SubscriptionsViewModel(
    private val state: State,
    private val billing: BillingRepository,
    private val purchasesRepository: PurchasesRepository,
    private val dataServicing: DataServicing,
    private val stringExtractorUtil: StringExtractorUtil,
    private val paywallRepository: PaywallRepository
) : BaseViewModel() {

    /**
     * Formats licence expiry dates for the B2b row as abbreviated month, day and year, using
     * Constants.LOCALE rather than the device locale.
     */
    private val b2bLicenceDateFormat = SimpleDateFormat("MMM d, yyyy", Constants.LOCALE)

    /**
     * Starts with an empty list and not loading. The third flag is true only when the user has no
     * licence id, and every later full rebuild recomputes it the same way.
     */
    private val screenState = MutableStateFlow(
        SubscriptionsState(
            listOf(),
            false,
            !isB2b()
        )
    )

    /**
     * Carries one-shot UI events. With the default zero replay, an event emitted while nothing is
     * collecting is lost.
     */
    private val action = MutableSharedFlow<SubscriptionsAction>()

    var isFromRestart = false
    fun getDataServicing() = dataServicing

    fun getState() = state

    /**
     * A null user, or a user with no licence id, counts as not B2b.
     */
    private fun isB2b() = state.user?.licenseId != null

    private suspend fun calculateSubscriptions(subsWrapper: SubscriptionsWrapper): List<SubscriptionItem> {

        // Uses the paywall cached in paywallRepository first, and otherwise fetches it by the
        // remote-config key. Any exception, including the !! on a missing config value, yields
        // null, so offers are built without a paywall.
        val paywall = try {
            paywallRepository.paywall
                ?: billing.getPaywallWithProducts(getString(dataServicing.getEnvironment(), RemoteConfigKey.active_paywall_android)!!)
        } catch (err: Exception) {
            null
        }
        // A licence row exists only when the user, the expiry date and the licence id are all
        // non-null. Its flag is true only when companyId equals 10000.
        val licenseItem = state.user?.let { user ->
            user.licenseExpireDate?.let { expDate ->
                user.licenseId?.let {
                    SubscriptionItem.B2b(
                        b2bLicenceDateFormat.format(expDate),
                        user.companyId == 10000
                    )
                }
            }
        }

        val licenseItems: ArrayList<SubscriptionItem> = if (licenseItem != null) {
            arrayListOf(licenseItem)
        } else {
            arrayListOf()
        }

        // With neither subscriptions nor a licence, the result is one Empty row carrying the
        // user's trial, or an empty list when there is no trial. Upgrade options are not shown in
        // this case.
        if (subsWrapper.items.isEmpty() && licenseItem == null) {
            return state.user?.trial?.let {
                listOf(SubscriptionItem.Empty(it))
            } ?: listOf()
        }
        if (subsWrapper.items.isNotEmpty() && licenseItem != null) {
            // The licence header is added only when every subscription is active. items is known
            // to be non-empty here, so all() cannot pass vacuously.
            val subExist = subsWrapper.items.all { subItem -> subItem.status == SubscriptionStatus.active }
            if (subExist) licenseItems.add(SubscriptionItem.Header(R.string.lic_purchase, true))
        }

        // upgrade options
        var upgradeList = listOf<SubscriptionItem>()
        subsWrapper.upgradeOptions?.let { optionsList ->
            if (optionsList.isNotEmpty()) {
                // One option gets the singular header title, and two or more get the plural one.
                val title = if (optionsList.size == 1) R.string.upgrade_single_sub else R.string.upgrade_sub
                upgradeList = listOf(SubscriptionItem.Header(title, false))
                upgradeList = upgradeList + mapUpgradeItems(optionsList, paywall)
            }
        }

        // Final order: licence row and optional header, then subscription rows, then the upgrade
        // header and offers. isLicenseExist repeats the header condition, so rows are flagged
        // exactly when that header was added.
        val listToReturn = licenseItems + mapSubscriptionItems(
            subsWrapper.items,
            licenseItems.isNotEmpty() && subsWrapper.items.all { it.status == SubscriptionStatus.active }
        ) + upgradeList

        return listToReturn
    }


    private suspend fun mapSubscriptionItems(
        items: List<SubscriptionObj>,
        isLicenseExist: Boolean,
    ): MutableList<SubscriptionItem.Subscription> {
        // Only Google Play items with a plan get priceWithPeriod recomputed as "formatted last
        // price / period text". Every other item keeps the server value. A null product, a null
        // billing period or a short period string throws, and the catch then keeps the server
        // value.
        return items.map { subItem ->
            SubscriptionItem.Subscription(
                subItem.copy(priceWithPeriod = if (subItem.paymentSystem == PaymentMethod.google && subItem.plan != null) {
                    try {
                        val purchases = billing.getSubscription(subItem.plan!!)!!
                        val period = toPeriodString(purchases.getLastBillingPeriod()!!)
                        "${purchases.formattedLastPrice()} / ${stringExtractorUtil.getString(period)}"
                    } catch (err: Exception) {
                        subItem.priceWithPeriod
                    }
                } else {
                    subItem.priceWithPeriod
                }),
                isLicenseExist,
            )
        }.toMutableList()
    }

    private suspend fun mapUpgradeItems(
        items: List<UpgradeOffer>,
        paywall: Pair<*, *>?
    ): List<SubscriptionItem.Offer> {
        return items.map { item ->
            val environment = dataServicing.getEnvironment()
            when (item.paymentSystem) {
                PaymentMethod.google -> {
                    try {
                        val subscription = billing.getSubscription(item.productId)!!
                        // The resource templates for an offer are looked up by productId. A
                        // missing entry throws through !!, which lands in the catch and produces
                        // an offer with no discount text.
                        val paywallInfo = getUpgradePaywallOfferInfo()[item.productId]!!
                        val annualSub = billing.getSubscription("bundle5.1month.subscription.app")
                        val annualSubPrice = annualSub!!.amountLastPrice() ?: 0L

                        val currentSubPrice = subscription.amountFirstPrice() ?: 0L
                        val per = currentSubPrice / 12.0
                        // Worked example: a first price of 120000 gives per = 10000. An annual
                        // price of 12000 then gives 100 - 10000/12000*100 ≈ 16.67, which toInt
                        // truncates to "16".
                        val percent = 100.0 - per / annualSubPrice * 100
                        val discount = percent.toInt().toString()
                        // fromIso returns null for a period it does not recognise, and that case
                        // shows the generic every_period text.
                        val paymentPeriod = stringExtractorUtil.getString(
                            when (ProductPeriod.fromIso(subscription.getLastBillingPeriod())) {
                                ProductPeriod.Daily -> R.string.every_day
                                ProductPeriod.Weekly -> R.string.every_week
                                ProductPeriod.Monthly -> R.string.every_month
                                ProductPeriod.Annual -> R.string.every_year_annual
                                null -> R.string.every_period
                            }
                        )

                        // Fills the templates as follows. [month_price] becomes the last price
                        // divided by 12, [price] becomes the full last price, and [payment_period]
                        // becomes the period text plus " payment". A null formatted price becomes
                        // an empty string.
                        val item = item.copy(
                            priceWithPeriod = paywallInfo.priceWithPeriod.let {
                                stringExtractorUtil.getString(
                                    it
                                ).replace("[month_price]", subscription.formattedLastPrice(divisor = 12) ?: "")
                            },
                            priceDescription = stringExtractorUtil.getString(paywallInfo.priceDescription).replace("[price]", subscription.formattedLastPrice() ?: "")
                                .replace("[payment_period]", "$paymentPeriod payment"),
                            title = stringExtractorUtil.getString(paywallInfo.title)
                        )

                        SubscriptionItem.Offer(
                            item,
                            paywall,
                            environment,
                            stringExtractorUtil.getString(paywallInfo.discountText).replace("[month_discount]", discount)
                        )
                    } catch (err: Exception) {
                        // On any failure the offer keeps its server fields and has no discount
                        // text.
                        SubscriptionItem.Offer(
                            item,
                            paywall,
                            environment,
                            null
                        )
                    }
                }
                else -> {
                    SubscriptionItem.Offer(
                        item,
                        paywall,
                        environment,
                        null
                    )
                }
            }
        }
    }

    /**
     * Both flows are exposed as mutable, so collectors can also emit into them.
     */
    fun getScreenState(): MutableStateFlow<SubscriptionsState> {
        return screenState
    }

    fun getAction(): MutableSharedFlow<SubscriptionsAction> {
        return action
    }

    /**
     * Emits twice. It first pushes a list built from the cached state.subs, keeping the other
     * fields. After the network fetch it replaces the whole state with isLoading false. If the
     * fetch fails, the cached list and the current loading flag stay as they are.
     */
    fun update() {
        viewModelScope.launch {
            state.subs.value?.let {
                val list = calculateSubscriptions(it)
                screenState.emit(
                    screenState.value.copy(
                        list = list
                    )
                )
            }
            runCatching {
                purchasesRepository.getSubscriptions().data
            }.onSuccess {
                val list = calculateSubscriptions(it)
                screenState.emit(
                    SubscriptionsState(
                        list,
                        false,
                        !isB2b()
                    )
                )
            }
        }
    }

    /**
     * Google offers go through in-app billing, and every other payment system opens the web
     * paywall.
     */
    fun upgrade(upgradeOffer: UpgradeOffer) {
        when (upgradeOffer.paymentSystem) {
            PaymentMethod.google -> {
                upgradeGoogle(upgradeOffer)
            }
            else -> {
                upgradeWeb()
            }
        }
    }

    internal fun upgradeWeb() {
        viewModelScope.launch {
            // Sends the product id of the first cached upgrade option, not the offer passed to
            // upgrade, or null when there are none.
            val obj = state.subs.value?.upgradeOptions?.firstOrNull()?.productId
            action.emit(SubscriptionsAction.OpenWeViewPaywall(obj))
        }
    }

    internal fun upgradeGoogle(offer: UpgradeOffer) {
        viewModelScope.launch {
            // Loading is switched on before the billing flow and switched off again after it.
            // runCatching catches failures, so the reset runs on success, on error and on cancel.
            screenState.update {
                it.copy(
                    isLoading = true
                )
            }
            runCatching {
                billing.buyOrUpdateSubscription("fix", offer.productId).getData()
            }.onSuccess { purchased ->
                if (purchased.isNotEmpty()) {
                    runCatching {
                        val purchases = billing.getPurchaseInfo()
                        purchasesRepository.sendReceipt(
                            purchases
                        ).data
                    }.onSuccess {
                        // Stores the returned subscriptions in the shared State before showing
                        // success and rebuilding the list from the same data.
                        state.setSubs(it)
                        action.emit(
                            SubscriptionsAction.ShowMessage(
                                stringExtractorUtil.getString(R.string.purchase_update_subscription_success),
                                stringExtractorUtil.getString(R.string.ok_caps)
                            )
                        )
                        screenState.emit(
                            SubscriptionsState(
                                calculateSubscriptions(it),
                                false,
                                !isB2b()
                            )
                        )
                    }.onFailure { err ->
                        action.emit(SubscriptionsAction.ShowError(err))
                    }
                }
            }.onFailure { err ->
                if (err is CancelPurchaseException) {
                    // user cancel purchase, do not send error
                } else {
                    action.emit(SubscriptionsAction.ShowError(err))
                }
            }
            screenState.update {
                it.copy(
                    isLoading = false
                )
            }
        }
    }

    fun restore() {
        // Sets loading synchronously, before the coroutine starts. On success the new
        // SubscriptionsState clears it, and on failure the explicit reset below clears it.
        screenState.apply {
            value = value.copy(isLoading = true)
        }
        viewModelScope.launch {
            runCatching {
                val purchases = billing.getPurchaseInfo()
                purchasesRepository.sendReceipt(
                    ReceiptRequest(purchases)
                ).data
            }.onSuccess {
                state.setSubs(it)

                val list = calculateSubscriptions(it)
                screenState.emit(
                    SubscriptionsState(
                        list,
                        false,
                        !isB2b()
                    )
                )
                action.emit(SubscriptionsAction.ShowMessage(stringExtractorUtil.getString(R.string.purchase_restore_success), stringExtractorUtil.getString(R.string.ok_caps)))
            }.onFailure { err ->
                when {
                    (err.message ?: "").contains("Unknown Validation exception") -> {
                        action.emit(SubscriptionsAction.ShowError(Exception("ew")))
                    }
                    (err.message ?: "").contains("2") -> {
                        action.emit(SubscriptionsAction.ShowError(Exception("Not connected")))
                    }
                    else -> {
                        action.emit(SubscriptionsAction.ShowError(err))
                    }
                }
                screenState.value = screenState.value.copy(
                    isLoading = false,
                )
            }
        }
    }

    fun cancelRestore(subscription: SubscriptionObj) {
        viewModelScope.launch {
            // Google and iTunes subscriptions cannot be changed here. The user is sent to that
            // store's subscription page and the coroutine ends. Any other payment system switches
            // loading on and calls the server.
            when (subscription.paymentSystem) {
                PaymentMethod.google -> {
                    action.emit(SubscriptionsAction.OpenLink(Uri.parse(ExternalLink.GooglePlaySubscriptions.getUrl())))
                    return@launch
                }
                PaymentMethod.itunes -> {
                    action.emit(SubscriptionsAction.OpenLink(Uri.parse(ExternalLink.ItunesSubscriptions.getUrl())))
                    return@launch
                }
                else -> {
                    screenState.apply {
                        emit(
                            value.copy(
                                isLoading = true
                            )
                        )
                    }
                }
            }
            runCatching {
                // A cancelled subscription is restored. Any other status, including active, is
                // cancelled.
                when(subscription.status) {
                    SubscriptionStatus.cancelled -> {
                        purchasesRepository.restore(subscription.id).data
                    }
                    else -> {
                        purchasesRepository.cancel(subscription.id).data
                    }
                }
            }.onSuccess {
                // Reloads through update(). Its network emission builds a fresh state with
                // isLoading false.
                update()
            }.onFailure { err ->
                action.emit(SubscriptionsAction.ShowError(err))
                screenState.emit(
                    screenState.value.copy(
                        isLoading = false
                    )
                )
            }
        }
    }

    /**
     * Reads the third character of an ISO-8601 period: "P1M" gives "m" and every_month, and "P1Y"
     * gives every_year. A two-digit count such as "P12W" gives "2" and falls to every_period. A
     * string shorter than three characters throws, which the caller's catch absorbs.
     */
    private fun toPeriodString(period: String): Int {
        return when (period[2].toString().lowercase(Locale.ROOT)) {
            "d" -> R.string.every_day
            "w" -> R.string.every_week
            "m" -> R.string.every_month
            "y" -> R.string.every_year
            else -> R.string.every_period
        }
    }

}
