/*
 * Navigation key that builds a fresh HeightFragment and round-trips through a Parcel while
 * carrying no fields of its own.
 */
package com.valbelia.stretchit.app.lobby.quize

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class HeightFragmentKey(): BaseKey {
    override fun createFragment(): HeightFragment = HeightFragment()
    override fun describeContents(): Int = 0

    /**
     * Writes one int that createFromParcel reads back and drops, keeping the parcel's read and
     * write positions in step.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<HeightFragmentKey> {
        override fun createFromParcel(parcel: Parcel): HeightFragmentKey {
            parcel.readInt()
            return HeightFragmentKey()
        }

        override fun newArray(size: Int): Array<HeightFragmentKey?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HeightFragmentKey> = Creator()
    }
}
