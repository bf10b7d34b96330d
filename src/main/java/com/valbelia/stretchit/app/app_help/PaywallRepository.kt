/*
 * Read access to several nullable paywall variants and the long A/B test group name, plus a
 * suspending load that returns the main paywall, and update.
 */
package com.valbelia.stretchit.app.app_help

import com.valbelia.stretchit.billing.PaywallWithProducts

interface PaywallRepository {
    val default: PaywallWithProducts?

    val discount: PaywallWithProducts?

    val longAbTest: PaywallWithProducts?

    val notSale: PaywallWithProducts?

    val paywall: PaywallWithProducts?

    val longAbTestGroup: String?

    suspend fun loadAndSaveMainPaywall(): PaywallWithProducts

    fun update()
}
