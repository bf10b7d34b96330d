/*
 * Wraps an ordered list of TimePoint entries and writes it to a parcel as a count followed by each
 * entry's four ints.
 */
package com.valbelia.stretchit.core_lib.dataset

import android.os.Parcel
import android.os.Parcelable

data class Timeline(
    val labels: List<TimePoint>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(labels.size)
        for (t in labels) {
            t.writeToParcel(parcel, flags)
        }
    }

    companion object CREATOR: Parcelable.Creator<Timeline> {
        override fun createFromParcel(source: Parcel): Timeline {
            // Reads the count first, then calls TimePoint's creator that many times. A count of 0
            // gives an empty list.
            return Timeline((0 until source.readInt()).map { TimePoint.createFromParcel(source) })
        }

        override fun newArray(size: Int): Array<Timeline?> {
            return arrayOfNulls(size)
        }
    }
}
