/*
 * Navigation key that builds a WeightFragment and can be parceled while carrying no state of its
 * own.
 */
package com.valbelia.stretchit.app.lobby.quize

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class WeightFragmentKey() : BaseKey, Parcelable {

    override fun createFragment() = WeightFragment()

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes a single int that createFromParcel reads back and drops, keeping reads and writes
        // matched.
        parcel.writeInt(1)
    }

    class Creator : Parcelable.Creator<WeightFragmentKey> {
        override fun createFromParcel(parcel: Parcel): WeightFragmentKey {
            parcel.readInt()
            return WeightFragmentKey()
        }

        override fun newArray(size: Int): Array<WeightFragmentKey?> {
            return arrayOfNulls<WeightFragmentKey?>(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeightFragmentKey> = Creator()
    }
}
