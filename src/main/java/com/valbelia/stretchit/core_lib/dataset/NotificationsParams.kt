/*
 * Notification preferences that Gson and Moshi map to the notify_about_* keys. Each flag is false
 * when it is left out of the constructor.
 */
package com.valbelia.stretchit.core_lib.dataset

import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

data class NotificationsParams(
    @SerializedName("notify_about_event")
    @Json(name = "notify_about_event")
    val isNotifyForEvent: Boolean = false,
    @SerializedName("notify_about_competitions")
    @Json(name = "notify_about_competitions")
    val isNotifyForCompetitions: Boolean = false,
    @SerializedName("notify_about_news")
    @Json(name = "notify_about_news")
    val isNotifyForNews: Boolean = false,
)
