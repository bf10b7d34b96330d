package com.valbelia.stretchit.core_lib.dataset

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The web sale options (api/options.json) that WebSaleActivity and HostPresenter read. */
@Parcelize
data class AppOptions(
    val web_sale_code: String? = null,
    val web_sale_title: String? = null,
    val web_sale_title_color: String? = null,
    val web_sale_price: String? = null,
    val web_sale_price_color: String? = null,
    val web_sale_end: String? = null,
    val web_sale_offer: String? = null,
    val web_sale_button_color: String? = null,
    val web_sale_big_cover: String? = null,
) : Parcelable
