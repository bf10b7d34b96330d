/*
 * A navigation key for the onboarding level screen. It carries no state and creates a new
 * OnBoardingLevelFragment.
 */
package com.valbelia.stretchit.app.on_boarding.level

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class OnBoardingLevelKey() : BaseKey {

    private constructor(p: Parcel) : this() {
        // Reads and discards the single int that writeToParcel writes, so reads stay matched to
        // writes.
        p.readInt()
    }

    override fun describeContents() = 0


    /**
     * Both calls hand off to BaseKey's default implementations, for the tag and for newFragment.
     */
    override fun getFragmentTag(): String = BaseKey.DefaultImpls.getFragmentTag(this)
    override fun newFragment(): Fragment = BaseKey.DefaultImpls.newFragment(this)

    override fun createFragment(): Fragment = OnBoardingLevelFragment()


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * unmarshalling looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<OnBoardingLevelKey> {
            override fun createFromParcel(p: Parcel) = OnBoardingLevelKey(p)
            override fun newArray(size: Int): Array<OnBoardingLevelKey?> =
                arrayOfNulls(size)
        }
    }

}
