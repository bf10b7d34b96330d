/*
 * A parcelable navigation key whose createFragment returns a new TryClassFragment on each call;
 * its only state, the placeholder string, is written to and read back from the parcel.
 */
package com.valbelia.stretchit.app.lobby.try_class

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.core_lib.navigation.BaseKey

data class TryClassKey(private val placeholder: String = "") : BaseKey {
    override fun createFragment(): TryClassFragment {
        return TryClassFragment()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(placeholder)
    }

    companion object CREATOR : Parcelable.Creator<TryClassKey> {
        override fun createFromParcel(parcel: Parcel): TryClassKey {
            // The !! holds because writeToParcel always writes the non-null placeholder.
            return TryClassKey(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<TryClassKey?> {
            return arrayOfNulls(size)
        }
    }
}
