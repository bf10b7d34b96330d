/*
 * Models an upgrade offer that either Gson or Moshi can read from snake_case JSON, through the
 * paired annotations. It also builds one display label from the offer's two price strings.
 */
package com.valbelia.stretchit.core_lib.dataset

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class UpgradeOffer(
    @SerializedName("payment_system") @Json(name = "payment_system") val paymentSystem: PaymentMethod,
    @SerializedName("price_with_period") @Json(name = "price_with_period") val priceWithPeriod: String,
    @SerializedName("price_description") @Json(name = "price_description") val priceDescription: String,
    @SerializedName("localized_price") @Json(name = "localized_price") val localizedPrice: String?,
    val price: Double,
    val discount: Int,
    @SerializedName("is_sale") @Json(name = "is_sale") val isSale: Boolean,
    val title: String,
    @SerializedName("button_name") @Json(name = "button_name") val buttonName: String,
    @SerializedName("product_id") @Json(name = "product_id") val productId: String,
    @SerializedName("duration_unit") @Json(name = "duration_unit") val durationUnit: Duration,
    val duration: Int,
) {
    /**
     * Computed on each access rather than stored, so it is left out of the data class's equals,
     * hashCode and copy.
     */
    val offerLabel: String
        get() {
            // A description that is empty or only whitespace gives the period price alone.
            // Otherwise the two strings are joined on separate lines: "9.99/month" and "Billed
            // yearly" become "9.99/month\nBilled yearly".
            return if (priceDescription.isBlank()) {
                priceWithPeriod
            } else {
                "$priceWithPeriod\n$priceDescription"
            }
        }
}
