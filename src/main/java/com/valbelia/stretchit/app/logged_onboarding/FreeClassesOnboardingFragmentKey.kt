/*
 * Navigation key that creates the free classes onboarding fragment. It carries no state, so
 * parceling writes one int that CREATOR reads back and discards before building a fresh key.
 */
package com.valbelia.stretchit.app.logged_onboarding

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.core_lib.app.BaseFragment
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class FreeClassesOnboardingFragmentKey(): BaseKey {
    override fun createFragment(): BaseFragment {
        return FreeClassesOnboardingFragment()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The value is never used, but createFromParcel reads it back, so both sides must stay in
        // step.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FreeClassesOnboardingFragmentKey> = object : Parcelable.Creator<FreeClassesOnboardingFragmentKey> {
            override fun createFromParcel(parcel: Parcel): FreeClassesOnboardingFragmentKey {
                parcel.readInt()
                return FreeClassesOnboardingFragmentKey()
            }

            override fun newArray(size: Int): Array<FreeClassesOnboardingFragmentKey?> {
                return arrayOfNulls(size)
            }
        }
    }
}
