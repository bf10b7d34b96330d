/*
 * Describes a banner with an action link, optional phone and tablet images, and a type.
 */
package com.valbelia.stretchit.core_lib.dto

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

class BannerDto(
    @Json(name = "button_link")
    @SerializedName("button_link")
    val actionLink: String,
    @Json(name = "mobile_image")
    @SerializedName("mobile_image")
    val mobileImage: String?,
    @Json(name = "tablet_image")
    @SerializedName("tablet_image")
    val tabletImage: String?,
    val type: BannerType
)
