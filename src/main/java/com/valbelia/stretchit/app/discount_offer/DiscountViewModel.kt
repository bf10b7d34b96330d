/*
 * Backs a limited-time discount popup: it shows yearly discount prices taken from
 * paywallRepository and runs purchase, restore and plan-switch flows through RxBilling.
 * screenState holds the displayed prices and a loading flag, and action carries one-off events
 * (close, restore success, error) to the screen. purchase() first reads purchase history. It hands
 * a plan switch to restore() or upgradeGoogle(), and otherwise buys the yearly discount product.
 * Each successful receipt is either parked in QuizeStore for a user who is not logged in, or sent
 * to the server, with the returned subscriptions stored in state. Every asynchronous branch clears
 * the loading flag when it finishes.
 */
package com.valbelia.stretchit.app.discount_offer

import android.app.Activity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyPeriodUnit
import com.adapty.models.AdaptyProductDiscountPhase
import com.valbelia.stretchit.Constants
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.app_help.PaywallRepository
import com.valbelia.stretchit.app.lobby.quize.QuizeStore
import com.valbelia.stretchit.app.settings.subscriptions.dto.SubscriptionsAction
import com.valbelia.stretchit.billing.RxBilling
import com.valbelia.stretchit.billing.isContains
import com.valbelia.stretchit.core_lib.dataset.PaymentMethod
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.SubscriptionsWrapper
import com.valbelia.stretchit.core_lib.dataset.TrialStatus
import com.valbelia.stretchit.core_lib.dataset.UpgradeOffer
import com.valbelia.stretchit.core_lib.dataset.purchases.ReceiptRequest
import com.valbelia.stretchit.core_lib.modules.domain.PurchasesRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.core_lib.services.Environment
import com.valbelia.stretchit.core_lib.viewModel.Data
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.utils.formattedPrice
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.toFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DiscountViewModel(
    private val billing: RxBilling,
    private val state: State,
    private val purchaseRepository: PurchasesRepository,
    val dataServicing: DataServicing,
    private val stringExtractorUtil: StringExtractorUtil,
    private val paywallRepository: PaywallRepository,
) : ViewModel() {

    /**
     * Prices are computed once, when the ViewModel is built, so later changes to
     * paywallRepository.discount or notSale are not reflected; perMonth is empty when there is no
     * discount.
     */
    val screenState = MutableStateFlow(
        DiscountState(
            oldPrice = oldYearPrice(),
            newPrice = newYearPrice(),
            perMonth = paywallRepository.discount?.let {
                // Example: a discount amount of 59.99 with symbol "$" gives 59.99 / 12 = 4.999,
                // and toInt() turns that into "$4", dropping the fraction rather than rounding.
                getPerMonthPriceDiscount(
                    it
                )
            } ?: "",
            isLoading = false,
            image = ""
        )
    )

    fun getEnvironment(): Environment {
        return dataServicing.getEnvironment()
    }

    fun getTrial(): Boolean {
        // True only when a user exists and its trial is inactive; a null user gives false.
        return state.user?.trial==TrialStatus.inactive
    }

    /**
     * A shared flow with default settings has no replay, so events emitted while nothing collects
     * are dropped.
     */
    val action = MutableSharedFlow<SubscriptionsAction>()

    // Price of the first pricing phase of the first offer, falling back to the product price
    private fun getDiscountAmount(): Double {
        val yearDisc = getYearDiscountSubs()
        if (yearDisc == null) {
            // Callers rely on this throw; each of them wraps the call in a try or runCatching and
            // falls back to an empty string.
            throw Exception("Discount")
        }
        try {
            val firstSub = yearDisc.productDetails.subscriptionOfferDetails
            return firstSub?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()
                ?.let {
                    // Billing prices are in micros, e.g. 59990000 / 1000000 = 59.99.
                    it.priceAmountMicros.toDouble() / 1000000
                }
                ?: yearDisc.price.amount.toDouble()
        } catch (e: Exception) {
            // Any failure while walking the offer details falls back to the plain product price
            // instead of propagating.
            return yearDisc.price.amount.toDouble()
        }
    }

    private fun getPerMonthPriceDiscount(discount: Pair<*, List<AdaptyPaywallProduct>>): String {
        return try {
            val priceDiscount = getDiscountAmount()
            // The currency symbol comes from the first product in the discount list, not
            // necessarily the yearly one; any exception, including an empty list, yields "".
            discount.second[0].price.currencySymbol + (priceDiscount / 12.0).toInt()
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Returns the first product whose subscription period unit is YEAR, or null when there is no
     * discount or no yearly product; the inner return hands back the find result even when it is
     * null.
     */
    private fun getYearDiscountSubs(): AdaptyPaywallProduct? {
        paywallRepository.discount?.let { discount ->
            discount.second.find {
                it.subscriptionDetails?.subscriptionPeriod?.unit == AdaptyPeriodUnit.YEAR
            }.let { yearDisc ->
                return yearDisc
            }
        }
        return null
    }

    /**
     * Two attempts are made. The first needs an introductory phase paid up front or as you go and
     * takes its currency symbol; if that throws, the second uses the product's own symbol. Both
     * show the amount from getDiscountAmount().
     */
    private fun newYearPrice(): String {
        try {
            return getYearDiscountSubs()?.let { yearDisc ->
                val details = yearDisc.subscriptionDetails
                val intro = details?.introductoryOfferPhases?.find { item ->
                    item.paymentMode in listOf(
                        AdaptyProductDiscountPhase.PaymentMode.PAY_UPFRONT,
                        AdaptyProductDiscountPhase.PaymentMode.PAY_AS_YOU_GO
                    )
                } ?: throw Exception("Discount")
                // This return leaves newYearPrice() directly, so the fallback below runs only
                // after an exception.
                return "${intro.price.currencySymbol} ${getDiscountAmount().toFormat()}"
            } ?: throw Exception("Discount")
        } catch (e: Exception) {
        }
        // Reached when there is no qualifying intro phase; still yields "" if there is no yearly
        // product at all.
        return try {
            getYearDiscountSubs()?.let { yearDisc ->
                "${yearDisc.price.currencySymbol} ${getDiscountAmount().toFormat()}"
            } ?: throw Exception("Discount")
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Looks up the yearly product in the non-sale paywall; if it is missing or formattedPrice
     * returns null, the fixed literal below is shown.
     */
    private fun oldYearPrice(): String {
        paywallRepository.notSale?.second?.find {
            it.subscriptionDetails?.subscriptionPeriod?.unit == AdaptyPeriodUnit.YEAR
        }?.let {
            formattedPrice(it)?.let {
                return it
            }
        }
        return "$159.99"
    }

    private fun setLoadState(value: Boolean) {
        // update applies the copy atomically, so this can be called from any coroutine or
        // dispatcher.
        screenState.update { it.copy(isLoading = value) }
    }

    /**
     * Replaces an existing subscription with productId. It launches on the ViewModel's default
     * dispatcher, and every result branch ends by clearing the loading flag.
     */
    private fun upgradeGoogle(activity: Activity, productId: String) {
        setLoadState(true)
        viewModelScope.launch {
            when (val result =
                billing.purchaseUpdate(productId, activity, "discount_popup_new.paywall.valbelia")) {
                is RxBilling.PurchaseResult.Cancelled -> {
                    setLoadState(false)
                }

                is RxBilling.PurchaseResult.Success -> {
                    // runCatching also catches a failed cast of resp.data, which is reported as
                    // ShowError.
                    runCatching {
                        if (!state.isLogged()) {
                            // Without a login, the receipt is kept in QuizeStore and no server
                            // call is made; the early return still counts as success, so
                            // SuccessClose is emitted.
                            QuizeStore.trialReceipt = (
                                result.info
                            )
                            return@runCatching
                        }
                        val resp = purchaseRepository.sendReceipt(ReceiptRequest(result.info))
                        state.setSubs((resp.data as SubscriptionsWrapper))
                    }.onSuccess {
                        action.emit(SubscriptionsAction.SuccessClose)
                        setLoadState(false)
                    }.onFailure {
                        action.emit(SubscriptionsAction.ShowError(it))
                        setLoadState(false)
                    }
                }

                is RxBilling.PurchaseResult.Fail -> {
                    action.emit(SubscriptionsAction.ShowError(result.error))
                    setLoadState(false)
                }

                is RxBilling.PurchaseResult.ProductNotFound -> {
                    action.emit(SubscriptionsAction.ShowError(Exception(stringExtractorUtil.getString(R.string.error_product_not_found))))
                    setLoadState(false)
                }

                is RxBilling.PurchaseResult.ProductNotPaid -> {
                    action.emit(SubscriptionsAction.ShowError(Exception(stringExtractorUtil.getString(R.string.error_product_not_paid))))
                    setLoadState(false)
                }
            }
        }
    }


    fun purchase(activity: Activity) {

        sendTapButtonEvent("limited_time-offer-popup", "purchase")
            // With no yearly discount product or vendor id, the call returns quietly: no loading
            // state and no event.
            val yearDisc = getYearDiscountSubs() ?: return
            val productDetails = yearDisc.vendorProductId ?: return


            // Billing history and the receipt upload run on the IO dispatcher, and the loading
            // flag is set from inside that coroutine.
            viewModelScope.launch(Dispatchers.IO) {
                setLoadState(true)
            when(val result = billing.getPurchaseHistory()) {
                is RxBilling.PurchaserInfoResult.Fail -> {
                    setLoadState(false)
                    action.emit(
                        SubscriptionsAction.ShowError(
                            Exception(
                                stringExtractorUtil.getString(
                                    R.string.error_purchase
                                )
                            )
                        )
                    )
                    return@launch
                }
                is RxBilling.PurchaserInfoResult.Success -> {
                    val purchaseExist = result.info

                    // Switching between monthly and yearly plans goes through restore or upgrade
                    if (Constants.monthSubIds.contains(productDetails) && purchaseExist.isContains(
                            Constants.yearSubIds
                        )
                    ) {
                        // Buying a monthly product while a yearly one is owned is turned into a
                        // restore of the existing purchase.
                        restore()
                        return@launch
                    }
                    if (Constants.yearSubIds.contains(productDetails) && purchaseExist.isContains(
                            Constants.monthSubIds
                        )
                    ) {
                        // Buying a yearly product while a monthly one is owned goes through the
                        // upgrade path, which manages its own loading state.
                        upgradeGoogle(activity, productDetails)
                        return@launch
                    }
                    val res = billing.purchase(
                        "discount_popup_new.paywall.valbelia",
                        productDetails,
                        activity
                    )
                    // Maps the billing result to Data. Cancellation is tagged with the message
                    // "Cancel", which the next check matches by string; Fail, ProductNotFound and
                    // ProductNotPaid all carry the not-paid message.
                    val data = when(res) {
                        is RxBilling.PurchaseResult.Cancelled -> {
                            Data.error<RxBilling.PurchaseResult>(Exception("Cancel"))
                        }
                        is RxBilling.PurchaseResult.Fail -> {
                            Data.error<RxBilling.PurchaseResult>(Exception(stringExtractorUtil.getString(
                                R.string.error_product_not_paid)))
                        }
                        is RxBilling.PurchaseResult.ProductNotFound -> {
                            Data.error<RxBilling.PurchaseResult>(Exception(stringExtractorUtil.getString(
                                R.string.error_product_not_paid)))
                        }
                        is RxBilling.PurchaseResult.Success -> {
                            Data.success<RxBilling.PurchaseResult>(res)
                        }
                        is RxBilling.PurchaseResult.ProductNotPaid -> {
                            Data.error<RxBilling.PurchaseResult>(Exception(stringExtractorUtil.getString(
                                R.string.error_product_not_paid)))
                        }
                    }
                    if(data.error?.message == "Cancel") {
                        setLoadState(false)
                        // A cancellation is still sent as ShowError, so the collector has to
                        // recognise the "Cancel" message to tell it apart from real errors.
                        action.emit(SubscriptionsAction.ShowError(Exception("Cancel")))
                        return@launch
                    }
                    if (data.isError) {
                        setLoadState(false)
                        action.emit(SubscriptionsAction.ShowError(data.error!!))
                        return@launch
                    }
                    if (data.data == RxBilling.PurchaseResult.ProductNotPaid) {
                        setLoadState(false)
                        action.emit(
                            SubscriptionsAction.ShowError(
                                Exception(
                                    stringExtractorUtil.getString(
                                        R.string.error_product_not_paid
                                    )
                                )
                            )
                        )
                        return@launch
                    }
                    if (res !is RxBilling.PurchaseResult.Success) {
                        restore()
                        return@launch
                    }
                    // A receipt upload failure becomes ShowError instead of SuccessClose; the
                    // loading flag is cleared after either outcome.
                    try {
                        if (!state.isLogged()) {
                            QuizeStore.trialReceipt = (
                                res.info
                            )
                        } else {
                            val resp =
                                purchaseRepository.sendReceipt(ReceiptRequest(res.info))
                            state.setSubs((resp.data as SubscriptionsWrapper))
                        }
                        action.emit(SubscriptionsAction.SuccessClose)
                    } catch (e: Exception) {
                        action.emit(SubscriptionsAction.ShowError(e))
                    }
                    setLoadState(false)
                }
            }
            }
    }


    /**
     * The loading flag is set before the coroutine starts, and the history lookup then runs on IO.
     */
    fun restore() {
        sendTapButtonEvent("limited_time-offer-popup", "restore")
        setLoadState(true)
        viewModelScope.launch(Dispatchers.IO) {
            val billRes = runCatching {
                billing.getPurchaseHistoryForRestore().let {
                    // A non-success history result makes this cast throw, and runCatching turns
                    // that into a ShowError event.
                    it as RxBilling.PurchaserInfoResult.Success
                    // An empty purchase history is treated as a failure with the restore error
                    // message.
                    if (it.info.isEmpty()) {
                        throw Exception(stringExtractorUtil.getString(R.string.error_restore))
                    }
                    it
                }
            }
            billRes
                .onSuccess { info ->
                    runCatching {
                        // As in the purchase flows, a user who is not logged in only gets the
                        // receipt stored locally, and this counts as a successful restore.
                        if (!state.isLogged()) {
                            QuizeStore.trialReceipt = (
                                info.info
                            )
                            return@runCatching
                        }
                        val request = ReceiptRequest(
                            info.info
                        )
                        val resp = purchaseRepository.sendReceipt(request)
                        state.setSubs((resp.data as SubscriptionsWrapper))
                    }
                        .onSuccess {
                            // Restore reports RestoreSuccess rather than SuccessClose, and it
                            // clears the loading flag before emitting.
                            setLoadState(false)
                            action.emit(SubscriptionsAction.RestoreSuccess)
                        }
                        .onFailure {
                            action.emit(SubscriptionsAction.ShowError(it))
                            setLoadState(false)
                        }
                }
                .onFailure {
                    action.emit(SubscriptionsAction.ShowError(it))
                    setLoadState(false)
                }

        }
    }


    fun upgrade(
        activity: Activity,
        upgradeOffer: UpgradeOffer,
    ) {
        // Only Google payments are handled; any other payment system does nothing, with no loading
        // state and no event.
        when (upgradeOffer.paymentSystem) {
            PaymentMethod.google -> upgradeGoogle(
                activity,
                upgradeOffer.productId
            )

            else -> {
            }
        }
    }
}
