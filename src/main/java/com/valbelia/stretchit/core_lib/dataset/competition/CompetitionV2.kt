/*
 * Describes one competition decoded from JSON, with snake_case keys mapped to camelCase properties
 * through @Json. It nests AvatarUrls and an optional ShortInvite, and is Parcelable, so a whole
 * instance, nested values included, can pass between Android components. The stub builds a fully
 * filled instance from fixed placeholder values.
 */
package com.valbelia.stretchit.core_lib.dataset.competition

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json
import java.util.Date

/**
 * invite is the only nullable field, so a competition may come without one; id, type and
 * participants use their property names as JSON keys.
 */
@Parcelize
data class CompetitionV2(
    val id: String,
    @Json(name = "display_name")
    val name: String,
    @Json(name = "start_date")
    val startDate: Date,
    @Json(name = "end_date")
    val endDate: Date,
    val type: CompetitionType,
    val participants: Int,
    @Json(name = "avatar_urls")
    val avatarUrls: AvatarUrls,
    @Json(name = "invitation_url")
    val invitationUrl: String,
    @Json(name = "invitation_text")
    val invitationText: String,
    val invite: ShortInvite?,
    @Json(name = "owner_name")
    val ownerName: String,
) : Parcelable {

    companion object {
        /**
         * Start and end are both set to the moment of the call, so the stub covers a zero-length
         * span.
         */
        fun stub() = CompetitionV2(id = "01J9PG00W75W7YA4ZD4X60GJDZ",
                name = "name",
                startDate = Date(),
                endDate = Date(),
                type = CompetitionType.user,
                participants = 100,
                avatarUrls = AvatarUrls(
                    square240 = "https://cdn.example/assets/images/default-avatar.png",
                    square256 = "https://cdn.example/assets/images/default-avatar.png"
                ),
                invitationUrl = "https://invite.example/app/invite?adj_t=ADJUST_TRACKER_TOKEN&hash=01JESYFTCEHWWE7GZ4HCMNTXZZ",
                invitationText = "Hi! I challenge you to stretch with me for 364 days: https://invite.example/app/invite?adj_t=ADJUST_TRACKER_TOKEN&hash=01JET7JE0SZSMYTYJSDETPE19R",
                invite = ShortInvite(
                    id = "wfewfwfwf",
                    status = InviteStatus.invited
                ),
                ownerName = "Sam"
        )
    }
}
