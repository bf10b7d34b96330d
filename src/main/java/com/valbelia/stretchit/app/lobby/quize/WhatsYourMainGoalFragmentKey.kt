/*
 * Navigation key that holds no data and only builds a new WhatsYourMainGoalFragment; its
 * Parcelable methods write and read one int, so the key can be saved and restored.
 */
package com.valbelia.stretchit.app.lobby.quize

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class WhatsYourMainGoalFragmentKey() : BaseKey {
    override fun createFragment(): WhatsYourMainGoalFragment {
        return WhatsYourMainGoalFragment()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel must read exactly this one int to stay in step with it.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WhatsYourMainGoalFragmentKey> =
            object : Parcelable.Creator<WhatsYourMainGoalFragmentKey> {
                override fun createFromParcel(source: Parcel): WhatsYourMainGoalFragmentKey {
                    source.readInt()
                    return WhatsYourMainGoalFragmentKey()
                }

                override fun newArray(size: Int): Array<WhatsYourMainGoalFragmentKey?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
