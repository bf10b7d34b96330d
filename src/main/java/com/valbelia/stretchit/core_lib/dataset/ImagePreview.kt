/*
 * Carries an optional string across Android Parcels, so a null value round-trips unchanged because
 * writeString and readString both accept null.
 */
package com.valbelia.stretchit.core_lib.dataset

import android.os.Parcel
import android.os.Parcelable

data class ImagePreview(
    val original: String?
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(original)
    }

    companion object CREATOR : Parcelable.Creator<ImagePreview> {
        override fun createFromParcel(parcel: Parcel): ImagePreview {
            // There is no null check, so an absent string gives an ImagePreview whose original is
            // null.
            return ImagePreview(parcel.readString())
        }

        override fun newArray(size: Int): Array<ImagePreview?> {
            return arrayOfNulls(size)
        }
    }
}
