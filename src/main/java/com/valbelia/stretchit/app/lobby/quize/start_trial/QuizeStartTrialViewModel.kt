/*
 * Drives a free-trial paywall screen. On creation it loads the "android_long_paywall" paywall with
 * its products off the main thread, keeps them in paywall, and posts a SubscribeScreenState built
 * from string resources, discount text and formatted prices. The screen observes stateScreen,
 * changes selectedSubscriptionVariant, and calls purchase or restore. Both set isLoading around
 * the billing call and report a receipt or an error through action. getCoverImage returns an empty
 * string until paywall is loaded.
 */
package com.valbelia.stretchit.app.lobby.quize.start_trial

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.ProductDetails
import com.valbelia.stretchit.Constants
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.help_me.views.help_files.GoalsRes
import com.valbelia.stretchit.app.lobby.quize.QuizeStore
import com.valbelia.stretchit.app.settings.subscriptions.dto.SubscriptionsAction
import com.valbelia.stretchit.app.subscribe.SubscribeScreenState
import com.valbelia.stretchit.app.subscribe.getCurrencyInfo
import com.valbelia.stretchit.app.subscribe.getDiscount
import com.valbelia.stretchit.app.subscribe.getPerMonthPrice
import com.valbelia.stretchit.app.subscribe.longPaywallInfo
import com.valbelia.stretchit.billing.BillingRepository
import com.valbelia.stretchit.billing.Paywall
import com.valbelia.stretchit.billing.ProductPeriod
import com.valbelia.stretchit.billing.getSubscription
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.TrialStatus
import com.valbelia.stretchit.core_lib.dataset.User
import com.valbelia.stretchit.core_lib.modules.domain.LocaleRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.formattedFirstPrice
import com.valbelia.stretchit.utils.formattedLastPrice
import com.valbelia.stretchit.utils.sendTapButtonEventDev
import com.valbelia.stretchit.utils.sendViewScreenEventWith
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class QuizeStartTrialViewModel(
    private val billing: BillingRepository,
    private val dataServicing: DataServicing,
    val state: State,
    private val stringExtractorUtil: StringExtractorUtil,
    private val localeRepository: LocaleRepository
) : ViewModel() {

    /**
     * Set only by the init coroutine. If loading fails it stays unset, and later reads of it
     * throw.
     */
    lateinit var paywall: Pair<Paywall, List<ProductDetails>>
    /**
     * No replay is configured, so an action emitted while nothing is collecting is lost.
     */
    val action = MutableSharedFlow<SubscriptionsAction>()
    val isLoading = MutableStateFlow(false)
    /**
     * Starts as Yearly, so purchase without a user choice buys the 12-month plan.
     */
    val selectedSubscriptionVariant = MutableLiveData(SubscriptionVariants.Yearly)
    val stateScreen: MutableLiveData<SubscribeScreenState> = MutableLiveData<SubscribeScreenState>()

    init {
        // Runs on the IO dispatcher, which is why showUI uses postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO) {
            // A loading failure is swallowed here, so stateScreen never gets a value.
            runCatching {
                paywall = billing.getPaywallWithProducts("android_long_paywall")

                showUI(paywall)
            }
        }
    }

    private fun showUI(paywall: Pair<Paywall, List<ProductDetails>>) {
        // Any failure in here, such as a missing product, is dropped: no state is posted and no
        // event is sent.
        runCatching {

            val paywallInfo = longPaywallInfo

            val monthProduct = paywallInfo.productsInfo.month
            val yearProduct = paywallInfo.productsInfo.year

            // This is the text that replaces [month_discount] in the yearly badge label below.
            val paywallPrice = paywall.getDiscount()

            // Both the monthly and annual subscriptions must exist. A null makes !! throw, and the
            // runCatching above catches it.
            val firstProduct = paywall.getSubscription(ProductPeriod.Monthly)!!
            val lastProduct = paywall.getSubscription(ProductPeriod.Annual)!!

            stateScreen.postValue(SubscribeScreenState(
                isTrial = true,

                mainTitle = stringExtractorUtil.getString(R.string.paywall_big_start_trail),
                description = stringExtractorUtil.getString(R.string.paywall_middle_start_trail),
                trialDurationTitle = stringExtractorUtil.getString(R.string.paywall_small_start_trail),
                firstSubsTitle = stringExtractorUtil.getString(monthProduct.title),
                firstSubsDescription = stringExtractorUtil.getString(monthProduct.description),
                secondSubsTitle = stringExtractorUtil.getString(yearProduct.title),
                secondSubsDescription = stringExtractorUtil.getString(yearProduct.description),
                discount = stringExtractorUtil.getString(yearProduct.subDescription)
                    .replace("[month_price]", paywall.getPerMonthPrice()),
                badgeTitle = with(stringExtractorUtil.getString(yearProduct.label)) {
                    // Only the yearly product's label gets the discount placeholder filled in. The
                    // monthly product has no badge text.
                    replace("[month_discount]", paywallPrice)
                },
                badgeBackground = paywall.first.label?.backgroundColor
                    ?: "#000000",
                badgeTextColor = paywall.first.label?.textColor ?: "#FFFFFF",

                firstPrice = firstProduct.formattedFirstPrice() ?: "$19.99",
                secondPrice = lastProduct.formattedLastPrice() ?: "$159.99"
            ))

            // Reached only if the state was posted without error. It logs the currency of the
            // monthly product.
            sendTapButtonEventDev(
                ViewScreens.START_FREE_TRIAL,
                "currency",
                firstProduct.getCurrencyInfo()
            )
        }
    }

    fun getCoverImage(): String {
        // The image is read from the loaded paywall, so this guard covers calls made before init
        // finishes or after it fails.
        if (!::paywall.isInitialized) return ""
        return paywall.first.getImage(
            localeRepository.getCurrentLocale(), try {
                // A goal that getGoal cannot resolve, and throws on, is passed on as null.
                GoalsRes.getGoal(QuizeStore.goal)
            } catch (e: Exception){
                null
            }, true)
    }

    fun getTrial(): Boolean {
        // Returns false for a null user as well as for any other trial status.
        return state.user?.trial == TrialStatus.inactive
    }

    fun getUser(): User? {
        return state.user
    }

    fun onStart(){
        sendViewScreenEventWith(
            ViewScreens.START_FREE_TRIAL,
            listOf("paywall" to Constants.getPaywall(dataServicing.getEnvironment()))
        )
    }

    fun purchase() {
        // The variant maps to a store plan id: Month gives the 1-month plan and Yearly the
        // 12-month plan.
        val subscribeplanId = when (selectedSubscriptionVariant.value!!) {
            SubscriptionVariants.Month -> "bundle5.1month.subscription.app"
            SubscriptionVariants.Yearly -> "bundle5.12months.subscription.app"
        }
        // The default viewModelScope dispatcher is used here, unlike restore, which runs on IO.
        viewModelScope.launch {
            isLoading.emit(true)
            runCatching {
                // If paywall was never loaded, the lateinit read throws here and becomes a
                // ShowError action.
                billing.buyOrUpdateSubscription(paywall.first.paywallId, subscribeplanId).getData()
            }.onSuccess { receipt ->
                if (receipt.isNotEmpty()) action.emit(SubscriptionsAction.SaveReceipt(receipt))
            }.onFailure {
                action.emit(SubscriptionsAction.ShowError(it))
            }
            // Reached after both success and failure, so the loading flag is always cleared.
            isLoading.emit(false)
        }
    }

    fun restore() {
        // Unlike purchase, the receipt is emitted even when it is empty.
        viewModelScope.launch(Dispatchers.IO) {
            isLoading.emit(true)
            runCatching {
                billing.getPurchaseInfo()
            }.onSuccess { receipt ->
                action.emit(SubscriptionsAction.SaveReceipt(receipt))
            }.onFailure {
                action.emit(SubscriptionsAction.ShowError(it))
            }
            isLoading.emit(false)
        }
    }

}
