/*
 * Identifies a ranked user by numeric id and nickname. avatarUrls may be null here, unlike the
 * required avatar field in LeaderBoard.
 */
package com.valbelia.stretchit.core_lib.dataset.competition

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json

@Parcelize
data class User(
    val id: Int,
    val nickname: String,
    @Json(name = "avatar_urls") val avatarUrls: AvatarUrls?
) : Parcelable
