package com.valbelia.stretchit.app.settings.subscriptions.dto

import androidx.annotation.StringRes

/**
 * All four fields hold string resource ids, not literal text.
 */
data class PaywallOfferInfo(
    @StringRes val title:Int,
    @StringRes val priceWithPeriod:Int,
    @StringRes val priceDescription:Int,
    @StringRes val discountText:Int,
)
