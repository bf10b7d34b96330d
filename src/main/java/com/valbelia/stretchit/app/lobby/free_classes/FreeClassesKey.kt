/*
 * Navigation key that builds a FreeClassesFragment and can be parcelled with its back stack. It
 * carries no data: the parcel holds only one int, which is written out and then read back and
 * discarded.
 */
package com.valbelia.stretchit.app.lobby.free_classes

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.core_lib.app.BaseFragment
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class FreeClassesKey : BaseKey {
    override fun createFragment(): BaseFragment {
        return FreeClassesFragment()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<FreeClassesKey> {
        override fun createFromParcel(parcel: Parcel): FreeClassesKey {
            // Reading the int keeps the parcel's position matched to the single writeInt in
            // writeToParcel.
            parcel.readInt()
            return FreeClassesKey()
        }

        override fun newArray(size: Int): Array<FreeClassesKey?> {
            return arrayOfNulls(size)
        }
    }
}
