/*
 * Navigation key that builds a new SleepNightFragment each time and goes through a Parcel without
 * carrying any state.
 */
package com.valbelia.stretchit.app.lobby.quize

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class SleepNightFragmentKey : BaseKey {

    override fun createFragment(): SleepNightFragment {
        return SleepNightFragment()
    }

    override fun describeContents(): Int {
        return 0
    }

    // The key has no state; only a marker value is written
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<SleepNightFragmentKey> {
        override fun createFromParcel(parcel: Parcel): SleepNightFragmentKey {
            // Consumes the single marker int written by writeToParcel, so reads and writes of the
            // parcel stay in step.
            parcel.readInt()
            return SleepNightFragmentKey()
        }

        override fun newArray(size: Int): Array<SleepNightFragmentKey?> = arrayOfNulls(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks it up to
         * recreate the key.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SleepNightFragmentKey> = Creator()
    }
}
