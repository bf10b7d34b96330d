package com.valbelia.stretchit.utils

import com.valbelia.stretchit.core_lib.dataset.State
import org.koin.mp.KoinPlatform

private class TapButtonEventCustom(
    private val screenName: String,
    private val buttonName: String
): Event {
    override val title: String
        get() = "tap_button"

    override fun getParams(): List<Pair<String, String?>> {
        val params = mutableListOf<Pair<String, String?>>()
        // Fails if Koin has not started. user_type reflects the user at the moment params are
        // read, and is null with no user.
        val koin = KoinPlatform.getKoinOrNull() ?: error("KoinApplication has not been started")
        val userType = koin.get<State>().user?.getType()

        params.add(Pair("screen_name", screenName))
        params.add(Pair("button_name", buttonName))
        params.add(Pair("user_type", userType))
        return params
    }
}
