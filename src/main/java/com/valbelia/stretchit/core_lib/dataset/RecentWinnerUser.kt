/*
 * Carries one user shown in a recent-winners entry. The JSON keys avatar_urls and created_at map
 * to camelCase properties for both Gson and Moshi.
 */
package com.valbelia.stretchit.core_lib.dataset

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.Json

@Parcelize
data class RecentWinnerUser(
    @SerializedName("avatar_urls")
    @Json(name = "avatar_urls")
    val avatarUrls: Images?,
    @SerializedName("created_at")
    @Json(name = "created_at")
    val createdAt: String,
    val id: Int,
    val nickname: String
) : Parcelable
