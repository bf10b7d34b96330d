package com.valbelia.stretchit.core_lib.dto

import com.google.gson.annotations.SerializedName
import za.i_2

/**
 * SerializedName maps the JSON snake_case keys onto these properties. Either image may be null.
 */
class BannerDto(
    @i_2(name = "button_link")
    @SerializedName("button_link")
    val actionLink: String,
    @i_2(name = "mobile_image")
    @SerializedName("mobile_image")
    val mobileImage: String?,
    @i_2(name = "tablet_image")
    @SerializedName("tablet_image")
    val tabletImage: String?,
    val type: BannerType
)
