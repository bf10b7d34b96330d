package com.valbelia.stretchit.core_lib.dataset

import com.google.gson.annotations.SerializedName
import com.valbelia.stretchit.app.ComposeUtils
import za.i_2

/**
 * Fields without an explicit name use their Kotlin property name as the JSON key.
 */
data class UpgradeOffer(
    @SerializedName("payment_system") @i_2(name = "payment_system") val paymentSystem: PaymentMethod,
    @SerializedName("price_with_period") @i_2(name = "price_with_period") val priceWithPeriod: String,
    @SerializedName("price_description") @i_2(name = "price_description") val priceDescription: String,
    @SerializedName("localized_price") @i_2(name = "localized_price") val localizedPrice: String?,
    val price: Double,
    val discount: Int,
    @SerializedName("is_sale") @i_2(name = "is_sale") val isSale: Boolean,
    val title: String,
    @SerializedName("button_name") @i_2(name = "button_name") val buttonName: String,
    @SerializedName("product_id") @i_2(name = "product_id") val productId: String,
    @SerializedName("duration_unit") @i_2(name = "duration_unit") val durationUnit: Duration,
    val duration: Int,
) {
    /**
     * The label is the period price alone, or the period price with the description on a second
     * line.
     */
    val offerLabel: String
        get() {
            return if (Ab.i_2.d0(priceDescription)) {
                priceWithPeriod
            } else {
                // Joined with a newline, e.g. "$9.99/month" and "billed yearly" become two lines.
                ComposeUtils.concatThree(priceWithPeriod, "\n", priceDescription)
            }
        }
}
