/*
 * Builds a "tap_button" analytics event from a ViewScreens entry and a button name, plus the
 * current user's type.
 */
package com.valbelia.stretchit.utils

import com.valbelia.stretchit.core_lib.dataset.State
import org.koin.core.context.GlobalContext

internal class TapButtonEvent(
    private val screenName: ViewScreens,
    private val buttonName: String
): Event {
    override val title: String
        get() = "tap_button"

    override val params: List<Pair<String, String?>> get() {
        val params = mutableListOf<Pair<String, String?>>()
        // Reading params throws if Koin hasn't started, and user_type is null when State has no
        // user.
        val koin = GlobalContext.getOrNull() ?: error("KoinApplication has not been started")
        val userType = koin.get<State>().user?.getType()

        params.add(Pair("screen_name", screenName.value))
        params.add(Pair("button_name", buttonName))
        params.add(Pair("user_type", userType))
        return params
    }
}
