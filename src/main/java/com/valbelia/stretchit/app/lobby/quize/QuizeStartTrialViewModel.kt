/*
 * Loads one paywall and its products when constructed, turns them into a SubscribeScreenState for
 * the trial screen and runs the purchase flow for the monthly or yearly bundle. The init coroutine
 * fetches the paywall on the IO dispatcher, stores it in paywall and hands it to showUI, which
 * posts the screen state, logs a currency event and reports the paywall as shown. purchase reads
 * selectedSubscriptionVariant and the purchase history, then branches into restore, upgradeGoogle
 * or a plain purchase. Every outcome reaches the UI through the action flow, with isLoading
 * tracking progress.
 */
package com.valbelia.stretchit.app.lobby.quize

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyPeriodUnit
import com.valbelia.stretchit.Constants
import com.valbelia.stretchit.app.settings.subscriptions.dto.SubscriptionsAction
import com.valbelia.stretchit.app.subscribe.SubscribeScreenState
import com.valbelia.stretchit.app.subscribe.getCurrencyInfo
import com.valbelia.stretchit.app.subscribe.getDiscount
import com.valbelia.stretchit.app.subscribe.getInfo
import com.valbelia.stretchit.app.subscribe.getPerMonthPrice
import com.valbelia.stretchit.billing.RxBilling
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.TrialStatus
import com.valbelia.stretchit.core_lib.services.Environment
import com.valbelia.stretchit.core_lib.viewModel.Data
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.utils.sendTapButtonEventDev
import com.valbelia.stretchit.utils.formattedPrice
import com.valbelia.stretchit.utils.ViewScreens
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class QuizeStartTrialViewModel(
    private val billing: RxBilling,
    private val dataServicing: DataServicing,
    val state: State
) : ViewModel() {

    /**
     * Assigned only after getPaywallWithProducts returns successfully, so reading it before then
     * or after a failed load throws UninitializedPropertyAccessException.
     */
    lateinit var paywall: Pair<AdaptyPaywall, List<AdaptyPaywallProduct>>

    /**
     * With no replay or buffer, an emit with no active collector is dropped, and with collectors
     * it suspends until each has received the action.
     */
    val action = MutableSharedFlow<SubscriptionsAction>()
    val isLoading = MutableStateFlow(false)

    val stateScreen = MutableLiveData<SubscribeScreenState>()

    val environment: Environment
        get() = dataServicing.environment
    /**
     * True only when the user exists and their trial status is inactive; a null user gives false.
     */
    val trial: Boolean
        get() = state.user?.trial == TrialStatus.inactive

    init {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The field is set before showUI runs, and any exception from the fetch is
                // swallowed below, leaving stateScreen without a value.
                paywall =
                    billing.getPaywallWithProducts("long_paywall_like_web.paywall.valbelia")
                showUI(paywall)
            } catch (_: Throwable) {
                // Loading failures leave the screen without a paywall state
            }
        }
    }

    private fun showUI(
        paywall: Pair<AdaptyPaywall, List<AdaptyPaywallProduct>>
    ) {
        // Every failure in building the state, including missing products, lands in the empty
        // catch, so nothing is posted, logged or reported as shown.
        try {
            val info = paywall.first.getInfo()
            info ?: return

            // Indexes 0 and 1 require at least two products; with fewer, an
            // IndexOutOfBoundsException ends showUI through the catch.
            val first =
                info.getFirstProduct(paywall.second[0].vendorProductId)
            val second =
                info.getSecondProduct(paywall.second[1].vendorProductId)

            val discount = paywall.getDiscount()
            // first throws NoSuchElementException when no product has a monthly period, which also
            // ends showUI with no state.
            val monthSub = paywall.second.first {
                it.subscriptionDetails?.subscriptionPeriod?.unit == AdaptyPeriodUnit.MONTH
            }
            // The literal prices are used only when formattedPrice returns null.
            val monthPrice = monthSub.formattedPrice() ?: "$19.99"
            val annualSub = paywall.second.first {
                it.subscriptionDetails?.subscriptionPeriod?.unit == AdaptyPeriodUnit.YEAR
            }
            val annualPrice = annualSub.formattedPrice() ?: "$159.99"

            // The [month_price] and [month_discount] placeholders in the second product's texts
            // are replaced with the computed per-month price and discount, while first and second
            // supply titles and descriptions.
            val state = SubscribeScreenState(
                isRtoC = true,
                headerTitle = "Improve your mobility and flexibility!",
                headerDescription =
                """
            |● Get access to ALL classes on the app
            |● Join easy-to-follow programs
            |● Follow video guides from pro trainers
            |● Enjoy new stretches weekly
            |● 8/10 STRETCHIT premium users reach their goals faster
            """.trimMargin(),
                textDetails = second.subDescription.replace(
                    "[month_price]",
                    paywall.getPerMonthPrice()
                ),
                textDetailsLabel = second.label.text.replace(
                    "[month_discount]",
                    discount
                ),
                bgTextDetailsLabel = second.label.backgroundColor,
                textDetailsLabelColor = second.label.textColor,
                priceMonth = monthPrice,
                priceAnnual = annualPrice,
                titleDetails = "7 days FREE then",
                titleFirst = first.title,
                titleSecond = second.title,
                descriptionFirst = first.description,
                descriptionSecond = second.description
            )
            // postValue is needed because this runs on the IO dispatcher rather than the main
            // thread.
            stateScreen.postValue(state)
            ViewScreens.START_FREE_TRIAL.sendTapButtonEventDev(
                "currency",
                monthSub.getCurrencyInfo()
            )
            // Reached only when the state was built and posted, so the paywall is reported as
            // shown only for a screen that has its data.
            billing.showPaywall(paywall.first)
        } catch (_: Throwable) {
        }
    }

    /**
     * Starts as Yearly, so the non-null assertion in purchase holds unless a caller sets null.
     */
    val selectedSubscriptionVariant = MutableLiveData(SubscriptionVariants.Yearly)

    fun purchase(activity: Activity) {
        // The selected variant decides which bundle identifier is bought, for example Month gives
        // the one-month bundle.
        val productId = when (selectedSubscriptionVariant.value!!) {
            SubscriptionVariants.Month -> "bundle5.1month.subscription.app"
            SubscriptionVariants.Yearly -> "bundle5.12months.subscription.app"
        }
        // tryEmit on a StateFlow cannot fail, so this sets the flag synchronously before the
        // coroutine starts.
        isLoading.tryEmit(true)
        viewModelScope.launch {
            val info = when (val history = billing.getPurchaseHistory()) {
                is RxBilling.PurchaserInfoResult.Fail -> {
                    // A failed history lookup ends the flow before any purchase is attempted.
                    action.emit(SubscriptionsAction.ShowError(Exception("Connect error")))
                    return@launch
                }

                is RxBilling.PurchaserInfoResult.Success -> history.info
            }

            // An existing subscription of the other period is restored or upgraded instead
            if (productId == Constants.monthlyBundleId &&
                info.any { it.productId == Constants.yearlyBundleId }
            ) {
                // When the monthly bundle is chosen and the yearly one already appears in history,
                // the purchase becomes a restore of existing purchases.
                restore()
                return@launch
            }
            if (productId == Constants.yearlyBundleId &&
                info.any { it.productId == Constants.monthlyBundleId }
            ) {
                // upgradeGoogle starts its own coroutine with its default productId, so this
                // coroutine returns while the upgrade continues there.
                upgradeGoogle(activity)
                return@launch
            }

            val result = billing.purchase(
                "long_paywall_like_web.paywall.valbelia",
                productId,
                activity
            )
            // Every non-success result becomes an error, and Cancelled is singled out only by its
            // "Cancel" message.
            val data = when (result) {
                is RxBilling.PurchaseResult.Cancelled -> Data.error(Exception("Cancel"))
                is RxBilling.PurchaseResult.Fail -> Data.error(Exception("Payment rejected"))
                is RxBilling.PurchaseResult.ProductNotFound -> Data.error(Exception("Payment rejected"))
                is RxBilling.PurchaseResult.Success -> Data.success(result)
                is RxBilling.PurchaseResult.ProductNotPaid -> Data.error(Exception("Payment rejected"))
            }

            // A cancelled purchase, for example, gives Data.error with message "Cancel" and is
            // emitted as a ShowError carrying "Cancel" before the generic error branch is reached.
            if (data.error?.message == "Cancel") {
                action.emit(SubscriptionsAction.ShowError(Exception("Cancel")))
                isLoading.emit(false)
                return@launch
            }
            if (data.isError) {
                action.emit(SubscriptionsAction.ShowError(data.error!!))
                isLoading.emit(false)
                return@launch
            }
            if (data.data == RxBilling.PurchaseResult.ProductNotPaid) {
                action.emit(SubscriptionsAction.ShowError(Exception("Product not paid")))
                isLoading.emit(false)
                return@launch
            }
            // A successful purchase hands its info to the UI to save as a receipt and clears the
            // loading flag.
            if (result is RxBilling.PurchaseResult.Success) {
                action.emit(SubscriptionsAction.SaveReceipt(result.info))
                isLoading.emit(false)
                return@launch
            }
            restore()
        }
    }

    /**
     * Each result except Cancelled emits one action before the flag is cleared at the end, while
     * Cancelled only clears the flag and emits nothing.
     */
    private fun upgradeGoogle(activity: Activity, productId: String = "bundle5.1month.subscription.app") {
        isLoading.tryEmit(true)
        viewModelScope.launch {
            val result = billing.purchaseUpdate(
                productId,
                activity,
                "long_paywall_like_web.paywall.valbelia"
            )
            when (result) {
                is RxBilling.PurchaseResult.Success -> {
                    action.emit(SubscriptionsAction.SaveReceipt(result.info))
                }

                is RxBilling.PurchaseResult.Cancelled -> {
                    isLoading.emit(false)
                    return@launch
                }

                is RxBilling.PurchaseResult.Fail -> {
                    action.emit(SubscriptionsAction.ShowError(result.error))
                }

                is RxBilling.PurchaseResult.ProductNotFound -> {
                    action.emit(
                        SubscriptionsAction.ShowError(Exception("ProductNotFound"))
                    )
                }

                is RxBilling.PurchaseResult.ProductNotPaid -> {
                    action.emit(
                        SubscriptionsAction.ShowError(Exception("ProductNotPaid"))
                    )
                }
            }
            isLoading.emit(false)
        }
    }

    fun restore() {
        isLoading.tryEmit(true)
        viewModelScope.launch {
            // A Fail result makes the cast throw ClassCastException, which runCatching turns into
            // a failure alongside any exception thrown by the history call itself.
            val purchases = runCatching {
                (billing.getPurchaseHistoryForRestore() as RxBilling.PurchaserInfoResult.Success).info
            }
            purchases.onSuccess {
                // On success the flag is cleared before the receipt is emitted, while on failure
                // the error is emitted first.
                isLoading.emit(false)
                action.emit(SubscriptionsAction.SaveReceipt(it))
            }.onFailure {
                action.emit(SubscriptionsAction.ShowError(it))
                isLoading.emit(false)
            }
        }
    }
}
