/*
 * Navigation key with no fields that builds the onboarding free-classes fragment and can be
 * written to and restored from a Parcel.
 */
package com.valbelia.stretchit.app.help_me.free_classes

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.core_lib.app.BaseFragment
import androidx.fragment.app.Fragment
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class OnBoardingFreeClassesKey() : BaseKey {

    override fun getFragmentTag(): String = BaseKey.DefaultImpls.getFragmentTag(this)
    override fun newFragment(): Fragment = BaseKey.DefaultImpls.newFragment(this)

    override fun createFragment(): BaseFragment {
        return OnBoardingFreeClassesFragment()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes one int that createFromParcel reads and discards; the two must stay in step, and each
     * restored key is a new instance with no state.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    internal class Creator : Parcelable.Creator<OnBoardingFreeClassesKey> {
        override fun createFromParcel(source: Parcel): OnBoardingFreeClassesKey {
            source.readInt()
            return OnBoardingFreeClassesKey()
        }

        override fun newArray(size: Int): Array<OnBoardingFreeClassesKey?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by name to recreate
         * Parcelable objects.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OnBoardingFreeClassesKey> = OnBoardingFreeClassesKey.Creator()
    }


}
