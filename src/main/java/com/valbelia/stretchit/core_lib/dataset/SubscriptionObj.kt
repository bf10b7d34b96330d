package com.valbelia.stretchit.core_lib.dataset

import com.google.gson.annotations.SerializedName
import java.util.Date
import za.i_2

/**
 * Renamed fields carry their snake_case key twice, for Gson and for i_2; change both together.
 * Fields without annotations must match the JSON key by name.
 */
data class SubscriptionObj(
    @SerializedName("payment_system")
    @i_2(name = "payment_system")
    val paymentSystem: PaymentMethod,

    @SerializedName("price_with_period")
    @i_2(name = "price_with_period")
    val priceWithPeriod: String,

    @SerializedName("price_description")
    @i_2(name = "price_description")
    val priceDescription: String,
    val id: Int,
    val status: SubscriptionStatus,
    val trial: Boolean,
    val expired:Date,
    val title:String,
    val description:String,
    @SerializedName("next_invoice_amount")
    @i_2(name = "next_invoice_amount")
    val nextInvoiceAmount:Double,

    @SerializedName("duration_unit")
    @i_2(name = "duration_unit")
    val durationUnit: Duration,
    val duration:Int,
    val plan: String?
) {
}
