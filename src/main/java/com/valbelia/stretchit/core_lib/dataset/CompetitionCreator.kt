/*
 * Describes the user who created a competition and maps the snake_case JSON keys avatar_urls and
 * created_at for both Gson and Moshi. It parcels itself in a fixed order: avatar images first,
 * then createdAt, id and nickname. The avatar images are written and read inline through
 * FriendImages' own parcel code, so both sides must stay in step.
 */
package com.valbelia.stretchit.core_lib.dataset

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import com.squareup.moshi.Json

data class CompetitionCreator(
    @SerializedName("avatar_urls")
    @Json(name = "avatar_urls")
    val avatarUrls: FriendImages,
    @SerializedName("created_at")
    @Json(name = "created_at")
    val createdAt: String,
    val id: Int,
    val nickname: String
) : Parcelable {

    companion object {

        fun stub(): CompetitionCreator {
            return CompetitionCreator(
                avatarUrls = FriendImages(""),
                createdAt = "",
                id = 0,
                nickname = "Jack",
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CompetitionCreator> =
            object : Parcelable.Creator<CompetitionCreator> {
                override fun createFromParcel(parcel: Parcel): CompetitionCreator {
                    // The argument order must match writeToParcel, and the avatars come first
                    // because they were written first. A null string at either string position
                    // makes the !! throw.
                    return CompetitionCreator(
                        FriendImages.CREATOR.createFromParcel(parcel),
                        parcel.readString()!!,
                        parcel.readInt(),
                        parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<CompetitionCreator?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        avatarUrls.writeToParcel(dest, flags)
        dest.writeString(createdAt)
        dest.writeInt(id)
        dest.writeString(nickname)
    }
}
