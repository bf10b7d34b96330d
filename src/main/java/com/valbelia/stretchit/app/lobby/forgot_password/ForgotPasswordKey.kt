/*
 * Navigation key for the forgot-password fragment, passed as a Parcelable holding only the e-mail.
 */
package com.valbelia.stretchit.app.lobby.forgot_password

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.app.sign_module.forgot.HostForgotPasswordFragment
import com.valbelia.stretchit.core_lib.navigation.BaseKey

/**
 * The lobby's forgot-password step (written from its caller, LobbyActivity.forgotPassword): carries
 * the e-mail typed on the login screen.
 */
class ForgotPasswordKey(val email: String) : BaseKey {
    override fun createFragment() = HostForgotPasswordFragment(email)
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes exactly one string; createFromParcel reads exactly one back, so any field added
        // later must be written and read in the same order.
        dest.writeString(email)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ForgotPasswordKey> = object : Parcelable.Creator<ForgotPasswordKey> {
            // readString may return null; orEmpty turns that into an empty e-mail, so the fragment
            // never gets null.
            override fun createFromParcel(source: Parcel) = ForgotPasswordKey(source.readString().orEmpty())
            override fun newArray(size: Int): Array<ForgotPasswordKey?> = arrayOfNulls(size)
        }
    }
}
