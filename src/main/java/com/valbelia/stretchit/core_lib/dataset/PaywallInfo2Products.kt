/*
 * Bundles the paywall's trial text with its month and year product details.
 */
package com.valbelia.stretchit.core_lib.dataset

data class PaywallInfo2Products(
    val trial: PaywallTrial,
    val productsInfo: PaywallInfo2ProductsInfo,
)
