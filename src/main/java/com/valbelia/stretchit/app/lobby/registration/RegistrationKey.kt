/*
 * Parcelable navigation key whose createFragment builds a new RegistrationFragment on every call.
 */
package com.valbelia.stretchit.app.lobby.registration

import com.valbelia.stretchit.core_lib.navigation.BaseKey
import kotlinx.parcelize.Parcelize

@Parcelize
class RegistrationKey : BaseKey {
    override fun createFragment(): RegistrationFragment {
        return RegistrationFragment()
    }
}
