/*
 * Stateless navigation key that opens OnBoardingFreeClassesFragment and implements Parcelable by
 * hand. Its tag and newFragment go through BaseKey's default implementations, while createFragment
 * builds a fresh fragment on each call.
 */
package com.valbelia.stretchit.app.on_boarding.free_classes

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.core_lib.app.BaseFragment
import androidx.fragment.app.Fragment
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class OnBoardingFreeClassesKey(): BaseKey {

    override fun getFragmentTag(): String = BaseKey.DefaultImpls.getFragmentTag(this)
    override fun newFragment(): Fragment = BaseKey.DefaultImpls.newFragment(this)

    override fun createFragment(): BaseFragment {
        return OnBoardingFreeClassesFragment()
    }

    companion object {
        /**
         * Unparcels through the private constructor, keeping reads matched to writes.
         */
        @JvmField val CREATOR: Parcelable.Creator<OnBoardingFreeClassesKey> = object : Parcelable.Creator<OnBoardingFreeClassesKey> {
            override fun createFromParcel(parcel: Parcel): OnBoardingFreeClassesKey = OnBoardingFreeClassesKey(parcel)
            override fun newArray(size: Int): Array<OnBoardingFreeClassesKey?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes one int that the private constructor reads back and discards; both sides must stay in
     * step, or later parcel data is misread.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    private constructor(parcel: Parcel) : this() {
        parcel.readInt()
    }

}
