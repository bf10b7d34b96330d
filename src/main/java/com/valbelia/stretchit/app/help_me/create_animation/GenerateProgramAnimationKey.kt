/*
 * Navigation key that opens the program-generation animation screen and carries no state of its
 * own.
 */
package com.valbelia.stretchit.app.help_me.create_animation

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.core_lib.app.BaseFragment
import androidx.fragment.app.Fragment
import com.valbelia.stretchit.core_lib.navigation.BaseKey

internal class GenerateProgramAnimationKey() : BaseKey {
    /**
     * Tag lookup and fragment creation defer to BaseKey's shared default implementations.
     */
    override fun getFragmentTag(): String = BaseKey.DefaultImpls.getFragmentTag(this)
    override fun newFragment(): Fragment = BaseKey.DefaultImpls.newFragment(this)

    override fun createFragment(): BaseFragment {
        return GenerateProgramAnimationFragment()
    }

    /**
     * Writes a single int, 1. createFromParcel reads it back and discards it so reads match
     * writes, and each restored key is a fresh, equivalent instance.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<GenerateProgramAnimationKey> {
        override fun createFromParcel(parcel: Parcel): GenerateProgramAnimationKey {
            parcel.readInt()
            return GenerateProgramAnimationKey()
        }

        override fun newArray(size: Int): Array<GenerateProgramAnimationKey?> {
            return arrayOfNulls(size)
        }
    }
}
