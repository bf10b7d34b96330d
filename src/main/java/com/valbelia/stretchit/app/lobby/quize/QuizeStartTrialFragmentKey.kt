/*
 * Navigation key for the quiz's start-trial screen; unlike the sibling keys, createFragment is
 * typed as the wider BaseFragment, so callers see only that type.
 */
package com.valbelia.stretchit.app.lobby.quize

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.core_lib.app.BaseFragment
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class QuizeStartTrialFragmentKey(): BaseKey {
    override fun createFragment(): BaseFragment = QuizeStartTrialFragment()
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<QuizeStartTrialFragmentKey> {
        /**
         * Consumes the single int that writeToParcel writes; skipping this read would leave the
         * parcel misaligned for whatever is read after it.
         */
        override fun createFromParcel(parcel: Parcel): QuizeStartTrialFragmentKey {
            parcel.readInt()
            return QuizeStartTrialFragmentKey()
        }

        override fun newArray(size: Int): Array<QuizeStartTrialFragmentKey?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuizeStartTrialFragmentKey> = Creator()
    }
}
