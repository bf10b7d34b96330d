/*
 * Holds a classes count, a name and a userId for one entry of a competition result's remain list,
 * and maps user_id for Gson and Moshi. It parcels the three fields in the order classes, name,
 * userId, and CREATOR reads them back in that same order.
 */
package com.valbelia.stretchit.core_lib.dataset

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import com.squareup.moshi.Json

data class CompetitionRemain(
    val classes: Int,
    val name: String,
    @SerializedName("user_id")
    @Json(name = "user_id")
    val userId: Int
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CompetitionRemain> =
            object : Parcelable.Creator<CompetitionRemain> {
                override fun createFromParcel(parcel: Parcel): CompetitionRemain {
                    // Reads an int, a string and an int to match writeToParcel; the !! throws if a
                    // null string sits at the name position.
                    return CompetitionRemain(
                        parcel.readInt(), parcel.readString()!!,
                        parcel.readInt()
                    )
                }

                override fun newArray(size: Int): Array<CompetitionRemain?> {
                    return arrayOfNulls(size)
                }
            }

        /**
         * A named argument is mixed with positional ones here, so classes is 0, "-1" goes into
         * name and -1 goes into userId.
         */
        fun emptyStub(): CompetitionRemain {
            return CompetitionRemain(
                classes = 0,
                "-1",
                -1
            )
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(classes)
        dest.writeString(name)
        dest.writeInt(userId)
    }

}
