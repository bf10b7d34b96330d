/*
 * Drives a subscription paywall screen from Play Billing data. On creation it fetches the paywall
 * and its products on the IO dispatcher, then builds one SubscribeScreenState with texts, trial
 * length, badge and prices, and emits it on stateScreen. The month/year choice sits in
 * selectedSubscriptionVariant and feeds purchase(). purchase, restore and the upgrade paths share
 * one pattern: they set isLoading, call billing, send any purchases as a receipt, store the
 * returned subscriptions in State, emit a one-off action, then clear isLoading. The paywall field
 * is written only by the initial fetch and read by cover and purchase.
 */
package com.valbelia.stretchit.app.subscribe

import com.android.billingclient.api.ProductDetails
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.valbelia.stretchit.Constants
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.app_help.PaywallRepository
import com.valbelia.stretchit.app.help_me.views.help_files.GoalsRes
import com.valbelia.stretchit.app.lobby.quize.QuizeStore
import com.valbelia.stretchit.app.lobby.quize.start_trial.SubscriptionVariants
import com.valbelia.stretchit.app.packages.UserSubscription
import com.valbelia.stretchit.app.packages.UserSubscriptionChecker
import com.valbelia.stretchit.app.settings.subscriptions.dto.SubscriptionsAction
import com.valbelia.stretchit.billing.BillingRepository
import com.valbelia.stretchit.billing.CancelPurchaseException
import com.valbelia.stretchit.billing.Paywall
import com.valbelia.stretchit.billing.getSubscription
import com.valbelia.stretchit.billing.ProductPeriod
import com.valbelia.stretchit.core_lib.dataset.PaymentMethod
import com.valbelia.stretchit.core_lib.dataset.RemoteConfigKey
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.SubscriptionsWrapper
import com.valbelia.stretchit.core_lib.dataset.TrialStatus
import com.valbelia.stretchit.core_lib.dataset.UpgradeOffer
import com.valbelia.stretchit.core_lib.dataset.User
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.core_lib.modules.domain.LocaleRepository
import com.valbelia.stretchit.core_lib.modules.domain.PurchasesRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.core_lib.services.Environment
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.utils.getString
import com.valbelia.stretchit.utils.formattedLastPrice
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.sendTapButtonEventDev
import com.valbelia.stretchit.utils.ViewScreens

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Concrete screens subclass this and share one State instance, which receives the subscriptions
 * that come back from receipts.
 */
abstract class SubscribeVM(
    private val billing: BillingRepository,
    internal val state: State,
    private val purchaseRepository: PurchasesRepository,
    private val dataServicing: DataServicing,
    private val stringExtractorUtil: StringExtractorUtil,
    private val paywallRepository: PaywallRepository,
    private val localeRepository: LocaleRepository,
) : ViewModel() {

    /**
     * With no replay and no buffer, an action emitted while nothing collects is dropped, so the
     * screen must be collecting before a purchase or restore finishes.
     */
    private val _action = MutableSharedFlow<SubscriptionsAction>()
    val action = _action.asSharedFlow()

    private val _isLoading = MutableStateFlow(false)
    /**
     * Each call wraps the same flow in a new read-only view. It is true only between the start and
     * end of a billing operation.
     */
    fun isLoading() = _isLoading.asStateFlow()

    /**
     * Stays null until showUI succeeds, so a failed fetch or failed build leaves the screen with
     * no state.
     */
    private val _stateScreen = MutableStateFlow<SubscribeScreenState?>(null)
    val stateScreen = _stateScreen.asStateFlow()

    /**
     * Yearly is preselected, so purchase() buys the yearly product unless the user picks Month.
     */
    private val _selectedSubscriptionVariant = MutableStateFlow(SubscriptionVariants.Yearly)
    val selectedSubscriptionVariant = _selectedSubscriptionVariant.asStateFlow()

    /**
     * Holds the billing paywall metadata (paywallId, label, images) together with the Play
     * products fetched for it.
     */
    private lateinit var paywall: Pair<Paywall, List<ProductDetails>>
    /**
     * Read on every access rather than cached, so environment changes show up in later sale
     * checks.
     */
    val environment: Environment get() = dataServicing.getEnvironment()

    internal fun getPaywall(): String = Constants.getPaywall(dataServicing.getEnvironment())

    /**
     * Null when there is no user in State.
     */
    private val trialStatus get() = state.user?.trial

    /**
     * True only when the user's trial status is exactly inactive. A missing user or any other
     * status gives false.
     */
    val trial: Boolean
        get() = state.user?.trial == TrialStatus.inactive

    /**
     * A separate scope used only by upgradeGoogle. A SupervisorJob keeps one failed launch from
     * cancelling the others, and onCleared cancels it by hand.
     */
    private val job = CoroutineScope(SupervisorJob())

    // PaywallRepository's cached main paywall (Adapty products) as the Play products it wraps, for the bundle ids.
    private val cachedPaywall get() = paywallRepository.paywall?.let { it.first to it.second.map { p -> p.productDetails } }

    init {
        // The cached paywall holds no billing.Paywall (label, image, paywallId), so the paywall is
        // fetched, and until then paywall stays uninitialized.
        viewModelScope.launch(Dispatchers.IO) {
            // Any failure here is swallowed, which leaves paywall uninitialized and stateScreen
            // null.
            runCatching {
                billing.getPaywallWithProducts(getPaywall()).also {
                    paywall = it
                    // The UI state is built on Main, after paywall is assigned, so cover can read
                    // it once the screen appears.
                    withContext(Dispatchers.Main) {
                        showUI(paywall)
                    }
                }
            }
        }
    }

    private suspend fun showUI(paywallWithProducts: Pair<Paywall, List<ProductDetails>>) {
        runCatching {
            // Null when PaywallRepository has no cached paywall. The year product then falls back
            // to the Annual period lookup below.
            var yearBundleId = cachedPaywall?.let { Constants.getYearBundleId(it) }
            // The sale product id from remote config replaces the cached yearly id. The !! throws
            // if the key is missing, and runCatching logs the error.
            if (state.isShowAndroidSale()) {
                yearBundleId = getString(environment, RemoteConfigKey.sale_product_id)!!
            }

            // Chooses which set of localized text keys to use; it does not change which products
            // are used.
            val usingPaywallInfo2 = if (Constants.isSaleActive(dataServicing.getEnvironment())) {
                salePaywallInfo
            } else {
                defaultPaywallInfo
            }

            val monthlyView = usingPaywallInfo2.productsInfo.month
            val yearView = usingPaywallInfo2.productsInfo.year

            // Every !! and index access below throws into the outer runCatching, so a missing
            // monthly or annual product means no screen state is emitted.
            val monthly = paywallWithProducts.getSubscription(ProductPeriod.Monthly)!!
            val list = paywallWithProducts.second
            val paywallData = paywallWithProducts.first
            // The product with the chosen yearly id wins. For example, during a sale the sale
            // product is shown if the paywall's product list contains it.
            val year = list.find { it.productId == yearBundleId }
                ?: paywallWithProducts.getSubscription(ProductPeriod.Annual)!!
            val trial = this.trial
            val coverTitle = stringExtractorUtil.getString(usingPaywallInfo2.trial.title)
            val coverDescription = stringExtractorUtil.getString(usingPaywallInfo2.trial.description)
            val coverSubtitle = stringExtractorUtil.getString(usingPaywallInfo2.trial.subtitle)
            // getTrialValue returns "" (not null) when the first product has no billing period, so
            // the second product is tried only when parsing fails. A one-product list throws on
            // list[1] in that case.
            val trialDays =
                getTrialValue(list.first()) ?: getTrialValue(list[1]) ?: ""
            // The template placeholders are replaced by plain text, so a key without the
            // placeholder passes through unchanged.
            val coverSubtitleWithPeriod = coverSubtitle.replace("[trial_period]", trialDays)
            val monthlyTitle = stringExtractorUtil.getString(monthlyView.title)
            val monthlyDescription = stringExtractorUtil.getString(monthlyView.description)
            val annuallyTitle = stringExtractorUtil.getString(yearView.title)
            val annuallyDescription = stringExtractorUtil.getString(yearView.description)
            val subDescription =
                stringExtractorUtil.getString(yearView.subDescription)
                    .replace("[month_price]", paywallWithProducts.getPerMonthPrice())
            val label =
                stringExtractorUtil.getString(yearView.label)
                    .replace("[month_discount]", paywallWithProducts.getDiscount())
                    .replace("[month_price]", paywallWithProducts.getPerMonthPrice())

            // Black background and white text are used when the paywall has no label or the label
            // has no colours.
            val labelBackground = paywallData.label?.backgroundColor ?: "#000000"
            val labelTextColor = paywallData.label?.textColor ?: "#FFFFFF"

            // Fixed USD strings stand in when the product has no formatted last price.
            val monthlyPrice = monthly.formattedLastPrice() ?: "$19.99"
            val yearPrice = year.formattedLastPrice() ?: "$159.99"

            val screenState = SubscribeScreenState(
                isTrial = trial,
                mainTitle = coverTitle,
                description = coverDescription,
                trialDurationTitle = coverSubtitleWithPeriod,
                firstSubsTitle = monthlyTitle,
                firstSubsDescription = monthlyDescription,
                secondSubsTitle = annuallyTitle,
                secondSubsDescription = annuallyDescription,
                discount = subDescription,
                badgeTitle = label,
                badgeBackground = labelBackground,
                badgeTextColor = labelTextColor,
                firstPrice = monthlyPrice,
                secondPrice = yearPrice,
            )
            // The analytics event below is sent only after the state has been emitted.
            _stateScreen.emit(screenState)
            sendTapButtonEventDev(
                if (this.trial) ViewScreens.START_FREE_TRIAL else ViewScreens.SUBSCRIBE_NOW,
                "currency",
                monthly.getCurrencyInfo()
            )
        }.onFailure {
            log("showUI", it)
        }
    }

    // Localized trial length from the billing period of the first offer's first pricing phase
    private fun getTrialValue(product: ProductDetails): String? {
        try {
            // Takes the billingPeriod of the first pricing phase of the first offer. A product
            // with no offers returns "".
            val offerTag =
                product.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.billingPeriod
                    ?: return ""
            // Keeps only the digits, so for "P7D" the count is 7. An ISO period with no digits
            // makes parseInt throw, and the function returns null.
            val value = offerTag.filter { it.isDigit() }
            val freeTrialValue = Integer.parseInt(value)
            // fromIso picks the unit word that is passed together with the count into the plural
            // resource.
            return when (ProductPeriod.fromIso(offerTag)) {
                ProductPeriod.Daily -> {
                    stringExtractorUtil.quantityString(
                        R.plurals.subscriptions_free_trial,
                        freeTrialValue,
                        "day"
                    )
                }

                ProductPeriod.Weekly -> {
                    stringExtractorUtil.quantityString(
                        R.plurals.subscriptions_free_trial,
                        freeTrialValue,
                        "week"
                    )
                }

                ProductPeriod.Monthly -> {
                    stringExtractorUtil.quantityString(
                        R.plurals.subscriptions_free_trial,
                        freeTrialValue,
                        "month"
                    )
                }

                ProductPeriod.Annual -> {
                    stringExtractorUtil.quantityString(
                        R.plurals.subscriptions_free_trial,
                        freeTrialValue,
                        "year"
                    )
                }

                // An unrecognized period is thrown on purpose so that it joins the catch path and
                // gives null.
                null -> throw Exception()
            }
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * The first upgrade option of the current subscriptions, or null when State has no subs or no
     * options.
     */
    private fun getUpgradeProductId(): String? {
        return state.subs
            .value
            ?.upgradeOptions
            ?.firstOrNull()
            ?.productId
    }

    val cover: String get() {
        // Can be read before the paywall arrives; an empty string is returned until then.
        if (!::paywall.isInitialized) return ""
        // Treats a missing trial status as inactive, so the flag is false only when the trial is
        // completed.
        val max_lng_mode = (trialStatus ?: TrialStatus.inactive) != TrialStatus.completed
        val currentLocale = localeRepository.getCurrentLocale()
        // Any exception from the goal lookup becomes a null goal instead of breaking the image
        // selection.
        val goal = try {
            GoalsRes.getGoal(QuizeStore.goal)
        } catch (e: Exception) {
            null
        }
        return paywall.first.getImage(
            currentLocale,
            goal,
            max_lng_mode
        )
    }

    override fun onCleared() {
        // viewModelScope is cancelled by the framework, but job is not, so upgrade launches would
        // outlive the ViewModel without this.
        job.cancel()
        super.onCleared()
    }

    fun purchase() {
        // The priority is monthly selection first, then the sale id, then the cached yearly id.
        // For example, choosing Month during a sale still buys the monthly bundle.
        var productId = Constants.getYearBundleId(cachedPaywall)
        if (state.isShowAndroidSale()) {
            productId = getString(environment, RemoteConfigKey.sale_product_id)!!
        }
        when (selectedSubscriptionVariant.value) {
            SubscriptionVariants.Month -> productId =
                Constants.getMonthlyBundleId(cachedPaywall)

            SubscriptionVariants.Yearly -> {}
        }
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.emit(true)
            runCatching {
                // If the initial fetch never succeeded, reading paywall throws here and is
                // reported as ShowError.
                billing.buyOrUpdateSubscription(paywall.first.paywallId, productId).getData()
            }.onSuccess { purchases ->
                if (purchases.isNotEmpty()) {
                    // The receipt response must be a SubscriptionsWrapper. Any other type fails
                    // the cast and is reported as ShowError.
                    runCatching { purchaseRepository.sendReceipt(purchases).data as SubscriptionsWrapper }
                        .onSuccess {
                            state.setSubs(it)
                            _action.emit(SubscriptionsAction.SuccessClose)
                        }
                        .onFailure { _action.emit(SubscriptionsAction.ShowError(it)) }
                }
            }.onFailure {
                // A cancelled purchase emits nothing. An empty purchase list also emits nothing,
                // and only the loading flag is reset.
                if (it !is CancelPurchaseException) {
                    _action.emit(SubscriptionsAction.ShowError(it))
                }
            }
            // Runs on every path because both runCatching blocks swallow their failures.
            _isLoading.emit(false)
        }
    }

    fun restore() {
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.emit(true)
            runCatching {
                // Sends the current purchase info to the server whether or not it is empty, and
                // surfaces any failure from either call as ShowError.
                purchaseRepository.sendReceipt(billing.getPurchaseInfo()).data as SubscriptionsWrapper
            }.onSuccess {
                state.setSubs(it)
                _action.emit(SubscriptionsAction.RestoreSuccess)
            }.onFailure {
                _action.emit(SubscriptionsAction.ShowError(it))
            }
            _isLoading.emit(false)
        }
    }

    /**
     * The analytics tap is sent before the selection changes, using the name "monthly" or
     * "yearly".
     */
    fun selectSubscriptionPeriod(tag: ViewScreens, period: SubscriptionVariants) {
        sendTapButtonEvent(
            screenName = tag,
            buttonName = if (period == SubscriptionVariants.Month) "monthly" else "yearly"
        )
        _selectedSubscriptionVariant.value = period
    }

    fun upgrade(upgradeOffer: UpgradeOffer) {
        // Only Google-billed offers go through Play Billing. Every other payment method opens the
        // web paywall.
        when (upgradeOffer.paymentSystem) {
            PaymentMethod.google -> upgradeGoogle(upgradeOffer.productId)
            else -> upgradeWeb()
        }
    }

    private fun upgradeGoogle(productId: String) {
        // Requires at least one current subscription item. apply returns the item list rather than
        // the Job, so the elvis branch runs only when the items are null or empty.
        state.subs.value?.items?.takeIf { it.isNotEmpty() }?.apply {
            job.launch(Dispatchers.IO) {
                _isLoading.emit(true)
                runCatching {
                    // Uses the environment paywall id from Constants, so it does not depend on the
                    // lateinit paywall. Unlike purchase, a cancelled purchase also emits ShowError
                    // here.
                    billing.buyOrUpdateSubscription(
                        getPaywall(),
                        productId,
                    ).getData()
                }.onSuccess { purchases ->
                    if (purchases.isNotEmpty()) {
                        runCatching { purchaseRepository.sendReceipt(purchases).data as SubscriptionsWrapper }
                            .onSuccess {
                                state.setSubs(it)
                                _action.emit(SubscriptionsAction.SuccessClose)
                            }
                            .onFailure { _action.emit(SubscriptionsAction.ShowError(it)) }
                    }
                }.onFailure { _action.emit(SubscriptionsAction.ShowError(it)) }
                _isLoading.emit(false)
            }
        } ?: viewModelScope.launch {
            // Runs when the user has no subscription items at all, so the upgrade is refused.
            _action.emit(SubscriptionsAction.ShowError(Exception("ProductNotPaid")))
        }
    }

    private fun upgradeWeb() {
        viewModelScope.launch {
            // Passes null when there is no upgrade option, and the screen decides what to open.
            _action.emit(SubscriptionsAction.OpenWeViewPaywall(getUpgradeProductId()))
        }
    }

    /**
     * A missing user falls back to a default User() when working out the status for analytics.
     * Statuses other than the three listed send no tap event.
     */
    fun upgradeButtonCommand() {
        when (UserSubscriptionChecker.getUserStatus(
            user = state.userFlow.value ?: User(),
            subs = state.subs.value,
        )) {
            UserSubscription.UPGRADE_YEARLY -> ViewScreens.PACKAGES_LIST to "upgrade"
            UserSubscription.SUBSCRIBE -> ViewScreens.PACKAGES_LIST to "subscribe"
            UserSubscription.START_TRIAL -> ViewScreens.PACKAGES_LIST to "start-trial"
            else -> null
        }?.let {
            sendTapButtonEvent(it.first, it.second)
        }
        // A Google upgrade to the cached yearly bundle is attempted when there are no items or
        // when any item is Google-billed. The web paywall opens only when every item uses another
        // payment system.
        if (state.subs.value?.items.isNullOrEmpty()) {
            upgradeGoogle(Constants.getYearBundleId(cachedPaywall))
        } else {
            if (state.subs.value?.items?.any { it.paymentSystem == PaymentMethod.google } == true) {
                upgradeGoogle(Constants.getYearBundleId(cachedPaywall))
            } else {
                upgradeWeb()
            }
        }
    }

}
