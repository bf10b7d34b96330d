/*
 * Acts as the navigation key that builds OnBoardingSubscribeFragment. The tag and plain Fragment
 * come from BaseKey's default implementations, and createFragment supplies the concrete fragment.
 * The key holds no fields, so it parcels as one int that is read back and dropped, and each
 * restored key is a new instance.
 */
package com.valbelia.stretchit.app.help_me.subscripe

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.core_lib.app.BaseFragment
import androidx.fragment.app.Fragment
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class OnBoardingSubscribeKey: Parcelable, BaseKey {

    override fun getFragmentTag(): String = BaseKey.DefaultImpls.getFragmentTag(this)
    override fun newFragment(): Fragment = BaseKey.DefaultImpls.newFragment(this)

    override fun createFragment(): BaseFragment {
        return OnBoardingSubscribeFragment()
    }

    override fun describeContents(): Int { return 0 }

    /**
     * The written int is the only thing in this key's parcel payload.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeInt(1) }

    companion object {

        @JvmField
        val CREATOR : Parcelable.Creator<OnBoardingSubscribeKey> = object : Parcelable.Creator<OnBoardingSubscribeKey> {
            override fun createFromParcel(parcel: Parcel): OnBoardingSubscribeKey {
                // Reading the int consumes exactly what writeToParcel wrote, so the parcel
                // position stays aligned for whatever follows.
                parcel.readInt()
                return OnBoardingSubscribeKey()
            }

            override fun newArray(size: Int): Array<OnBoardingSubscribeKey?> { return arrayOfNulls(size) }
        }

    }

}
