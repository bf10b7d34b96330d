/*
 * A navigation key that carries a list of trainer groups to PickTrainersFragment and can be
 * written into a Parcel. The parcel layout is the outer count, then for each group its size
 * followed by its trainers. Creator reads the values back in exactly that order, so both sides
 * must change together. The static CREATOR field exposes Creator to Android's Parcelable lookup.
 */
package com.valbelia.stretchit.app.help_me.pick_trainers

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.core_lib.app.BaseFragment
import com.valbelia.stretchit.core_lib.dataset.Trainer
import androidx.fragment.app.Fragment
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class PickTrainersKey(
    private val availableTrainers: List<List<Trainer>>
) : BaseKey, Parcelable {

    /**
     * Both defer to BaseKey's default implementations; only createFragment is specific to this
     * key.
     */
    override fun getFragmentTag(): String = BaseKey.DefaultImpls.getFragmentTag(this)
    override fun newFragment(): Fragment = BaseKey.DefaultImpls.newFragment(this)

    override fun createFragment(): BaseFragment {
        return PickTrainersFragment(availableTrainers)
    }

    /**
     * Zero because the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Sizes are written before items so the reader knows how many trainers to read; an empty outer
     * list writes just 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(availableTrainers.size)
        availableTrainers.forEach {
            dest.writeInt(it.size)
            it.forEach {
                dest.writeParcelable(it, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<PickTrainersKey> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): PickTrainersKey {
            val listSize = parcel.readInt()
            val nested = arrayListOf<List<Trainer>>()
            repeat(listSize) {
                val innerNestedSize = parcel.readInt()
                // Elements are nullable because readParcelable may return null, and the unchecked
                // cast below lets such entries into the List<Trainer> without a check.
                val innerNestedList = arrayListOf<Trainer?>()
                repeat(innerNestedSize) {
                    // This key's class loader is used to find the Trainer class when unparcelling.
                    innerNestedList.add(parcel.readParcelable(PickTrainersKey::class.java.classLoader))
                }
                nested.add(innerNestedList as List<Trainer>)
            }
            return PickTrainersKey(
                availableTrainers = nested
            )
        }

        override fun newArray(size: Int): Array<PickTrainersKey?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PickTrainersKey> = Creator()
    }
}
