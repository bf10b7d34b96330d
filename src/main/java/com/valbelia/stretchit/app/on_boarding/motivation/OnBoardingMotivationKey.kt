/*
 * Navigation key for the motivation step; when shown, it produces an OnBoardingMotivationFragment.
 * Having no fields, it writes only one marker int to a parcel.
 */
package com.valbelia.stretchit.app.on_boarding.motivation

import android.os.Parcel
import android.os.Parcelable

import com.valbelia.stretchit.core_lib.app.BaseFragment
import androidx.fragment.app.Fragment
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class OnBoardingMotivationKey : BaseKey {

    companion object CREATOR : Parcelable.Creator<OnBoardingMotivationKey> {
        /**
         * Consumes the marker int that writeToParcel stores and returns a new key, since no state
         * needs restoring.
         */
        override fun createFromParcel(parcel: Parcel): OnBoardingMotivationKey {
            parcel.readInt()
            return OnBoardingMotivationKey()
        }

        override fun newArray(size: Int): Array<OnBoardingMotivationKey?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    /**
     * Tag lookup and fragment creation use BaseKey's default implementations.
     */
    override fun getFragmentTag(): String = BaseKey.DefaultImpls.getFragmentTag(this)
    override fun newFragment(): Fragment = BaseKey.DefaultImpls.newFragment(this)

    override fun createFragment(): BaseFragment {
        return OnBoardingMotivationFragment()
    }
}
