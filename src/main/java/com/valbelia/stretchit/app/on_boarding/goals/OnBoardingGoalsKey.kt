/*
 * Identifies the onboarding goals screen to the navigation layer and builds an
 * OnBoardingGoalsFragment for it. The key holds no data, so parcelling writes a single int, and
 * restoring reads that int, discards it and returns a new key.
 */
package com.valbelia.stretchit.app.on_boarding.goals

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.core_lib.app.BaseFragment
import androidx.fragment.app.Fragment
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class OnBoardingGoalsKey() : BaseKey {

    override fun getFragmentTag(): String = BaseKey.DefaultImpls.getFragmentTag(this)
    override fun newFragment(): Fragment = BaseKey.DefaultImpls.newFragment(this)

    override fun createFragment(): BaseFragment {
        return OnBoardingGoalsFragment()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<OnBoardingGoalsKey> {
            override fun createFromParcel(parcel: Parcel): OnBoardingGoalsKey {
                // The int written in writeToParcel must be read here so the parcel position stays
                // aligned for any data that follows it.
                parcel.readInt()
                return OnBoardingGoalsKey()
            }

            override fun newArray(size: Int): Array<OnBoardingGoalsKey?> {
                return arrayOfNulls(size)
            }
        }
    }
}
