/*
 * Navigation key that stands for the main-target step and builds a MainTargetFragment when that
 * step is shown. It carries no data, so its parcel form is a single marker int.
 */
package com.valbelia.stretchit.app.on_boarding.main_target

import android.os.Parcel
import android.os.Parcelable

import com.valbelia.stretchit.core_lib.app.BaseFragment
import androidx.fragment.app.Fragment
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class MainTargetKey : BaseKey {

    companion object CREATOR : Parcelable.Creator<MainTargetKey> {
        /**
         * Reads and drops the marker int that writeToParcel stores, so reads stay in step with
         * writes.
         */
        override fun createFromParcel(parcel: Parcel): MainTargetKey {
            parcel.readInt()
            return MainTargetKey()
        }

        override fun newArray(size: Int): Array<MainTargetKey?> {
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
     * Tag lookup and fragment creation fall back to BaseKey's default behaviour.
     */
    override fun getFragmentTag(): String = BaseKey.DefaultImpls.getFragmentTag(this)
    override fun newFragment(): Fragment = BaseKey.DefaultImpls.newFragment(this)

    override fun createFragment(): BaseFragment {
        return MainTargetFragment()
    }
}
