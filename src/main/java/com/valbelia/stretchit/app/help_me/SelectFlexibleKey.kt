/*
 * A key with no state that builds its screen from HelpMe.getFlexibleFragment. The parcel holds one
 * int, which createFromParcel reads and discards before making a new instance.
 */
package com.valbelia.stretchit.app.help_me

import android.os.Parcel
import android.os.Parcelable

import com.valbelia.stretchit.core_lib.app.BaseFragment
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class SelectFlexibleKey: BaseKey {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    override fun describeContents(): Int { return 0 }

    override fun createFragment(): BaseFragment {
        // This depends on HelpMeActivity.navigator being non-null when the fragment is created,
        // because !! throws otherwise. The cast fails if HelpMe returns something that is not a
        // BaseFragment.
        return HelpMe.getFlexibleFragment(HelpMeActivity.navigator!!) as BaseFragment
    }

    class Creator: Parcelable.Creator<SelectFlexibleKey> {
        override fun createFromParcel(parcel: Parcel): SelectFlexibleKey {
            // The read mirrors the single writeInt in writeToParcel, so the parcel position stays
            // in step. The value itself is unused.
            parcel.readInt()
            return SelectFlexibleKey()
        }
        override fun newArray(n: Int): Array<SelectFlexibleKey?> {
            return arrayOfNulls(n)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectFlexibleKey> = Creator()
    }
}
