/*
 * Caches Adapty paywalls with their products in a map keyed by paywall id, fetched through
 * RxBilling under a mutex so only one fetch runs at a time. update clears the cache and starts one
 * job that loads the default, main, discount, not-sale and long A/B test paywalls in turn,
 * cancelling any earlier job. The getters only read the map and return null until a load succeeds.
 * loadAndSaveMainPaywall fetches the main paywall directly.
 */
package com.valbelia.stretchit.app.app_help

import com.adapty.models.AdaptyPaywall
import com.valbelia.stretchit.Constants
import com.valbelia.stretchit.billing.PaywallWithProducts
import com.valbelia.stretchit.billing.RxBilling
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.utils.BehavioralActionEvent
import com.valbelia.stretchit.utils.BehavioralActions
import com.valbelia.stretchit.utils.UserProperty
import com.valbelia.stretchit.utils.setUserProperty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

class PaywallRepositoryImpl(
    private val dataServicing: DataServicing,
    private val billing: RxBilling,
    private val coroutineScope: CoroutineScope,
) : PaywallRepository {

    private var isNeedShowLogs = false

    /**
     * Read on every access, so the main paywall id follows the current environment.
     */
    private val env get() = dataServicing.getEnvironment()

    private val paywallsMap = mutableMapOf<String, PaywallWithProducts>()
    private val mutex = Mutex()
    private var loadJob: Job? = null

    override val default get() = paywallsMap[Paywall.DEFAULT.id]

    override val paywall: PaywallWithProducts?
        get() = paywallsMap[Constants.getPaywall(env)]

    override val discount get() = paywallsMap[Paywall.DISCOUNT.id]

    override val notSale get() = paywallsMap[Paywall.NOT_SALE.id]

    override val longAbTest get() = paywallsMap[Paywall.LONG_AB_TEST.id]

    /**
     * Null when the long paywall isn't cached or its config has no string "ab" value.
     */
    override val longAbTestGroup get() = longAbTest?.let { getGroup(it) }

    // The A/B group is read from the "ab" key of the paywall's remote config
    private fun getGroup(j: PaywallWithProducts) = j.first.remoteConfig?.dataMap?.get("ab") as? String

    /**
     * loadPaywall swallows errors, so a failed fetch leaves an earlier cached value or makes j!!
     * throw; past ten seconds withTimeout throws instead.
     */
    override suspend fun loadAndSaveMainPaywall(): PaywallWithProducts {
        return withTimeout(10 * 1000) {
            val id = Constants.getPaywall(env)
            loadPaywall(id)
            val j = paywall
            j!!
        }
    }

    private suspend fun loadPaywall(paywallId: String) {
        // Serializes fetches, so a call made while update's job is fetching waits for it.
        mutex.withLock {
            val start = System.currentTimeMillis()
            try {
                // A null result throws here and is caught below, leaving the map unchanged.
                val j = billing.getPaywallWithProducts(paywallId)!!
                val end = System.currentTimeMillis()
                if (isNeedShowLogs) {
                    log("paywall ${paywallId}: ${end - start}ms")
                }
                paywallsMap[paywallId] = j
            } catch (e: Exception) {
                if (isNeedShowLogs) {
                    log("paywall ${paywallId}: error", e)
                }
            }
        }
    }

    override fun update() {
        // Cleared before the job starts, so every getter returns null until its reload finishes.
        paywallsMap.clear()
        if (isNeedShowLogs) {
            log("PaywallRepository.update")
        }
        loadJob?.cancel()
        loadJob = coroutineScope.launch {
            withContext(Dispatchers.IO) {
                val id = Paywall.DEFAULT.id
                loadPaywall(id)
            }
            withContext(Dispatchers.IO) {
                val id = Constants.getPaywall(env)
                loadPaywall(id)
            }
            if (discount == null) {
                withContext(Dispatchers.IO) {
                    val id = Paywall.DISCOUNT.id
                    loadPaywall(id)
                }
            }
            // NOT_SALE shares DEFAULT's id, so once default has loaded this fetch is skipped.
            if (notSale == null) {
                withContext(Dispatchers.IO) {
                    val id = Paywall.NOT_SALE.id
                    loadPaywall(id)
                }
            }
            // Read after the clear, so this is null unless the entry was stored again since.
            val oldLongPaywallGroup = longAbTestGroup
            loadPaywall(Paywall.LONG_AB_TEST.id)
            longAbTest?.let { j ->
                val paywall = j.first
                // This overload yields "error" when "ab" is missing, so an old null group still
                // differs and the event is built.
                val g = getGroup(paywall)
                if (oldLongPaywallGroup != g) {
                    BehavioralActionEvent(BehavioralActions.ABTest(paywall.abTestName, g))
                }
                setUserProperty(UserProperty.a_b_name())
                setUserProperty(UserProperty.a_b_group(g))
            }
        }
    }

    private fun getGroup(paywall: AdaptyPaywall): String {
        return paywall.remoteConfig?.dataMap?.get("ab") as? String ?: "error"
    }

    enum class Paywall(val id: String) {
        DEFAULT("default_v2.paywall.valbelia"),
        NOT_SALE("default_v2.paywall.valbelia"),
        DISCOUNT("discount_popup_new.paywall.valbelia"),
        LONG_AB_TEST("long_paywall_like_web_2"),
    }
}
