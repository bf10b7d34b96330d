/*
 * Navigation key that carries no data and creates the add-class packages fragment. writeToParcel
 * writes one placeholder int and createFromParcel reads and discards it, so both sides of the
 * parcel stay the same length.
 */
package com.valbelia.stretchit.app.add_class.packages

import android.os.Parcel
import android.os.Parcelable

import com.valbelia.stretchit.core_lib.navigation.BaseKey

class AddClassPackagesKey: BaseKey {

    override fun createFragment(): AddClassPackagesFragment {
        return AddClassPackagesFragment()
    }

    //region Parcelable
    constructor()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<AddClassPackagesKey> {
        override fun createFromParcel(parcel: Parcel): AddClassPackagesKey {
            parcel.readInt()
            return AddClassPackagesKey()
        }

        override fun newArray(size: Int): Array<AddClassPackagesKey?> {
            return arrayOfNulls(size)
        }
    }
    //endregion
}
