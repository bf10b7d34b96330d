/*
 * Parameterless navigation key for the goal step: its fragment comes from HelpMe.getGoalsFragment
 * bound to the activity's navigator, while tag and fragment wrapping use BaseKey's defaults.
 */
package com.valbelia.stretchit.app.help_me.views

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.app.help_me.HelpMeActivity
import com.valbelia.stretchit.core_lib.app.BaseFragment
import androidx.fragment.app.Fragment
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class SelectGoalKey: BaseKey {
    override fun getFragmentTag(): String = BaseKey.DefaultImpls.getFragmentTag(this)
    override fun newFragment(): Fragment = BaseKey.DefaultImpls.newFragment(this)

    /**
     * Throws if HelpMeActivity.navigator is still null when the fragment is created.
     */
    override fun createFragment(): BaseFragment = HelpMe.getGoalsFragment(HelpMeActivity.navigator!!)
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A placeholder int is written so that createFromParcel has something to read; it reads
        // and discards it, keeping both sides in step.
        dest.writeInt(1)
    }
    companion object CREATOR : Parcelable.Creator<SelectGoalKey> {
        override fun createFromParcel(parcel: Parcel): SelectGoalKey {
            parcel.readInt()
            return SelectGoalKey()
        }

        override fun newArray(size: Int): Array<SelectGoalKey?> {
            return arrayOfNulls(size)
        }
    }

}
