/*
 * Backs the limited-time discount popup. At construction it reads the discount and regular
 * paywalls from PaywallRepository and prices their annual Play products. It stores the old price,
 * new price and monthly figure once in screenState. purchase buys the discounted annual plan
 * through BillingRepository, and restore fetches existing purchase info. Both then either keep the
 * receipt in QuizeStore for a user who is not logged in, or send it to PurchasesRepository and
 * store the returned benefit ids. One-shot results go out through action, while screenState only
 * toggles isLoading afterwards.
 */
package com.valbelia.stretchit.app.discount_offer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.android.billingclient.api.ProductDetails

import com.valbelia.stretchit.app.app_help.PaywallRepository
import com.valbelia.stretchit.app.host.dataset.RequireAction
import com.valbelia.stretchit.app.lobby.quize.QuizeStore
import com.valbelia.stretchit.app.logged_onboarding.LoggedOnboardingActivity
import com.valbelia.stretchit.app.settings.subscriptions.dto.SubscriptionsAction
import com.valbelia.stretchit.billing.BillingRepository
import com.valbelia.stretchit.billing.CancelPurchaseException
import com.valbelia.stretchit.billing.Paywall
import com.valbelia.stretchit.billing.ProductPeriod
import com.valbelia.stretchit.billing.PurchaseResult
import com.valbelia.stretchit.billing.getSubscription
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.domain.LocaleRepository
import com.valbelia.stretchit.core_lib.modules.domain.PurchasesRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.utils.addSpaceIfNotSymbol
import com.valbelia.stretchit.utils.formattedLastPrice
import com.valbelia.stretchit.utils.getCurrencySymbol
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.toFormat

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class LtoViewModel(
    private val appState: State,
    private val paywallRepository: PaywallRepository,
    private val billingRepository: BillingRepository,
    private val purchaseRepository: PurchasesRepository,
    private val stringExtractorUtil: StringExtractorUtil,
    private val localStorageRepository: DataServicing,
    localeRepository: LocaleRepository,
) : ViewModel() {

    /**
     * Prices are computed once here, so later changes to the paywalls are not reflected. Only
     * isLoading is updated afterwards, through setLoadState.
     */
    val screenState = MutableStateFlow(
        DiscountState(
            oldPrice = oldYearPrice(),
            newPrice = newYearPrice(),
            perMonth = discount?.getPerMonthPriceDiscount() ?: "",
            isLoading = false,
            // PaywallRepository's discount paywall is Adapty's, which carries no image
            image = ""
        )
    )
    /**
     * Has no replay or buffer, so an event emitted while nothing collects it is lost.
     */
    val action = MutableSharedFlow<SubscriptionsAction>()

    // PaywallRepository's Adapty pairs as the Play products they wrap
    private val discount get() = paywallRepository.discount?.let { it.first to it.second.map { p -> p.productDetails } }
    private val notSale get() = paywallRepository.notSale?.let { it.first to it.second.map { p -> p.productDetails } }

    /**
     * Returns the discounted annual price in currency units. A missing annual product throws from
     * the first line, outside the try, so callers must catch it. Any failure inside the try, such
     * as no offers or no paid phase, yields 0.0.
     */
    private fun getDiscountAmount(): Double {
        val yearDiscountSubs = getYearDiscountSubs() ?: throw Exception("Discount")
        try {
            val offerId = paywallRepository.discount?.second?.firstOrNull()?.subscriptionDetails?.offerId
            // The first pricing phase with a nonzero amount is used, which skips zero-priced
            // phases such as a free trial. Micros are divided by one million, so 59990000 becomes
            // 59.99.
            val offers = yearDiscountSubs.subscriptionOfferDetails!!
            // Falls back to the first offer when none matches the paywall's offer id
            var amount = (offers.firstOrNull { item -> item.offerId == offerId } ?: offers.first())
                .pricingPhases.pricingPhaseList.first { item -> item.priceAmountMicros != 0L }.priceAmountMicros / 1000000.0

            return amount
        } catch (ex: Exception ) {}
        return 0.0
    }

    /**
     * Builds an integer monthly figure: 59.99 / 12 is 4.999, which toInt truncates to 4. It is
     * prefixed with the first product's currency symbol passed through addSpaceIfNotSymbol. Any
     * failure, including the throw from getDiscountAmount, gives an empty string.
     */
    private fun Pair<*, List<ProductDetails>>.getPerMonthPriceDiscount(): String {
        try {
            val discountedPrice = getDiscountAmount()
            return "${this.second.first().getCurrencySymbol()!!.addSpaceIfNotSymbol()}${(discountedPrice/12).toInt()}"
        } catch (ex: Exception) {
        }
        return ""
    }

    private fun getYearDiscountSubs(): ProductDetails? {
        return discount?.getSubscription(ProductPeriod.Annual)
    }

    /**
     * Any exception, including the one getDiscountAmount throws when no annual discount product
     * exists, makes the price an empty string.
     */
    private fun newYearPrice(): String {
        try {
            val priceString = getDiscountAmount().toFormat()
            val currencySymbol = getYearDiscountSubs()?.getCurrencySymbol()?.addSpaceIfNotSymbol()
            return "$currencySymbol$priceString"
        } catch (ex: Exception) {

        }
        return ""
    }

    /**
     * Gives the annual price without the sale. It is empty when the regular paywall or its annual
     * product is absent.
     */
    private fun oldYearPrice(): String {
        return notSale?.getSubscription(ProductPeriod.Annual)?.formattedLastPrice() ?: ""
    }

    private fun setLoadState(flag: Boolean) {
        screenState.update { it.copy(isLoading = flag) }
    }

    fun purchase() {
        sendTapButtonEvent(
            "limited_time-offer-popup",
            "purchase"
        )
        // Without an annual discount product the tap is still logged, but nothing else happens: no
        // loading state and no event.
        val plan = getYearDiscountSubs()?.productId ?: return
        // The rejection error is prepared before the coroutine starts. It is reused for both
        // ProductNotFound and ProductNotPaid.
        val paymentRejectedMessage = Exception(stringExtractorUtil.getString(2131952821))
        viewModelScope.launch(Dispatchers.Default) {
            setLoadState(true)

            when (val result = billingRepository.buyOrUpdateSubscription("discount_paywall", plan)) {
                is PurchaseResult.Fail -> action.emit(SubscriptionsAction.ShowError(result.error))
                PurchaseResult.Cancelled -> action.emit(SubscriptionsAction.ShowError(CancelPurchaseException()))
                PurchaseResult.ProductNotFound,
                PurchaseResult.ProductNotPaid -> action.emit(SubscriptionsAction.ShowError(paymentRejectedMessage))

                is PurchaseResult.Success -> {
                    // A failure while sending the receipt or setting the flags is reported as an
                    // error instead of closing the screen.
                    try {
                        // A user who is not logged in keeps the receipt in QuizeStore. A logged-in
                        // user sends it now and saves the benefit ids it returns.
                        if (!appState.isLogged()) {
                            QuizeStore.trialReceipt = result.info
                        } else {
                            val benefitIds = purchaseRepository.sendReceipt(result.info).data
                            appState.setSubs(benefitIds)
                        }
                        // These are the same steps as restore's success path, but they end in
                        // SuccessClose rather than RestoreSuccess.
                        LoggedOnboardingActivity.isNeedClose = true
                        localStorageRepository.setRequireAction(RequireAction.SHOW_PROGRAM)
                        action.emit(SubscriptionsAction.SuccessClose)
                    } catch (ex: Exception) {
                        action.emit(SubscriptionsAction.ShowError((ex)))
                    }
                }
            }

            // Runs after every branch of the when, so loading clears whether the purchase
            // succeeded or not.
            setLoadState(false)
        }
    }

    fun restore() {
        sendTapButtonEvent(
            "limited_time-offer-popup",
            "restore"
        )
        // Unlike in purchase, loading is switched on before the coroutine starts.
        setLoadState(true)
        viewModelScope.launch(Dispatchers.Default) {
            // Any exception from fetching the purchase info or sending the receipt lands in
            // onFailure and is shown as an error.
            runCatching {
                val info = billingRepository.getPurchaseInfo()
                if (!appState.isLogged()) {
                    QuizeStore.trialReceipt = info
                } else {
                    val benefitIds = purchaseRepository.sendReceipt(info).data
                    appState.setSubs(benefitIds)
                }
            }.onSuccess {
                LoggedOnboardingActivity.isNeedClose = true
                localStorageRepository.setRequireAction(RequireAction.SHOW_PROGRAM)
                action.emit(SubscriptionsAction.RestoreSuccess)
            }.onFailure {
                action.emit(SubscriptionsAction.ShowError(it))
            }
            setLoadState(false)
        }
    }

}
