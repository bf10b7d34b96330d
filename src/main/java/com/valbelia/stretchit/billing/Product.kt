/*
 * Identifies a store product and the optional offer to buy with it.
 */
package com.valbelia.stretchit.billing

class Product(
    val productId: String,
    val offerId: String?,
)
