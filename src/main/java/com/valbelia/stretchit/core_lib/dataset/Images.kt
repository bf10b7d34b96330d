/*
 * Holds two optional strings for square sizes and passes them through Android Parcels, with both
 * defaulting to null.
 */
package com.valbelia.stretchit.core_lib.dataset

import android.os.Parcel
import android.os.Parcelable

data class Images(
    var s3_square_1024: String? = null,
    var s3_square_256: String? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(s3_square_1024)
        dest.writeString(s3_square_256)
    }

    companion object CREATOR : Parcelable.Creator<Images> {
        override fun createFromParcel(parcel: Parcel): Images {
            // Reads in the same order writeToParcel wrote them, 1024 first and then 256, so
            // changing either order would swap the fields.
            return Images(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<Images?> {
            return arrayOfNulls(size)
        }
    }
}
