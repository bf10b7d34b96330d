/*
 * Models a remote error body; errorDescription is read from the JSON key error_description under
 * both Gson and Moshi.
 */
package com.valbelia.stretchit.core_lib.services.remote

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class GenericApiError(val error: String?,
                           @SerializedName("error_description") @Json(name = "error_description")
                           val errorDescription: String?,
                           val message: String?)
