package com.valbelia.stretchit.core_lib.dataset.competition

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import java.util.Date

@Parcelize
data class LeaderBoard(
    val id: String,
    @field:Json(name = "display_name")  val name: String,
    @field:Json(name = "start_date")  val startDate: Date,
    @field:Json(name = "end_date")  val endDate: Date,
    val type: CompetitionType,
    val participants: Int,
    @field:Json(name = "avatar_urls")  val avatarUrls: AvatarUrls,
    @field:Json(name = "owner_name")  val ownerName: String,
    val ranking: List<Ranking>,
    @field:Json(name = "invitation_url")  val invitationUrl: String?,
    @field:Json(name = "invitation_text")  val invitationText: String?,
    @field:Json(name = "name")  val shortName: String?,
) : Parcelable
