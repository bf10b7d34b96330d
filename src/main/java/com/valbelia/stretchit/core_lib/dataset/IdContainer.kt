/*
 * Wraps a single Int id so it can travel through an Android Parcel, with writeToParcel writing the
 * id and CREATOR reading it back.
 */
package com.valbelia.stretchit.core_lib.dataset

import android.os.Parcel
import android.os.Parcelable

data class IdContainer(
    val id: Int
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
    }

    companion object CREATOR : Parcelable.Creator<IdContainer> {
        override fun createFromParcel(parcel: Parcel): IdContainer {
            // Reads must mirror writeToParcel, so one int is written and one int is read back.
            return IdContainer(parcel.readInt())
        }

        override fun newArray(size: Int): Array<IdContainer?> {
            return arrayOfNulls(size)
        }
    }
}
