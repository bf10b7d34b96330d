/*
 * A stateless key whose createFragment returns a fresh ExerciseFragment each time. It writes one
 * int to the parcel, and createFromParcel reads that int and ignores it.
 */
package com.valbelia.stretchit.app.lobby.quize

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class ExerciseFragmentKey: BaseKey, Parcelable {

    override fun createFragment() = ExerciseFragment()

    override fun describeContents(): Int = 0
    /**
     * Must stay matched with the single readInt in createFromParcel, or the parcel position would
     * drift.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) { parcel.writeInt(1) }
    companion object CREATOR: Parcelable.Creator<ExerciseFragmentKey> {
        override fun createFromParcel(parcel: Parcel) = ExerciseFragmentKey().apply { parcel.readInt() }
        override fun newArray(size: Int) = arrayOfNulls<ExerciseFragmentKey>(size)
    }

}
