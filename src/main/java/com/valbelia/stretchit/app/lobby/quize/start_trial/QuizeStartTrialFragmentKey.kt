/*
 * Navigation key that builds a new QuizeStartTrialFragment and parcels with no state of its own.
 */
package com.valbelia.stretchit.app.lobby.quize.start_trial

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.core_lib.app.BaseFragment
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class QuizeStartTrialFragmentKey : BaseKey {

    override fun createFragment(): BaseFragment = QuizeStartTrialFragment()

    /* parcel */
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes a fixed 1 that createFromParcel reads and discards; the write and the read must
        // stay paired so the parcel stays aligned.
        dest.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<QuizeStartTrialFragmentKey> {

        override fun createFromParcel(source: Parcel): QuizeStartTrialFragmentKey {
            source.readInt()
            return QuizeStartTrialFragmentKey()
        }

        override fun newArray(size: Int) = arrayOfNulls<QuizeStartTrialFragmentKey?>(size)
    }
}
