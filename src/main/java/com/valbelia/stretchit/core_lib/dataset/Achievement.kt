/*
 * Parcelable achievement record with a date, type and comment; title shows the comment, swapping
 * in one fixed replacement for the exact join text.
 */
package com.valbelia.stretchit.core_lib.dataset

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class Achievement(
    val id: Int?,
    var date_of_achievement: Date,
    var type: AchievementType,
    var comment: String?,
): Parcelable{
    val title: String?
        get() {
            if (comment == "Joined StretchIt")
                return "Joined STRETCHIT"
            return comment
        }

    companion object{
        fun getFake() = Achievement(1, Date(), AchievementType(-1, "name"), "lol")
    }
}
