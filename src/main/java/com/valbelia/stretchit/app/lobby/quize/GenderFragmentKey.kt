/*
 * Navigation key for the gender quiz step: createFragment returns a fresh GenderFragment, and the
 * Parcelable methods let the key survive saving and restoring while holding no data beyond one int
 * that is written and then discarded on read.
 */
package com.valbelia.stretchit.app.lobby.quize

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class GenderFragmentKey() : BaseKey, Parcelable {

    override fun createFragment(): GenderFragment = GenderFragment()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class Creator: Parcelable.Creator<GenderFragmentKey> {
        /**
         * Reads the single int written by writeToParcel and drops it; every restored key is a new,
         * identical instance.
         */
        override fun createFromParcel(parcel: Parcel): GenderFragmentKey {
            parcel.readInt()
            return GenderFragmentKey()
        }

        override fun newArray(size: Int): Array<GenderFragmentKey?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        /**
         * CREATOR must be a static field named exactly this for Android to rebuild the key from a
         * parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<GenderFragmentKey> = Creator()
    }
}
