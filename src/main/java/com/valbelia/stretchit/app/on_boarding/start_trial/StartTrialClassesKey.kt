/*
 * Navigation key for the start-trial screen: createFragment builds a new StartTrialFragment, and
 * the tag and generic fragment creation are delegated to BaseKey's default implementations. The
 * key holds no state, so writeToParcel writes a single int and createFromParcel reads that int
 * back before returning a new, equivalent key.
 */
package com.valbelia.stretchit.app.on_boarding.start_trial

import android.os.Parcel
import android.os.Parcelable

import com.valbelia.stretchit.core_lib.app.BaseFragment
import androidx.fragment.app.Fragment
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class StartTrialClassesKey() : BaseKey, Parcelable {

    override fun getFragmentTag(): String = BaseKey.DefaultImpls.getFragmentTag(this)
    override fun newFragment(): Fragment = BaseKey.DefaultImpls.newFragment(this)

    override fun createFragment(): BaseFragment = StartTrialFragment()

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<StartTrialClassesKey> {

        override fun createFromParcel(parcel: Parcel): StartTrialClassesKey {
            parcel.readInt()

            return StartTrialClassesKey()
        }

        override fun newArray(size: Int): Array<StartTrialClassesKey?> {
            return arrayOfNulls(size)
        }

    }

}
