/*
 * Navigation key for the onboarding subscribe offer: createFragment produces an
 * OnBoardingSubscribeFragment, and tag and fragment creation are deferred to BaseKey's default
 * implementations.
 */
package com.valbelia.stretchit.app.on_boarding.subscripe

import android.os.Parcel
import android.os.Parcelable

import com.valbelia.stretchit.core_lib.app.BaseFragment
import androidx.fragment.app.Fragment
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class OnBoardingSubscribeKey() : BaseKey, Parcelable {

    override fun getFragmentTag(): String = BaseKey.DefaultImpls.getFragmentTag(this)
    override fun newFragment(): Fragment = BaseKey.DefaultImpls.newFragment(this)

    override fun createFragment(): BaseFragment = OnBoardingSubscribeFragment()

    override fun describeContents() = 0

    /**
     * The key carries no fields, so this single int is the only parcel content. createFromParcel
     * reads exactly one int back so that both sides stay matched.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<OnBoardingSubscribeKey> {

        override fun createFromParcel(parcel: Parcel): OnBoardingSubscribeKey {
            parcel.readInt()

            return OnBoardingSubscribeKey()
        }

        override fun newArray(size: Int): Array<OnBoardingSubscribeKey?> {
            return arrayOfNulls(size)
        }

    }

}
