/*
 * A navigation key that holds no fields and builds its screen from HelpMe.getFamiliarFragment.
 * Parceling writes a single int, and restoring reads that int back and returns a new empty key.
 */
package com.valbelia.stretchit.app.help_me

import android.os.Parcel
import android.os.Parcelable

import com.valbelia.stretchit.core_lib.app.BaseFragment
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class SelectFamiliarKey: BaseKey {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    override fun describeContents(): Int { return 0 }

    override fun createFragment(): BaseFragment {
        // HelpMeActivity.navigator must be set before this runs. If it is null, !! throws
        // NullPointerException, and a result that is not a BaseFragment throws ClassCastException.
        return HelpMe.getFamiliarFragment(HelpMeActivity.navigator!!) as BaseFragment
    }

    class Creator: Parcelable.Creator<SelectFamiliarKey> {
        override fun createFromParcel(parcel: Parcel): SelectFamiliarKey {
            parcel.readInt()
            return SelectFamiliarKey()
        }
        override fun newArray(n: Int): Array<SelectFamiliarKey?> {
            return arrayOfNulls(n)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectFamiliarKey> = Creator()
    }
}
