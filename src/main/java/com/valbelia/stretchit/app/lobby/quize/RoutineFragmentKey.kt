/*
 * Navigation key that creates a new RoutineFragment; it has no fields, so parceling writes one
 * int, and unparceling reads that int back and returns a fresh key.
 */
package com.valbelia.stretchit.app.lobby.quize

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class RoutineFragmentKey() : BaseKey {
    override fun createFragment(): RoutineFragment = RoutineFragment()
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<RoutineFragmentKey> {
        override fun createFromParcel(parcel: Parcel): RoutineFragmentKey {
            parcel.readInt()
            return RoutineFragmentKey()
        }

        override fun newArray(size: Int): Array<RoutineFragmentKey?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RoutineFragmentKey> = Creator()
    }
}
