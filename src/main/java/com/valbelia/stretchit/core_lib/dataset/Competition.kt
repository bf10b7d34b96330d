/*
 * Holds one competition's data and flattens it into an Android Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order: id, classes, created, the
 * nested creator, days, hash, invitation, type. A Parcel is a positional stream with no field
 * names, so any mismatch in order misreads every field after it. The nested CompetitionCreator is
 * written inline through its own writeToParcel, so its layout becomes part of this one.
 */
package com.valbelia.stretchit.core_lib.dataset

import android.os.Parcel
import android.os.Parcelable

data class Competition(
    val id: Int,
    val classes: Int,
    val created: String,
    val creator: CompetitionCreator,
    val days: Int,
    val hash: String,
    val invitation: String,
    val type: String
) : Parcelable {

    companion object {
        /**
         * Each call builds a new instance, and its creator comes from CompetitionCreator.stub().
         */
        fun stub(): Competition {
            return Competition(
                id = 0,
                classes = 7,
                created = "",
                creator = CompetitionCreator.stub(),
                days = 3,
                hash = "",
                invitation = "",
                type = ""
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<Competition> = object : Parcelable.Creator<Competition> {
            override fun createFromParcel(parcel: Parcel): Competition {
                // The arguments are read in write order, and the nested creator is read in place
                // from the bytes its writeToParcel produced. Each !! throws if the parcel holds a
                // null at that string position.
                return Competition(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    CompetitionCreator.CREATOR.createFromParcel(parcel),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<Competition?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(classes)
        dest.writeString(created)
        // There is no presence flag here, so the reader must call CompetitionCreator.CREATOR at
        // exactly this position.
        creator.writeToParcel(dest, flags)
        dest.writeInt(days)
        dest.writeString(hash)
        dest.writeString(invitation)
        dest.writeString(type)
    }
}
