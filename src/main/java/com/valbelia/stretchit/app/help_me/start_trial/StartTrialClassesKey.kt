/*
 * Navigation key that carries no data and always builds a StartTrialFragment. It is Parcelable so
 * that it can be saved and restored: it writes one int, which the creator reads and discards
 * before returning a fresh key.
 */
package com.valbelia.stretchit.app.help_me.start_trial

import android.os.Parcel
import android.os.Parcelable

import com.valbelia.stretchit.core_lib.app.BaseFragment
import androidx.fragment.app.Fragment
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class StartTrialClassesKey : BaseKey {
    override fun getFragmentTag(): String = BaseKey.DefaultImpls.getFragmentTag(this)
    override fun newFragment(): Fragment = BaseKey.DefaultImpls.newFragment(this)

    override fun createFragment(): BaseFragment = StartTrialFragment()

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel must read this same int back so that the parcel position stays in step
        // for anything stored after the key.
        dest.writeInt(1)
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
