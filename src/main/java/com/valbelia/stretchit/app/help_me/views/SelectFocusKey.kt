/*
 * Navigation key for the focus step that stores one flag and, when asked for its fragment, either
 * creates the focus picker with a button or asks HelpMe for the focus fragment wired to the
 * activity's navigator. Tag and fragment wrapping stay with BaseKey's default implementations.
 */
package com.valbelia.stretchit.app.help_me.views

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.app.help_me.HelpMeActivity
import com.valbelia.stretchit.app.help_me.pick_focus_on_with_button.PickFocusOnWithButtonFragment
import com.valbelia.stretchit.core_lib.app.BaseFragment
import androidx.fragment.app.Fragment
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class SelectFocusKey(
    private val isShowButton: Boolean
): BaseKey {

    override fun getFragmentTag(): String = BaseKey.DefaultImpls.getFragmentTag(this)
    override fun newFragment(): Fragment = BaseKey.DefaultImpls.newFragment(this)

    /**
     * With the flag false this reads HelpMeActivity.navigator, so the navigator must be set first;
     * a null navigator throws at the non-null assertion.
     */
    override fun createFragment(): BaseFragment = if (isShowButton)
        PickFocusOnWithButtonFragment()
    else HelpMe.getFocusFragment(HelpMeActivity.navigator!!)

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Written as 1 or 0 and read back as "any nonzero means true", so the write and the read
        // must remain a single int in the same order.
        dest.writeInt(if(isShowButton) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SelectFocusKey> {
        override fun createFromParcel(parcel: Parcel): SelectFocusKey {
            return SelectFocusKey(
                isShowButton = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SelectFocusKey?> {
            return arrayOfNulls(size)
        }
    }
}
