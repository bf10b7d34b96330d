/*
 * Parcelable achievement type whose isSystem field maps to the is_system JSON key under both Moshi
 * and Gson.
 */
package com.valbelia.stretchit.core_lib.dataset

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json

@Parcelize
data class AchievementType(
    var id: Int,
    var name: String,
    @Json(name = "is_system")
    @SerializedName("is_system")
    val isSystem: Boolean = false,
): Parcelable
