/*
 * A key with no state whose fragment comes from HelpMe.getGoalsFragment. It parcels as one int
 * that is read back and ignored.
 */
package com.valbelia.stretchit.app.help_me

import android.os.Parcel
import android.os.Parcelable

import com.valbelia.stretchit.core_lib.app.BaseFragment
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class SelectGoalKey: BaseKey {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    override fun describeContents(): Int { return 0 }

    override fun createFragment(): BaseFragment {
        // HelpMeActivity.navigator must already be assigned, or !! throws. The returned object
        // must be a BaseFragment, or the cast throws.
        return HelpMe.getGoalsFragment(HelpMeActivity.navigator!!) as BaseFragment
    }

    class Creator: Parcelable.Creator<SelectGoalKey> {
        override fun createFromParcel(parcel: Parcel): SelectGoalKey {
            // Reads the one int that writeToParcel wrote, so reads and writes consume the same
            // number of bytes.
            parcel.readInt()
            return SelectGoalKey()
        }
        override fun newArray(n: Int): Array<SelectGoalKey?> {
            return arrayOfNulls(n)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectGoalKey> = Creator()
    }
}
