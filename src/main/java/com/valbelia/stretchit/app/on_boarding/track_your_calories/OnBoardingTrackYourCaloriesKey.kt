/*
 * Serves as a navigation key for the track-your-calories screen, with each key producing a new
 * OnBoardingTrackYourCaloriesFragment. The key has no state, so its parcel form is one int that
 * createFromParcel reads and ignores before returning a fresh key.
 */
package com.valbelia.stretchit.app.on_boarding.track_your_calories

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.core_lib.app.BaseFragment
import androidx.fragment.app.Fragment
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class OnBoardingTrackYourCaloriesKey() : BaseKey {
    /**
     * The tag and fragment creation are delegated to BaseKey's default implementations.
     */
    override fun getFragmentTag(): String = BaseKey.DefaultImpls.getFragmentTag(this)
    override fun newFragment(): Fragment = BaseKey.DefaultImpls.newFragment(this)

    override fun createFragment(): BaseFragment {
        return OnBoardingTrackYourCaloriesFragment()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This must stay matched with the single readInt in createFromParcel, or the parcel
        // position will shift for whatever is read next.
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<OnBoardingTrackYourCaloriesKey> {
        override fun createFromParcel(parcel: Parcel): OnBoardingTrackYourCaloriesKey {
            parcel.readInt()
            return OnBoardingTrackYourCaloriesKey()
        }

        override fun newArray(size: Int): Array<OnBoardingTrackYourCaloriesKey?> {
            return arrayOfNulls(size)
        }
    }
}
