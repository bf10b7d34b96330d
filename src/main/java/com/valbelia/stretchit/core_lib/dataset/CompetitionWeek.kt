/*
 * Holds one competition week (its finish and start dates and its member list) and carries it
 * through an Android Parcel. writeToParcel and the Parcel constructor must use the same order:
 * finish date, member count, each Member's own fields, then start date.
 */
package com.valbelia.stretchit.core_lib.dataset

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

data class CompetitionWeek (
    val finish: Date,
    val members: List<Member>,
    val start: Date,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as Date,
        List(parcel.readInt()) { Member.CREATOR.createFromParcel(parcel) },
        parcel.readSerializable() as Date
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(finish)
        parcel.writeInt(members.size)
        for (member in members) {
            member.writeToParcel(parcel, flags)
        }
        parcel.writeSerializable(start)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CompetitionWeek> {
            override fun createFromParcel(parcel: Parcel): CompetitionWeek {
                return CompetitionWeek(parcel)
            }

            override fun newArray(size: Int): Array<CompetitionWeek?> {
                return arrayOfNulls(size)
            }
        }
    }
}
