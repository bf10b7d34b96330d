/*
 * Describes a special subscription offer, working out its price from the optional bundle by
 * category and exposing a monthly figure and a category label. Price is 0 when the bundle or the
 * chosen price field is null.
 */
package com.valbelia.stretchit.core_lib.dataset

data class SpecialOffer(val bundle: Package?, val type: SubscriptionType, val category: SubscriptionCategory, val duration: Int, val oldSku: String) {
    val price: Float
        get() {
            var res = bundle?.price ?: 0.0F
            // Web offers take price_web in place of the bundle's regular price.
            if (category == SubscriptionCategory.web) {
                res = bundle?.price_web ?: 0.0F
            }
            return res
        }
    val monthlyPrice: Float
        get() {
            // Divides the full price by 12, so a price of 60.0 gives 5.0.
            return price / 12.0F
        }
    val categoryString: String
        get() {
            return when(category) {
                SubscriptionCategory.mobile -> "mobile"
                SubscriptionCategory.web -> "web"
            }
        }
}
