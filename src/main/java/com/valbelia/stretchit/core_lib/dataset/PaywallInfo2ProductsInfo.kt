/*
 * Holds the paywall's two offers: a month product and a year product.
 */
package com.valbelia.stretchit.core_lib.dataset

data class PaywallInfo2ProductsInfo(
    val month: FirstProduct,
    val year: SecondProduct
)
