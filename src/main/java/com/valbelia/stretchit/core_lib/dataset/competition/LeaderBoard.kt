package com.valbelia.stretchit.core_lib.dataset.competition

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import za.i_2
import java.util.Date

@Parcelize
data class LeaderBoard(
    val id: String,
    @field:i_2(name = "display_name")  val name: String,
    @field:i_2(name = "start_date")  val startDate: Date,
    @field:i_2(name = "end_date")  val endDate: Date,
    val type: CompetitionType,
    val participants: Int,
    @field:i_2(name = "avatar_urls")  val avatarUrls: AvatarUrls,
    @field:i_2(name = "owner_name")  val ownerName: String,
    val ranking: List<Ranking>,
    @field:i_2(name = "invitation_url")  val invitationUrl: String?,
    @field:i_2(name = "invitation_text")  val invitationText: String?,
    @field:i_2(name = "name")  val shortName: String?,
) : Parcelable
