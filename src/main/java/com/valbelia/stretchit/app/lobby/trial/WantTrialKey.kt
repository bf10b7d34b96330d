/*
 * Parcelable navigation key whose only job is creating WantTrialFragment; it carries no fields, so
 * the parcel holds a single int marker.
 */
package com.valbelia.stretchit.app.lobby.trial

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.core_lib.app.BaseFragment
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class WantTrialKey : BaseKey {
    override fun createFragment(): BaseFragment = WantTrialFragment()
    override fun describeContents(): Int  = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<WantTrialKey> {
        override fun createFromParcel(parcel: Parcel): WantTrialKey{
            // This read stays paired with writeInt in writeToParcel so the parcel position remains
            // aligned.
            parcel.readInt()
            return WantTrialKey()
        }

        override fun newArray(size: Int): Array<WantTrialKey?> {
            return arrayOfNulls(size)
        }
    }
}
