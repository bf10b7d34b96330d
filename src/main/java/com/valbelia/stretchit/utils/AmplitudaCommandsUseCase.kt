// Written from its caller (ChallengeActivity): a tap event under a custom screen name.
package com.valbelia.stretchit.utils

object AmplitudaCommandsUseCase {
    fun sendCustomerEvent(screenName: String, buttonName: String) = sendTapButtonEvent(screenName, buttonName)
}
