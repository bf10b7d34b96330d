/*
 * Navigation key that carries a list of allowed duration combinations (each inner list is one
 * option) into a new PickClassDurationFragment. writeToParcel flattens the nested list into counts
 * and Duration names. Creator reads them back in the same order to rebuild an equal key.
 */
package com.valbelia.stretchit.app.help_me.pick_class_duration

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.app.lessons.dataset.Duration
import com.valbelia.stretchit.core_lib.app.BaseFragment
import androidx.fragment.app.Fragment
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class PickClassDurationKey(availableDurations: List<List<Duration>>) : BaseKey {

    private val availableDurations = availableDurations

    override fun getFragmentTag(): String = BaseKey.DefaultImpls.getFragmentTag(this)
    override fun newFragment(): Fragment = BaseKey.DefaultImpls.newFragment(this)

    override fun createFragment(): BaseFragment {
        return PickClassDurationFragment(
            availableDurations = availableDurations
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The layout must match Creator exactly: the outer count first, then for each inner list
        // its own count followed by that many names. For example, [[short],[short, medium]] writes
        // 2, 1, name, 2, name, name.
        dest.writeInt(availableDurations.size)
        availableDurations.forEach { levels ->
            dest.writeInt(levels.size)
            levels.forEach { level ->
                dest.writeString(level.name)
            }
        }
    }

    class Creator : Parcelable.Creator<PickClassDurationKey> {
        override fun createFromParcel(parcel: Parcel): PickClassDurationKey {
            val difficultyListSize = parcel.readInt()
            val difficultyList = mutableListOf<List<Duration>>()
            for (i in 0 until difficultyListSize){
                val levelSubListSize = parcel.readInt()
                val levelSubList = mutableListOf<Duration>()
                for (j in 0 until levelSubListSize) {
                    // valueOf throws if a stored name is not a Duration constant, and !! throws if
                    // a null string was read.
                    levelSubList.add(Duration.valueOf(parcel.readString()!!))
                }
                difficultyList.add(levelSubList)
            }
            return PickClassDurationKey(availableDurations = difficultyList)
        }
        override fun newArray(size: Int): Array<PickClassDurationKey?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

}
