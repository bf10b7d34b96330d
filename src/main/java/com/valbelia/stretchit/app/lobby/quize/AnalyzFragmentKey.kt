/*
 * Navigation key that builds a fresh AnalyzFragment and carries no data, so parceling it only has
 * to recreate an empty key.
 */
package com.valbelia.stretchit.app.lobby.quize

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class AnalyzFragmentKey() : BaseKey, Parcelable {
    override fun createFragment(): AnalyzFragment = AnalyzFragment()

    override fun describeContents(): Int = 0

    /**
     * A single int is written, and createFromParcel reads and drops it, keeping writes and reads
     * matched.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR: Parcelable.Creator<AnalyzFragmentKey> {
        override fun createFromParcel(parcel: Parcel): AnalyzFragmentKey {
            parcel.readInt()
            return AnalyzFragmentKey()
        }

        override fun newArray(size: Int): Array<AnalyzFragmentKey?> = arrayOfNulls(size)

    }
}
