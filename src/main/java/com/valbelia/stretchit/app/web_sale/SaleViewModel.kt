/*
 * Builds the state of a sale bottom popup by merging locale-specific sale texts and colors with
 * the price of the first upgrade option. The sale texts and colors are read as JSON from the
 * remote config under sale_data. The initial state is built lazily from those config values, and
 * screenState copies it each time the loading flag or stateScreen emits, replacing only the
 * loading flag and the price. onScreenShowed records, per user, that the sale named by sale_code
 * was shown.
 */
package com.valbelia.stretchit.app.web_sale

import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.valbelia.stretchit.app.app_help.PaywallRepository
import com.valbelia.stretchit.app.subscribe.SubscribeVM
import com.valbelia.stretchit.billing.BillingRepository
import com.valbelia.stretchit.core_lib.dataset.PaymentMethod
import com.valbelia.stretchit.core_lib.dataset.RemoteConfigKey
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.SubscriptionsWrapper
import com.valbelia.stretchit.core_lib.dataset.UpgradeOffer
import com.valbelia.stretchit.core_lib.modules.domain.LocaleRepository
import com.valbelia.stretchit.core_lib.modules.domain.PurchasesRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.utils.getString
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn

class SaleViewModel(
    billing: BillingRepository,
    internal val appState: State,
    purchaseRepository: PurchasesRepository,
    private val dataServicing: DataServicing,
    stringExtractorUtil: StringExtractorUtil,
    paywallRepository: PaywallRepository,
    private val localeRepository: LocaleRepository
) : SubscribeVM(billing, appState, purchaseRepository, dataServicing, stringExtractorUtil, paywallRepository, localeRepository) {
    /**
     * Computed once, on first access, and reused as the template in screenState, so later config
     * changes reach the screen only through the replaced price.
     */
    internal val initSaleScreenState: SaleBottomPopupContract.State by lazy {
        buildInitSaleScreenState(this)
    }
    internal val screenState: StateFlow<SaleBottomPopupContract.State> by lazy {
        buildScreenState(this)
    }

    /**
     * Gson fills these by name, so each property must match a key inside a locale's JSON object.
     */
    data class SaleScreenInfo(
        val image_url: String,
        val description: String,
        val offer: String,
        val endOn: String,
        val price_color: String,
        val button_color: String,
    )


    private fun getLocalizedInfo(): SaleScreenInfo? {
        val locale = localeRepository.getCurrentLocale()
        return getLocalizedValue(locale)
    }

    private fun getLocalizedValue(code: String): SaleScreenInfo? {
        return getString(dataServicing.getEnvironment(), RemoteConfigKey.sale_data)?.let {
            try {
                // The config value is expected to be an object keyed by locale code, such as
                // {"en": {...}}. A missing code or malformed JSON throws, and the catch turns that
                // into null.
                val obj = Gson().fromJson(it, JsonObject::class.java)[code].asJsonObject
                Gson().fromJson(obj, SaleScreenInfo::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Returns null when there is no upgrade option, when the first one is paid through Google, or
     * on any exception. A price of 9.99 with no localized price gives "$9.99".
     */
    internal fun getLocalizedWebUpgradePrice() = try {
        (state.subs.value as SubscriptionsWrapper?)
            ?.upgradeOptions
            ?.firstOrNull()
            ?.let {
                if (it.paymentSystem == PaymentMethod.google) {
                    null
                } else {
                    it.localizedPrice ?: "$${it.price}"
                }
            }
    } catch (e: Exception) {
        null
    }

    private fun buildInitSaleScreenState(model: SaleViewModel): SaleBottomPopupContract.State {
        // Each missing text falls back to an empty string, and both colors fall back to "#000000".
        model.getLocalizedInfo().let {
            return SaleBottomPopupContract.State(
                isLoading = false,
                coverLink = it?.image_url ?: "",
                saleOffer = it?.offer ?: "",
                saleEnd = it?.endOn ?: "",
                buttonColor = it?.button_color ?: "#000000",
                price = model.getLocalizedWebUpgradePrice() ?: "",
                priceColor = it?.price_color ?: "#000000",
                description = it?.description ?: ""
            )
        }
    }

    /**
     * Started eagerly in viewModelScope, so it collects from creation until the view model is
     * cleared. The web upgrade price takes precedence over stateScreen's secondPrice, and an empty
     * string is used when both are null.
     */
    private fun buildScreenState(model: SaleViewModel): StateFlow<SaleBottomPopupContract.State> =
        combine(
            model.isLoading(),
            model.stateScreen
        ) { isLoading, stateScreen ->
            model.initSaleScreenState.copy(
                isLoading = isLoading,
                price = model.getLocalizedWebUpgradePrice()
                    ?: stateScreen?.secondPrice ?: ""
            )
        }.stateIn(
            model.viewModelScope,
            SharingStarted.Eagerly,
            model.initSaleScreenState
        )

    val upgradeOption: List<UpgradeOffer>? get() = (state.subs.value as SubscriptionsWrapper?)?.upgradeOptions

    fun onScreenShowed() {
        // Nothing is recorded without a sale_code, and the call is also skipped when there is no
        // user.
        val saleCode = getString(dataServicing.getEnvironment(), RemoteConfigKey.sale_code) ?: return
        state.user?.let {
            dataServicing.setSaleShowed(saleCode, it.id, true)
        }
    }
}
