/*
 * Navigation key with no data that opens OnBoardingAvailabilityFragment. It is Parcelable so it
 * can be saved and restored as part of navigation state.
 */
package com.valbelia.stretchit.app.on_boarding.availability

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.core_lib.app.BaseFragment
import androidx.fragment.app.Fragment
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class OnBoardingAvailabilityKey : BaseKey, Parcelable {

    /**
     * Both overrides pass to BaseKey's shared default behaviour, so the tag and fragment creation
     * match the other keys.
     */
    override fun getFragmentTag(): String = BaseKey.DefaultImpls.getFragmentTag(this)
    override fun newFragment(): Fragment = BaseKey.DefaultImpls.newFragment(this)

    override fun createFragment(): BaseFragment {
        return OnBoardingAvailabilityFragment()
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes a single int, which createFromParcel reads and discards, so both sides use the
        // same parcel layout.
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<OnBoardingAvailabilityKey> {
        override fun createFromParcel(parcel: Parcel): OnBoardingAvailabilityKey {
            parcel.readInt()
            return OnBoardingAvailabilityKey()
        }

        override fun newArray(size: Int): Array<OnBoardingAvailabilityKey?> {
            return arrayOfNulls(size)
        }
    }

}
