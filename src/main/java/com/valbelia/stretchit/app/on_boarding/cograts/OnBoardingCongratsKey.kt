/*
 * Navigation key that carries the required lesson and an optional challenge to
 * OnBoardingCongratsFragment. It writes both values to a parcel in a fixed order so it can be
 * restored after the process ends.
 */
package com.valbelia.stretchit.app.on_boarding.cograts

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.core_lib.app.BaseFragment
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.Lesson
import androidx.fragment.app.Fragment
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class OnBoardingCongratsKey(
    val lesson: Lesson,
    val challenge: Challenge?=null
): BaseKey, Parcelable {

    override fun getFragmentTag(): String = BaseKey.DefaultImpls.getFragmentTag(this)
    override fun newFragment(): Fragment = BaseKey.DefaultImpls.newFragment(this)

    override fun createFragment(): BaseFragment {
        return OnBoardingCongratsFragment()
    }

    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order, lesson then challenge, must match the read order in createFromParcel. A
        // null challenge is written as a null entry.
        out.writeParcelable(lesson, flags)
        out.writeParcelable(challenge, flags)
    }

    companion object CREATOR : Parcelable.Creator<OnBoardingCongratsKey> {
        override fun createFromParcel(parcel: Parcel): OnBoardingCongratsKey {
            // Both values are read with this class's loader. The lesson is asserted non-null, and
            // the challenge comes back null when none was written, which keeps the default.
            return OnBoardingCongratsKey(
                parcel.readParcelable(OnBoardingCongratsKey::class.java.classLoader)!!,
                parcel.readParcelable(OnBoardingCongratsKey::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<OnBoardingCongratsKey?> {
            return arrayOfNulls(size)
        }
    }

}
