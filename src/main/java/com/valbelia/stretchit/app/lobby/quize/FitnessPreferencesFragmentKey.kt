/*
 * Navigation key that builds FitnessPreferencesFragment and can be saved in a Parcel. It holds no
 * state, so a restored key is simply a new instance.
 */
package com.valbelia.stretchit.app.lobby.quize

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class FitnessPreferencesFragmentKey : BaseKey {
    override fun createFragment(): FitnessPreferencesFragment {
        return FitnessPreferencesFragment()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes one placeholder int, because the key has no fields to save.
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FitnessPreferencesFragmentKey> =
            object : Parcelable.Creator<FitnessPreferencesFragmentKey> {
                override fun createFromParcel(parcel: Parcel): FitnessPreferencesFragmentKey {
                    // Reads back the int written by writeToParcel so that reads and writes stay in
                    // step, then discards it.
                    parcel.readInt()
                    return FitnessPreferencesFragmentKey()
                }

                override fun newArray(size: Int): Array<FitnessPreferencesFragmentKey?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
