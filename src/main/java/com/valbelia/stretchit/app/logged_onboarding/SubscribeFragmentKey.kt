/*
 * A navigation key with no fields. It always builds a new SubscribeFragment.
 */
package com.valbelia.stretchit.app.logged_onboarding

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.core_lib.app.BaseFragment
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class SubscribeFragmentKey(): BaseKey {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes one int that createFromParcel reads and discards. Both sides must change together
        // if fields are added.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Must be named CREATOR for Parcelable. Restoring always gives a new key that holds no state.
     */
    companion object CREATOR : Parcelable.Creator<SubscribeFragmentKey> {
        override fun createFromParcel(parcel: Parcel): SubscribeFragmentKey {
            parcel.readInt()
            return SubscribeFragmentKey()
        }

        override fun newArray(size: Int): Array<SubscribeFragmentKey?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Each call builds a new fragment instance.
     */
    override fun createFragment(): BaseFragment {
        return SubscribeFragment()
    }
}
