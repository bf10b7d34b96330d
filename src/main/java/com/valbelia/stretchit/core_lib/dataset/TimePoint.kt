/*
 * Carries four integer fields and writes them into a Parcel as four bare ints, with no length or
 * type tag.
 */
package com.valbelia.stretchit.core_lib.dataset

import android.os.Parcel
import android.os.Parcelable

data class TimePoint(
    var valid_time: Int,
    var time: Int,
    var video: Int,
    var position: Int) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcel reads are positional, so this order must match the argument order in
     * createFromParcel. Swapping two lines silently swaps the values.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(valid_time)
        parcel.writeInt(time)
        parcel.writeInt(video)
        parcel.writeInt(position)
    }

    companion object CREATOR: Parcelable.Creator<TimePoint> {
        override fun createFromParcel(source: Parcel): TimePoint {
            return TimePoint(
                source.readInt(),
                source.readInt(),
                source.readInt(),
                source.readInt()
            )
        }

        override fun newArray(size: Int): Array<TimePoint?> {
            return arrayOfNulls(size)
        }
    }

}
