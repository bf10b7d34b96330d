/*
 * Pairs a friend's cup count and winner flag with a nested RecentWinnerUser and round-trips them
 * through an Android Parcel. The flag is stored as an int, 1 for true and 0 for false. The user
 * comes last, written by its own writeToParcel.
 */
package com.valbelia.stretchit.core_lib.dataset

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

data class RecentWinnerFriend (
    val cups: Int,
    val isWinner: Boolean,
    val user: RecentWinnerUser,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt() != 0,
        parcelableCreator<RecentWinnerUser>().createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(cups)
        parcel.writeInt(if (isWinner) 1 else 0)
        user.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<RecentWinnerFriend> {
            override fun createFromParcel(parcel: Parcel): RecentWinnerFriend {
                return RecentWinnerFriend(parcel)
            }

            override fun newArray(size: Int): Array<RecentWinnerFriend?> {
                return arrayOfNulls(size)
            }
        }
    }
}
