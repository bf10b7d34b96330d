/*
 * A navigation key that creates a ChatOnBoardingFragment and can be written to and restored from a
 * Parcel. It holds no state. It writes one int marker, and its Creator reads that int back and
 * ignores it, so each restored key is a fresh instance.
 */
package com.valbelia.stretchit.app.chat_onboarding

import android.os.Parcel
import android.os.Parcelable

import androidx.fragment.app.Fragment
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class ChatOnBoardingKey() : BaseKey {
    /**
     * Both of these members hand off to the default implementations in BaseKey.DefaultImpls.
     */
    override fun getFragmentTag(): String = BaseKey.DefaultImpls.getFragmentTag(this)
    override fun newFragment(): Fragment = BaseKey.DefaultImpls.newFragment(this)

    override fun createFragment() = ChatOnBoardingFragment()

    override fun writeToParcel(dest: Parcel, flags: Int) =
        dest.writeInt(stable)

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<ChatOnBoardingKey> {
        override fun createFromParcel(parcel: Parcel): ChatOnBoardingKey {
            // This reads the int that writeToParcel wrote so the parcel position stays in step.
            // Its value is never checked.
            parcel.readInt()
            return ChatOnBoardingKey()
        }

        override fun newArray(size: Int): Array<ChatOnBoardingKey?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatOnBoardingKey> = Creator()
        private const val stable = 1
    }
}
