/*
 * Describes the reminder-picking destination for navigation, creates a new PickRemindersFragment
 * each time, and can be parcelled even though it carries no state.
 */
package com.valbelia.stretchit.app.help_me.pick_reminders

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.core_lib.app.BaseFragment
import androidx.fragment.app.Fragment
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class PickRemindersKey() : BaseKey {
    /**
     * Tag lookup and plain fragment creation use the interface's default implementations.
     */
    override fun getFragmentTag(): String = BaseKey.DefaultImpls.getFragmentTag(this)
    override fun newFragment(): Fragment = BaseKey.DefaultImpls.newFragment(this)

    override fun createFragment(): BaseFragment = PickRemindersFragment()
    override fun describeContents(): Int = 0
    // The key carries no state; only a marker value is written
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeInt(1)
    companion object CREATOR : Parcelable.Creator<PickRemindersKey> {
        override fun createFromParcel(parcel: Parcel) = PickRemindersKey().apply {
            // Reads back the marker int so the parcel position matches what writeToParcel wrote.
            parcel.readInt()
        }

        override fun newArray(size: Int): Array<PickRemindersKey?> = kotlin.arrayOfNulls(size)
    }
}
