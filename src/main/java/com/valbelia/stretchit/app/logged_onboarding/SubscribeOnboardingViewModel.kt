/*
 * Drives an onboarding subscription screen: it loads one paywall with its store products, turns it
 * into a screen state, and runs the purchase and restore flows. Creating the view model starts the
 * paywall fetch; when it succeeds, `paywall` is set and showUI publishes `stateScreen`. purchase
 * and restore switch the loading flow on, then get purchase info, and pass it to uploadSubs.
 * uploadSubs sends the receipt, refreshes the shared State, and switches loading off again.
 * Failures reach the UI as ShowError actions on `action`.
 */
package com.valbelia.stretchit.app.logged_onboarding

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.adapty.models.AdaptyPeriodUnit
import com.android.billingclient.api.ProductDetails
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.app_help.PaywallRepository
import com.valbelia.stretchit.app.help_me.views.help_files.GoalsRes
import com.valbelia.stretchit.app.lobby.quize.QuizeStore
import com.valbelia.stretchit.app.lobby.quize.start_trial.SubscriptionVariants
import com.valbelia.stretchit.app.settings.subscriptions.dto.SubscriptionsAction
import com.valbelia.stretchit.app.subscribe.SubscribeScreenState
import com.valbelia.stretchit.app.subscribe.defaultPaywallInfo
import com.valbelia.stretchit.app.subscribe.getCurrencyInfo
import com.valbelia.stretchit.app.subscribe.getDiscount
import com.valbelia.stretchit.app.subscribe.getPerMonthPrice
import com.valbelia.stretchit.billing.BillingRepository
import com.valbelia.stretchit.billing.Paywall
import com.valbelia.stretchit.billing.ProductPeriod
import com.valbelia.stretchit.billing.getSubscription
import com.valbelia.stretchit.billing.getSubsId
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.TrialStatus
import com.valbelia.stretchit.core_lib.dataset.purchases.PurchaseInfo
import com.valbelia.stretchit.core_lib.modules.domain.LocaleRepository
import com.valbelia.stretchit.core_lib.modules.domain.PurchasesRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.core_lib.modules.domain.UserRepository
import com.valbelia.stretchit.core_lib.services.Environment
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.utils.ViewScreens
import com.valbelia.stretchit.utils.formattedLastPrice
import com.valbelia.stretchit.utils.sendTapButtonEventDev
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SubscribeOnboardingViewModel(
    private val billing: BillingRepository,
    private val state: State,
    private val dataServicing: DataServicing,
    private val purchasesRepository: PurchasesRepository,
    private val userRepository: UserRepository,
    private val stringExtractorUtil: StringExtractorUtil,
    private val paywallRepository: PaywallRepository,
    private val localeRepository: LocaleRepository,
) : ViewModel() {

    /**
     * Set only when the fetch in init succeeds. cover checks isInitialized before reading it.
     * purchase reads it inside runCatching, so an unloaded paywall shows up as a ShowError action
     * instead of a crash.
     */
    lateinit var paywall: Pair<Paywall, List<ProductDetails>>

    /**
     * The SharedFlow is created with no replay, so any action emitted while nothing is collecting
     * is lost.
     */
    val action = MutableSharedFlow<SubscriptionsAction>()
    /**
     * Exposed only through isLoading(). It is true from the start of a purchase or restore until
     * uploadSubs finishes or an error is handled.
     */
    private val loadingState = MutableStateFlow(false)

    /**
     * Starts as Yearly so that the non-null assertion in purchase holds unless a caller posts
     * null.
     */
    val selectedSubscriptionVariant = MutableLiveData<SubscriptionVariants>(SubscriptionVariants.Yearly)
    val stateScreen = MutableLiveData<SubscribeScreenState>()

    /**
     * The paywall is fetched by key (PaywallRepository's cached paywalls are Adapty pairs with no
     * billing.Paywall for label, image and paywallId). Any failure is swallowed, leaving `paywall`
     * uninitialized and the screen state unset.
     */
    init {
        viewModelScope.launch {
            runCatching {
                paywall = billing.getPaywallWithProducts("android_long_paywall")
                showUI(paywall)
            }
        }
    }

    /**
     * Everything runs inside runCatching, so a missing monthly or annual product (the !! below)
     * silently leaves stateScreen unset.
     */
    private fun showUI(paywall: Pair<Paywall, List<ProductDetails>>) {
        runCatching {
            val defaultData = defaultPaywallInfo
            val monthData = defaultData.productsInfo.month
            val yearData = defaultData.productsInfo.year
            val discount = paywall.getDiscount()
            val monthPackage = paywall.getSubscription(ProductPeriod.Monthly)!!
            val yearPackage = paywall.getSubscription(ProductPeriod.Annual)!!

            // Setting the value directly needs the main thread; this works because init calls it
            // from viewModelScope, whose default dispatcher is main.
            stateScreen.value = SubscribeScreenState(
                isTrial = true,
                mainTitle = stringExtractorUtil.getString(defaultData.trial.title),
                description = stringExtractorUtil.getString(R.string.choose_the_best_subscription_option_for_you),
                trialDurationTitle = stringExtractorUtil.getString(R.string.stretchit_a_wide_selection_of_stretches_for_your_body),
                firstSubsTitle = stringExtractorUtil.getString(monthData.title),
                firstSubsDescription = stringExtractorUtil.getString(monthData.description),
                secondSubsTitle = stringExtractorUtil.getString(yearData.title),
                secondSubsDescription = stringExtractorUtil.getString(yearData.description),
                discount = stringExtractorUtil.getString(yearData.subDescription).replace("[month_price]", paywall.getPerMonthPrice()),
                badgeTitle = stringExtractorUtil.getString(yearData.label).replace("[month_discount]", discount),
                badgeBackground = paywall.first.label?.backgroundColor ?: "#000000",
                badgeTextColor = paywall.first.label?.textColor ?: "#FFFFFF",
                firstPrice = monthPackage.formattedLastPrice() ?: "$19.99",
                secondPrice = yearPackage.formattedLastPrice() ?: "$159.99",
            )

            // The currency is logged from the monthly product only.
            sendTapButtonEventDev(
                ViewScreens.START_FREE_TRIAL,
                "currency",
                monthPackage.getCurrencyInfo()
            )
        }
    }

    /**
     * Returns an empty string until the paywall has loaded. With no user, the trial status counts
     * as inactive, so the trial artwork is requested. Only a completed trial turns it off.
     */
    val cover: String
        get() = if (::paywall.isInitialized) {
            val trialStatus = state.user?.trial ?: TrialStatus.inactive
            val showTrial = trialStatus != TrialStatus.completed
            paywall.first.getImage(
                localeRepository.getCurrentLocale(),
                try {
                    // A goal that GoalsRes cannot resolve is passed as null rather than failing
                    // the getter.
                    GoalsRes.getGoal(QuizeStore.goal)
                } catch (e: Exception) {
                    null
                },
                showTrial,
            )
        } else ""

    val environment: Environment
        get() = dataServicing.getEnvironment()

    fun isLoading() = loadingState

    fun purchase() {
        val subscriptionVariant = selectedSubscriptionVariant.value!!
        // The product id comes from the long A/B test paywall for the chosen period. It falls back
        // to a fixed id when that paywall is absent or has no match.
        val id = when (subscriptionVariant) {
            SubscriptionVariants.Month -> (paywallRepository.longAbTest?.getSubsId(AdaptyPeriodUnit.MONTH) ?: "bundle5.1month.subscription.app")
            SubscriptionVariants.Yearly -> (paywallRepository.longAbTest?.getSubsId(AdaptyPeriodUnit.YEAR) ?: "bundle5.12months.subscription.app")
        }

        viewModelScope.launch {
            isLoading().emit(true)
            // Billing and paywall-access failures are both captured here. They are emitted as
            // ShowError below, not thrown.
            val info = runCatching { billing.buyOrUpdateSubscription(paywall.first.paywallId, id).getData() }
            // A null or empty purchase list skips the upload. Loading is still cleared at the end
            // of the coroutine.
            if (!info.getOrNull().isNullOrEmpty()) {
                uploadSubs(info.getOrNull()!!)
            }
            info.exceptionOrNull()?.let { action.emit(SubscriptionsAction.ShowError(it)) }
            isLoading().emit(false)
        }
    }

    fun restore() {
        // Runs on the IO dispatcher. Unlike purchase, it hands even an empty purchase list to
        // uploadSubs.
        viewModelScope.launch(Dispatchers.IO) {
            isLoading().emit(true)
            val result = runCatching {
                billing.getPurchaseInfo()
            }
            // On success uploadSubs resets the loading state itself
            result.getOrNull()?.let { uploadSubs(it) }
            result.exceptionOrNull()?.let {
                action.emit(SubscriptionsAction.ShowError(it))
                isLoading().emit(false)
            }
        }
    }

    /**
     * Steps run in order: send the receipt, store the subscriptions, fetch the user, store the
     * user. SaveReceipt is emitted only when both network calls succeed. The first failure emits
     * ShowError and skips the later steps. Loading is cleared in every case.
     */
    private suspend fun uploadSubs(list: List<PurchaseInfo>) {
        val subsInfo = runCatching { purchasesRepository.sendReceipt(list).data }
        subsInfo.getOrNull()?.let { subs ->
            state.setSubs(subs)
            val user = runCatching { userRepository.selfUser().data }
            user.getOrNull()?.let { u ->
                state.setUser(u)
                action.emit(SubscriptionsAction.SaveReceipt(list))
            }
            user.exceptionOrNull()?.let {
                action.emit(SubscriptionsAction.ShowError(it))
            }
        }
        subsInfo.exceptionOrNull()?.let {
            action.emit(SubscriptionsAction.ShowError(it))
        }
        isLoading().emit(false)
    }

}
