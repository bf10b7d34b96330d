/*
 * Navigation key that creates a new TrialHintFragment and goes through a Parcel without carrying
 * any state.
 */
package com.valbelia.stretchit.app.lobby.quize

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class TrialHintFragmentKey : BaseKey {

    override fun createFragment(): TrialHintFragment {
        return TrialHintFragment()
    }

    override fun describeContents(): Int {
        return 0
    }

    // The key has no state; only a marker value is written
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<TrialHintFragmentKey> {
        override fun createFromParcel(parcel: Parcel): TrialHintFragmentKey {
            // Reads back the one marker int from writeToParcel so the parcel position matches what
            // was written.
            parcel.readInt()
            return TrialHintFragmentKey()
        }

        /**
         * Used by Android to allocate arrays of keys; every entry starts as null.
         */
        override fun newArray(size: Int): Array<TrialHintFragmentKey?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TrialHintFragmentKey> = Creator()
    }
}
