/*
 * A key with no fields for the screen made by HelpMe.getFocusFragment. writeToParcel and
 * createFromParcel move exactly one int, so any two restored keys are indistinguishable.
 */
package com.valbelia.stretchit.app.help_me

import android.os.Parcel
import android.os.Parcelable

import com.valbelia.stretchit.core_lib.app.BaseFragment
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class SelectFocusKey: BaseKey {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    override fun describeContents(): Int { return 0 }

    override fun createFragment(): BaseFragment {
        // Relies on the static HelpMeActivity.navigator. A null navigator throws
        // NullPointerException, and a result that is not a BaseFragment throws ClassCastException.
        return HelpMe.getFocusFragment(HelpMeActivity.navigator!!) as BaseFragment
    }

    class Creator: Parcelable.Creator<SelectFocusKey> {
        override fun createFromParcel(parcel: Parcel): SelectFocusKey {
            parcel.readInt()
            return SelectFocusKey()
        }
        override fun newArray(n: Int): Array<SelectFocusKey?> {
            return arrayOfNulls(n)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SelectFocusKey> = Creator()
    }
}
