/*
 * Stores one member's black and done counts, name, number and user id, mapped from JSON and passed
 * through Android Parcels. The five fields are written and read in the same fixed order. black and
 * done are var, so they can be changed in place after creation.
 */
package com.valbelia.stretchit.core_lib.dataset

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import com.squareup.moshi.Json

data class Member(
    var black: Int,
    var done: Int,
    val name: String,
    val number: Int,
    @SerializedName("user_id") @Json(name = "user_id") val userId: Int
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(black)
        parcel.writeInt(done)
        parcel.writeString(name)
        parcel.writeInt(number)
        parcel.writeInt(userId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Member> {
            override fun createFromParcel(parcel: Parcel): Member {
                return Member(parcel)
            }

            override fun newArray(size: Int): Array<Member?> {
                return arrayOfNulls(size)
            }
        }
    }
}
