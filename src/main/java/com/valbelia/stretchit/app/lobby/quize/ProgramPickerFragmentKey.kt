/*
 * Navigation key for the quiz program picker: createFragment builds a new ProgramPickerFragment on
 * each call, and since the key holds no fields, every parceled copy rebuilds the same screen.
 */
package com.valbelia.stretchit.app.lobby.quize

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class ProgramPickerFragmentKey(): BaseKey {
    override fun createFragment(): ProgramPickerFragment = ProgramPickerFragment()
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<ProgramPickerFragmentKey> {
        override fun createFromParcel(parcel: Parcel): ProgramPickerFragmentKey {
            parcel.readInt()
            return ProgramPickerFragmentKey()
        }

        override fun newArray(size: Int): Array<ProgramPickerFragmentKey?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProgramPickerFragmentKey> = Creator()
    }
}
