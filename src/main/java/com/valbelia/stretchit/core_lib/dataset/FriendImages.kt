/*
 * Holds one optional avatar URL string, read from the "s3_square_256" JSON key. It writes that
 * string to a Parcel, and the Parcel constructor reads it back.
 */
package com.valbelia.stretchit.core_lib.dataset

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import com.squareup.moshi.Json

data class FriendImages(
    @SerializedName("s3_square_256") @Json(name = "s3_square_256") val s3square256: String? = null,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(s3square256)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FriendImages> {
            override fun createFromParcel(parcel: Parcel): FriendImages {
                return FriendImages(parcel)
            }

            override fun newArray(size: Int): Array<FriendImages?> {
                return arrayOfNulls(size)
            }
        }
    }
}
