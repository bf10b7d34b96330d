package com.valbelia.stretchit.core_lib.dataset

import com.google.gson.annotations.SerializedName
import za.i_2

/**
 * Created with no arguments, all three notification kinds are off; JSON names differ from property
 * names.
 */
data class NotificationsParams(
    @SerializedName("notify_about_event")
    @i_2(name = "notify_about_event")
    val isNotifyForEvent: Boolean = false,
    @SerializedName("notify_about_competitions")
    @i_2(name = "notify_about_competitions")
    val isNotifyForCompetitions: Boolean = false,
    @SerializedName("notify_about_news")
    @i_2(name = "notify_about_news")
    val isNotifyForNews: Boolean = false,
)
