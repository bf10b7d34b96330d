/*
 * Navigation key for the flexibility quiz step: createFragment builds a new FlexibleFragment, and
 * the Parcelable parts let the key be saved and restored, carrying only one int that is written
 * and then read back and ignored.
 */
package com.valbelia.stretchit.app.lobby.quize

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class FlexibleFragmentKey() : BaseKey, Parcelable {

    override fun createFragment(): FlexibleFragment = FlexibleFragment()

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The int written here must be read in createFromParcel so the parcel position stays aligned
     * for whatever follows.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class Creator: Parcelable.Creator<FlexibleFragmentKey> {
        override fun createFromParcel(parcel: Parcel): FlexibleFragmentKey {
            parcel.readInt()
            return FlexibleFragmentKey()
        }

        override fun newArray(size: Int): Array<FlexibleFragmentKey?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlexibleFragmentKey> = Creator()
    }
}
