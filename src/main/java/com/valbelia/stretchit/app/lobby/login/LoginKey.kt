/*
 * Navigation key for the login screen that carries no data and builds a new LoginFragment each
 * time it is asked.
 */
package com.valbelia.stretchit.app.lobby.login

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.core_lib.navigation.BaseKey

class LoginKey() : BaseKey {
    override fun createFragment() = LoginFragment()
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // One fixed int is written so the parcel is not empty; createFromParcel reads and discards
        // it.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginKey> = object : Parcelable.Creator<LoginKey> {
            override fun createFromParcel(source: Parcel): LoginKey {
                source.readInt()
                return LoginKey()
            }

            // Returns a null-filled array of the requested size.
            override fun newArray(size: Int): Array<LoginKey?> {
                return arrayOfNulls(size)
            }
        }
    }
}
