package com.valbelia.stretchit.core_lib.dataset

import com.google.gson.annotations.SerializedName
import java.util.Date
import com.squareup.moshi.Json

/**
 * Renamed fields carry their snake_case key twice, for Gson and for Moshi; change both together.
 * Fields without annotations must match the JSON key by name.
 */
data class SubscriptionObj(
    @SerializedName("payment_system")
    @Json(name = "payment_system")
    val paymentSystem: PaymentMethod,

    @SerializedName("price_with_period")
    @Json(name = "price_with_period")
    val priceWithPeriod: String,

    @SerializedName("price_description")
    @Json(name = "price_description")
    val priceDescription: String,
    val id: Int,
    val status: SubscriptionStatus,
    val trial: Boolean,
    val expired:Date,
    val title:String,
    val description:String,
    @SerializedName("next_invoice_amount")
    @Json(name = "next_invoice_amount")
    val nextInvoiceAmount:Double,

    @SerializedName("duration_unit")
    @Json(name = "duration_unit")
    val durationUnit: Duration,
    val duration:Int,
    val plan: String?
) {
}
