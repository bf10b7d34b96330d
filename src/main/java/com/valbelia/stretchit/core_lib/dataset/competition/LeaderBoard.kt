/*
 * Holds one competition leaderboard as Moshi decodes it from JSON, together with its ranking rows,
 * and is Parcelable so it can be put in a Bundle or Intent.
 */
package com.valbelia.stretchit.core_lib.dataset.competition

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import java.util.Date

/**
 * The JSON key display_name fills name, while the key name fills shortName. The two invitation
 * fields and shortName are nullable, so they are the only fields here allowed to be null.
 */
@Parcelize
data class LeaderBoard(
    val id: String,
    @Json(name = "display_name")  val name: String,
    @Json(name = "start_date")  val startDate: Date,
    @Json(name = "end_date")  val endDate: Date,
    val type: CompetitionType,
    val participants: Int,
    @Json(name = "avatar_urls")  val avatarUrls: AvatarUrls,
    @Json(name = "owner_name")  val ownerName: String,
    val ranking: List<Ranking>,
    @Json(name = "invitation_url")  val invitationUrl: String?,
    @Json(name = "invitation_text")  val invitationText: String?,
    @Json(name = "name")  val shortName: String?,
) : Parcelable
