/*
 * Navigation key for the days-count step that carries no data of its own. writeToParcel writes a
 * single int, and the Creator reads and discards that int before building a fresh key, so reads
 * and writes on the parcel stay balanced. createFragment supplies PickDaysCountFragment, while the
 * tag and newFragment use BaseKey's default implementations.
 */
package com.valbelia.stretchit.app.help_me.pick_days_count

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.core_lib.app.BaseFragment
import androidx.fragment.app.Fragment
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class PickDaysCountKey: BaseKey {

    class Creator : Parcelable.Creator<PickDaysCountKey> {
        override fun createFromParcel(source: Parcel): PickDaysCountKey {
            // The value is read only to consume the int that writeToParcel wrote; skipping it
            // would leave the parcel out of step for whatever is read next.
            source.readInt()
            return PickDaysCountKey()
        }

        override fun newArray(size: Int): Array<PickDaysCountKey?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickDaysCountKey> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    override fun getFragmentTag(): String = BaseKey.DefaultImpls.getFragmentTag(this)
    override fun newFragment(): Fragment = BaseKey.DefaultImpls.newFragment(this)

    override fun createFragment(): BaseFragment {
        return PickDaysCountFragment()
    }
}
