/*
 * Pairs an invite id with its Competition and an optional Friend, and parcels all three in
 * sequence. The optional user sits behind an int flag, 0 for absent and 1 for present. The reader
 * checks that flag before deciding whether to read any Friend data.
 */
package com.valbelia.stretchit.core_lib.dataset

import android.os.Parcel
import android.os.Parcelable

data class CompetitionInvite(
    val id: Int,
    val competition: Competition,
    val user: Friend? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompetitionInvite> =
            object : Parcelable.Creator<CompetitionInvite> {
                override fun createFromParcel(parcel: Parcel): CompetitionInvite {
                    return CompetitionInvite(
                        parcel.readInt(),
                        Competition.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            Friend.CREATOR.createFromParcel(parcel)
                        }
                    )
                }

                override fun newArray(size: Int): Array<CompetitionInvite?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        competition.writeToParcel(dest, flags)
        // Without this flag the reader could not tell whether Friend bytes follow, because a
        // Parcel carries no field markers.
        if (user == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            user.writeToParcel(dest, flags)
        }
    }

}
