/*
 * Immutable values for a discount offer: two prices, per-month text, loading flag, image.
 */
package com.valbelia.stretchit.app.discount_offer

data class DiscountState(
    val oldPrice: String,
    val newPrice: String,
    val  perMonth: String,
    val isLoading: Boolean,
    val image: String,
)
