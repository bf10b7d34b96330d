/*
 * A key with no state that builds its screen via HelpMe.getRegimenFragment. Serialization writes
 * one int, and restoring reads it and returns a new key.
 */
package com.valbelia.stretchit.app.help_me

import android.os.Parcel
import android.os.Parcelable

import com.valbelia.stretchit.core_lib.app.BaseFragment
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class SelectRegimenKey: BaseKey {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    override fun describeContents(): Int { return 0 }

    override fun createFragment(): BaseFragment {
        // Requires a non-null HelpMeActivity.navigator at creation time. The cast to BaseFragment
        // throws if HelpMe returns another type.
        return HelpMe.getRegimenFragment(HelpMeActivity.navigator!!) as BaseFragment
    }

    class Creator: Parcelable.Creator<SelectRegimenKey> {
        override fun createFromParcel(parcel: Parcel): SelectRegimenKey {
            parcel.readInt()
            return SelectRegimenKey()
        }
        override fun newArray(n: Int): Array<SelectRegimenKey?> {
            return arrayOfNulls(n)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectRegimenKey> = Creator()
    }
}
