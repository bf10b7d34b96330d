package com.valbelia.stretchit.core_lib.dataset

import com.google.gson.annotations.SerializedName
import za.i_2

/**
 * Upgrade label and options are nullable, so callers must handle their absence.
 */
data class SubscriptionsWrapper(
    val items: List<SubscriptionObj>,
    @SerializedName("upgrade_label")
    @i_2(name = "upgrade_label")
    val upgradeLabel: String?,

    @SerializedName("upgrade_options")
    @i_2(name = "upgrade_options")
    val upgradeOptions: List<UpgradeOffer>?,

    @SerializedName("show_sale_android")
    @i_2(name = "show_sale_android")
    val isShowSaleAndroid: Boolean
)
