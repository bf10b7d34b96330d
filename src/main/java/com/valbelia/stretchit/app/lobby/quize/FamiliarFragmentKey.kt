/*
 * Navigation key that builds a FamiliarFragment and can pass through a Parcel without holding any
 * state. Each restored key is a new instance.
 */
package com.valbelia.stretchit.app.lobby.quize

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class FamiliarFragmentKey : BaseKey {

    override fun createFragment() = FamiliarFragment()

    constructor()

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FamiliarFragmentKey> =
            object : Parcelable.Creator<FamiliarFragmentKey> {
                override fun createFromParcel(parcel: Parcel): FamiliarFragmentKey {
                    // The value is discarded, but reading it keeps the parcel position matched to
                    // the single int that writeToParcel wrote.
                    parcel.readInt()
                    return FamiliarFragmentKey()
                }

                override fun newArray(size: Int): Array<FamiliarFragmentKey?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
