/*
 * Pairs an id and a plain-string status with a full CompetitionV2, parcelled together.
 */
package com.valbelia.stretchit.core_lib.dataset.competition

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InviteV2(
    val id: String,
    val status: String,
    val competition: CompetitionV2
): Parcelable {

    companion object {
        /**
         * Reuses CompetitionV2.stub(), whose nested ShortInvite keeps its own enum status apart
         * from this string one.
         */
        fun stub() = InviteV2(id = "wefwgwdfqwsdwdfwf",
            status = "accepted",
            competition = CompetitionV2.stub()
        )
    }

}
