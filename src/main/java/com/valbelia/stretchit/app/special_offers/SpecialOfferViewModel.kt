/*
 * Drives a special-offer subscription screen whose variant is chosen by the `special` key. On
 * creation it loads the matching paywall and its store products, then fills the variant's state
 * with formatted prices and a cover image through one parser per variant. `purchase` and `restore`
 * run billing calls on the IO dispatcher, toggle `isLoading` around them, store the resulting
 * subscriptions in the app state and report the outcome as one-off effects. The loaded paywall is
 * cached in `paywall`, and `purchase` does nothing until that load has succeeded.
 */
package com.valbelia.stretchit.app.special_offers

import com.android.billingclient.api.ProductDetails
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.billing.BillingRepository
import com.valbelia.stretchit.billing.CancelPurchaseException
import com.valbelia.stretchit.billing.Paywall
import com.valbelia.stretchit.core_lib.app.MviViewModel
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.domain.LocaleRepository
import com.valbelia.stretchit.core_lib.modules.domain.PurchasesRepository
import com.valbelia.stretchit.utils.formattedLastPrice
import com.valbelia.stretchit.utils.formattedPrice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The `special` key selects both the initial state variant from `specialData` and the paywall id
 * from `specialPaywallMap`.
 */
class SpecialOfferViewModel(
    special: String,
    private val billing: BillingRepository,
    private val appState: State,
    private val purchaseRepository: PurchasesRepository,
    private val localeRepository: LocaleRepository,
) : MviViewModel<SpecialOfferContract.State, SpecialOfferContract.Event, SpecialOfferContract.Effect>() {

    /**
     * Stays null while loading or if the paywall load failed, and `purchase` returns early in that
     * case.
     */
    private var paywall: Pair<Paywall, List<ProductDetails>>? = null

    /**
     * Maps the screen key to a paywall id. A key missing here makes the `!!` in `init` throw
     * inside `runCatching`, so the default state is kept and `paywall` stays null.
     */
    private val specialPaywallMap = hashMapOf(
        "special1" to "special_paywall_1",
        "special2" to "special_paywall_2",
        "special3" to "special_paywall_3",
        "special4" to "special_paywall_4",
        "special5" to "special_paywall_5",
    )

    /**
     * An unknown key falls back to the first entry of `specialData`, so the screen always has a
     * state to render.
     */
    override val _state: MutableStateFlow<SpecialOfferContract.State> =
        MutableStateFlow(specialData[special] ?: specialData.values.first())

    /**
     * Set to true for the duration of each purchase and restore coroutine and reset after either
     * outcome.
     */
    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()

    init {
        viewModelScope.launch {
            // A failed paywall fetch is swallowed, and the screen keeps the unpriced default
            // state.
            runCatching {
                billing.getPaywallWithProducts(specialPaywallMap[special]!!)
            }.onSuccess { p ->
                paywall = p
                // The parser is chosen by the state type mapped to the key, which matches the
                // current `_state` subtype that each parser casts to.
                when(specialData[special]!!) {
                    is SpecialOfferContract.State.Special1 -> {
                        parseSpecial1(p)
                    }
                    is SpecialOfferContract.State.Special2 -> {
                        parseSpecial2(p)
                    }
                    is SpecialOfferContract.State.Special3 -> {
                        parseSpecial3(p)
                    }
                    is SpecialOfferContract.State.Special4 -> {
                        parseSpecial4(p)
                    }
                    is SpecialOfferContract.State.Special5 -> {
                        parseSpecial5(p)
                    }
                }
            }
        }
    }

    /**
     * Reads the "30daysfree" offer of both the year and month products and takes the last pricing
     * phase of each as the regular price. Worked discount example: a yearly 59.99 truncates to 59
     * and a monthly 9.99 to 9.0. Then 59 / 12 gives about 4.917, 100 × 4.917 / 9 is about 54.63,
     * `toInt` gives 54, and the saving is 46.
     */
    private fun parseSpecial1(paywallWithProducts: Pair<Paywall, List<ProductDetails>>) {
        // Any missing product or offer, a null `subscriptionOfferDetails`, or a failed cast leaves
        // the state unchanged instead of crashing.
        runCatching {
            val yearProduct = paywallWithProducts.second.first { it.productId == YEAR_VENDOR_ID }
            val monthProduct = paywallWithProducts.second.first { it.productId == MONTH_VENDOR_ID }
            val firstYearOffer = yearProduct.subscriptionOfferDetails!!.first { it.offerId == "30daysfree" }
            val firstMonthOffer = monthProduct.subscriptionOfferDetails!!.first { it.offerId == "30daysfree" }
            // prices are truncated to whole currency units
            val yearPrice = firstYearOffer.pricingPhases.pricingPhaseList.last().priceAmountMicros / 1_000_000
            val monthPrice = (firstMonthOffer.pricingPhases.pricingPhaseList.last().priceAmountMicros / 1_000_000).toDouble()
            val monthYearPrice = (yearPrice.toDouble() / 12)
            val discount = 100 - (100 * (monthYearPrice / monthPrice)).toInt()
            _state.update {
                with(it as SpecialOfferContract.State.Special1) {
                    it.copy(
                        cover = paywallWithProducts.first.getImage(localeRepository.getCurrentLocale()) ?: "",
                        yearPrice = firstYearOffer.pricingPhases.pricingPhaseList.last().formattedPrice(),
                        monthPrice = firstMonthOffer.pricingPhases.pricingPhaseList.last().formattedPrice(),
                        perMonthPrice = firstYearOffer.pricingPhases.pricingPhaseList.last().formattedPrice(divisor = 12),
                        savePercent = discount,
                    )
                }
            }
        }
    }

    /**
     * Takes the first pricing phase of the discounted "79-99-first-year" and "9-99-first-month"
     * offers as the promotional prices. The old prices come from `formattedLastPrice` on each
     * product itself rather than from those offers.
     */
    private fun parseSpecial2(paywallWithProducts: Pair<Paywall, List<ProductDetails>>) {
        runCatching {
            val yearProduct = paywallWithProducts.second.first { it.productId == YEAR_VENDOR_ID }
            val monthProduct = paywallWithProducts.second.first { it.productId == MONTH_VENDOR_ID }
            val firstYearOffer = yearProduct.subscriptionOfferDetails!!.first { it.offerId == "79-99-first-year" }
            val firstMonthOffer = monthProduct.subscriptionOfferDetails!!.first { it.offerId == "9-99-first-month" }
            val firstYearPrice = yearProduct.formattedLastPrice()
            val firstMonthPrice = monthProduct.formattedLastPrice()
            _state.update {
                with(it as SpecialOfferContract.State.Special2) {
                    it.copy(
                        cover = paywallWithProducts.first.getImage(localeRepository.getCurrentLocale()) ?: "",
                        monthPrice = firstMonthOffer.pricingPhases.pricingPhaseList.first().formattedPrice(),
                        yearPrice = firstYearOffer.pricingPhases.pricingPhaseList.first().formattedPrice(),
                        perMonthPrice = firstYearOffer.pricingPhases.pricingPhaseList.first().formattedPrice(divisor = 12),
                        oldYearPrice = firstYearPrice,
                        monthOldPrice = firstMonthPrice
                    )
                }
            }
        }
    }

    /**
     * Uses whatever product comes first in the paywall, not a fixed id. The offer's first phase is
     * the introductory price, and its last phase supplies both `nextPrice` and `oldPrice`, falling
     * back to "no" when formatting yields null.
     */
    private fun parseSpecial3(paywallWithProducts: Pair<Paywall, List<ProductDetails>>) {
        runCatching {
            val firstMonthOffer = paywallWithProducts.second.first().subscriptionOfferDetails!!.firstOrNull { it.offerId == "9-99-first-month" }
            val firstMonthPrice = firstMonthOffer!!.pricingPhases.pricingPhaseList.last().formattedPrice() ?: "no"
            _state.update {
                with(it as SpecialOfferContract.State.Special3) {
                    it.copy(
                        cover = paywallWithProducts.first.getImage(localeRepository.getCurrentLocale()) ?: "",
                        firstPrice = firstMonthOffer.pricingPhases.pricingPhaseList.first()?.formattedPrice() ?: "no",
                        nextPrice = firstMonthPrice,
                        oldPrice = firstMonthPrice
                    )
                }
            }
        }
    }

    /**
     * Is a suspend function because its old price may require fetching a second paywall. If the
     * "9-99-first-month" offer is absent, the product's last offer is used, so the first and next
     * prices are still filled.
     */
    private suspend fun parseSpecial4(paywallWithProducts: Pair<Paywall, List<ProductDetails>>) {
        runCatching {
            val firstProduct = paywallWithProducts.second.first()
            // `firstOrNull` plus the `last()` fallback means only a product with no offers at all
            // aborts this parser.
            val firstMonthOffer = firstProduct.subscriptionOfferDetails!!.firstOrNull { it.offerId == "9-99-first-month" } ?: firstProduct.subscriptionOfferDetails!!.last()
            val firstMonthPrice = firstMonthOffer.pricingPhases.pricingPhaseList.first()
            val firstFreeDaysOffer = firstProduct.subscriptionOfferDetails?.firstOrNull{ it.offerId == "30daysfree" }
            val firstFreeDaysPrice = firstFreeDaysOffer?.pricingPhases?.pricingPhaseList?.lastOrNull()?.formattedPrice()
            // `update` is inline, so the suspending `getFirstMonthForPaywall4Price` call can run
            // inside its lambda.
            _state.update {
                with(it as SpecialOfferContract.State.Special4) {
                    it.copy(
                        cover = paywallWithProducts.first.getImage(localeRepository.getCurrentLocale()) ?: "",
                        firstPrice = firstMonthPrice.formattedPrice() ?: "no",
                        nextPrice = firstMonthOffer.pricingPhases.pricingPhaseList.last().formattedPrice() ?: "no",
                        oldPrice = getFirstMonthForPaywall4Price() ?: firstFreeDaysPrice ?: "no",
                    )
                }
            }
        }
    }

    /**
     * Both products must carry a "1-99-first-month" offer. The first phase gives the introductory
     * price and the last phase the regular price for each period.
     */
    private fun parseSpecial5(paywallWithProducts: Pair<Paywall, List<ProductDetails>>) {
        runCatching {
            val yearProduct = paywallWithProducts.second.first { it.productId == YEAR_VENDOR_ID }
            val monthProduct = paywallWithProducts.second.first { it.productId == MONTH_VENDOR_ID }
            val firstYearOffer = yearProduct.subscriptionOfferDetails!!.first { it.offerId == "1-99-first-month" }
            val firstMonthOffer = monthProduct.subscriptionOfferDetails!!.first { it.offerId == "1-99-first-month" }
            _state.update {
                with(it as SpecialOfferContract.State.Special5) {
                    it.copy(
                        cover = paywallWithProducts.first.getImage(localeRepository.getCurrentLocale()) ?: "",
                        firstMonthlyPrice = firstMonthOffer.pricingPhases.pricingPhaseList.first().formattedPrice(),
                        firstYearlyPrice = firstYearOffer.pricingPhases.pricingPhaseList.first().formattedPrice(),
                        nextMonthlyPrice = firstMonthOffer.pricingPhases.pricingPhaseList.last().formattedPrice(),
                        nextYearlyPrice = firstYearOffer.pricingPhases.pricingPhaseList.last().formattedPrice(),
                    )
                }
            }
        }
    }

    /**
     * Fetches special_paywall_3 separately and returns the last phase price of its first product's
     * "9-99-first-month" offer. Any exception, including a missing offer hitting the `!!`, yields
     * null so the caller can fall back.
     */
    private suspend fun getFirstMonthForPaywall4Price(): String? {
        return try {
            val p = billing.getPaywallWithProducts("special_paywall_3")
            val firstMonthOffer = p.second.first().subscriptionOfferDetails?.firstOrNull { it.offerId == "9-99-first-month" }
            firstMonthOffer!!.pricingPhases.pricingPhaseList.last().formattedPrice()
        } catch (e: Exception) {
            null
        }
    }

    private fun restore() {
        // Both outcomes are caught by `runCatching`, so `_isLoading` is reset after success and
        // after failure alike.
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.emit(true)
            runCatching {
                val receipts = billing.getPurchaseInfo()
                // Restored purchases are sent to the backend, and its `data` becomes the
                // subscription set stored in the app state.
                val res = purchaseRepository.sendReceipt(receipts)
                res.data
            }.onSuccess { subs ->
                appState.setSubs(subs)
                _effect.emit(SpecialOfferContract.Effect.RestoreSuccess)
            }.onFailure {
                _effect.emit(SpecialOfferContract.Effect.ShowError(it))
            }
            _isLoading.emit(false)
        }
    }

    /**
     * The vendor id is resolved from the current state before the coroutine starts, so a
     * month/year toggle after the tap does not change the product being bought.
     */
    fun purchase() {
        if (paywall == null) return
        // Variants 1, 2 and 5 choose between the year and month ids by `isYear`, while variants 3
        // and 4 buy the paywall's first product.
        val vendorId: String = when (state.value) {
            is SpecialOfferContract.State.Special1 -> {
                if (state.value.isYear) YEAR_VENDOR_ID else MONTH_VENDOR_ID
            }
            is SpecialOfferContract.State.Special2 -> {
                if (state.value.isYear) YEAR_VENDOR_ID else MONTH_VENDOR_ID
            }
            is SpecialOfferContract.State.Special3 -> paywall!!.second.first().productId
            is SpecialOfferContract.State.Special4 -> paywall!!.second.first().productId
            is SpecialOfferContract.State.Special5 -> {
                if (state.value.isYear) YEAR_VENDOR_ID else MONTH_VENDOR_ID
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            _isLoading.emit(true)
            runCatching {
                // The `true` argument and the paywall id are passed straight to the billing
                // repository, and `getData()` yields the purchase receipts to forward.
                billing.buyOrUpdateSubscription(paywall!!.first.paywallId, vendorId, true).getData()
            }.onSuccess { res ->
                if (res.isNotEmpty()) {
                    // The receipt upload has its own `runCatching`, so a backend failure after a
                    // successful store purchase shows an error without skipping the loading reset.
                    runCatching {
                        purchaseRepository.sendReceipt(res).data
                    }.onSuccess { subs ->
                        appState.setSubs(subs)
                        _effect.emit(SpecialOfferContract.Effect.SuccessClose)
                    }.onFailure {
                        _effect.emit(SpecialOfferContract.Effect.ShowError(it))
                    }
                }
            }.onFailure {
                // A cancelled purchase is treated as a normal user choice and shows no error.
                if (it !is CancelPurchaseException) _effect.emit(SpecialOfferContract.Effect.ShowError(it))
            }
            _isLoading.emit(false)
        }
    }

    override fun event(event: SpecialOfferContract.Event) {
        when (event) {
            is SpecialOfferContract.Event.Purchase -> purchase()
            SpecialOfferContract.Event.RestoreClicked -> {
                restore()
            }
            SpecialOfferContract.Event.PickMonth -> {
                // Only flips the period choice. Prices were already loaded for both periods, so no
                // reload is needed.
                _state.update { it.copy(isYear = false) }
            }
            SpecialOfferContract.Event.PickYear -> {
                _state.update { it.copy(isYear = true) }
            }
            // Back, the legal links and PurchaseClick are handled by SpecialOfferActivity
            else -> {}
        }
    }

    /**
     * These product ids are used both to locate products in the parsers and as the vendor id
     * passed to the purchase call.
     */
    companion object {
        const val MONTH_VENDOR_ID = "bundle5.1month.subscription.app"
        const val YEAR_VENDOR_ID = "bundle5.12months.subscription.app"
    }
}
