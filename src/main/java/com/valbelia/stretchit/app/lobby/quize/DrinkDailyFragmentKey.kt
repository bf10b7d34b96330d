/*
 * A stateless key whose createFragment builds a new DrinkDailyFragment on each call. It parcels
 * itself as a single int, which createFromParcel reads back and discards.
 */
package com.valbelia.stretchit.app.lobby.quize

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class DrinkDailyFragmentKey: BaseKey, Parcelable {

    override fun createFragment() = DrinkDailyFragment()

    override fun describeContents(): Int = 0
    /**
     * This write and the readInt in createFromParcel must stay paired so the parcel's read
     * position stays aligned.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
    companion object CREATOR: Parcelable.Creator<DrinkDailyFragmentKey> {
        override fun createFromParcel(parcel: Parcel) = DrinkDailyFragmentKey().apply { parcel.readInt() }
        override fun newArray(size: Int) = arrayOfNulls<DrinkDailyFragmentKey>(size)
    }

}
