/*
 * Navigation key for the familiar step that creates its fragment through HelpMe with the
 * activity's shared navigator and parcels itself as one marker int, carrying no other state.
 */
package com.valbelia.stretchit.app.help_me.views

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.app.help_me.HelpMeActivity
import com.valbelia.stretchit.core_lib.app.BaseFragment
import androidx.fragment.app.Fragment
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class SelectFamiliarKey() : BaseKey {
    override fun getFragmentTag(): String = BaseKey.DefaultImpls.getFragmentTag(this)
    override fun newFragment(): Fragment = BaseKey.DefaultImpls.newFragment(this)

    override fun createFragment(): BaseFragment {
        // navigator must be set on HelpMeActivity before this runs, or the !! throws.
        return HelpMe.getFamiliarFragment(HelpMeActivity.navigator!!)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This marker int must stay paired with the readInt in createFromParcel so the parcel
        // stays aligned.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectFamiliarKey> {
            override fun createFromParcel(parcel: Parcel): SelectFamiliarKey {
                parcel.readInt()
                return SelectFamiliarKey()
            }

            override fun newArray(size: Int): Array<SelectFamiliarKey?> {
                return arrayOfNulls(size)
            }
        }
    }
}
