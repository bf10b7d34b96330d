/*
 * Pairs the decoded subscriptions with optional upgrade text and offers and a flag for whether to
 * show a sale.
 */
package com.valbelia.stretchit.core_lib.dataset

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class SubscriptionsWrapper(
    val items: List<SubscriptionObj>,
    @SerializedName("upgrade_label")
    @Json(name = "upgrade_label")
    val upgradeLabel: String?,

    @SerializedName("upgrade_options")
    @Json(name = "upgrade_options")
    val upgradeOptions: List<UpgradeOffer>?,

    @SerializedName("show_sale_android")
    @Json(name = "show_sale_android")
    val isShowSaleAndroid: Boolean
)
