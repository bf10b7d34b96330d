/*
 * Describes a friend parsed from JSON by Gson or Moshi, with snake_case keys mapped by the
 * annotations, and passed between Android components as a Parcel. Each nullable field is written
 * as a 0/1 presence int and then, only when present, its value. The Parcel constructor reads those
 * fields back in exactly that order. A companion factory builds a placeholder entry that
 * isInviteStub recognises.
 */
package com.valbelia.stretchit.core_lib.dataset

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.Date

import com.squareup.moshi.Json

data class Friend(
    val id: Int,
    val nickname: String,
    @SerializedName("avatar_urls") @Json(name = "avatar_urls") val avatarUrls: FriendImages?,
    @SerializedName("created_at") @Json(name = "created_at") val createdAt: Date,
    @SerializedName("ready_for_competition") @Json(name = "ready_for_competition") val readyForCompetition: Boolean? = null,
    val bonuses: Int? = null
) : Parcelable {
    /**
     * For each nullable field the flag is read first. A flag of 0 means no value follows, so any
     * mismatch with writeToParcel would shift every later read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        if (parcel.readInt() == 0) null else FriendImages.CREATOR.createFromParcel(parcel),
        parcel.readSerializable() as Date,
        if (parcel.readInt() == 0) null else (parcel.readInt() != 0),
        if (parcel.readInt() == 0) null else parcel.readInt()
    )

    /**
     * Matches only entries like getInviteStub's, where both the -1 id and that exact nickname
     * agree.
     */
    fun isInviteStub() = id == -1 && nickname == "Invite Friends"
    fun isReadyInvite() = readyForCompetition ?: false

    /**
     * A missing bonuses value counts as zero points, so null and 0 give the same status.
     */
    val status: UserStatus get() = UserStatus.fromPoints(bonuses ?: 0)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(nickname)
        if (avatarUrls == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            avatarUrls.writeToParcel(parcel, flags)
        }
        parcel.writeSerializable(createdAt)
        if (readyForCompetition == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            // The Boolean uses a second int after the presence flag, so true is written as 1, 1
            // and false as 1, 0.
            parcel.writeInt(if (readyForCompetition) 1 else 0)
        }
        if (bonuses == null) parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            parcel.writeInt(bonuses)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Friend> {
            override fun createFromParcel(parcel: Parcel): Friend {
                return Friend(parcel)
            }

            override fun newArray(size: Int): Array<Friend?> {
                return arrayOfNulls(size)
            }
        }

        fun getInviteStub() = Friend(-1, "Invite Friends", null, Date(), true, null)
        fun getFake(): Friend {
            return Friend(3, "Taylor", null, Date(), true, null)
        }
    }
}
