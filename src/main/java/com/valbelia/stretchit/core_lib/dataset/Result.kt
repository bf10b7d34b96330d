/*
 * Holds one user's cup count and name, with the JSON key user_id mapped to userId for Gson and
 * Moshi.
 */
package com.valbelia.stretchit.core_lib.dataset

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.parcelize.Parcelize

import com.squareup.moshi.Json

@Parcelize
data class Result(
    val cups: Int,
    val name: String,
    @SerializedName("user_id")
    @Json(name = "user_id")
    val userId: Int
) : Parcelable
