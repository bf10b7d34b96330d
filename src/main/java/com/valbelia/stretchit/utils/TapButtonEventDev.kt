/*
 * Builds a "tap_button" analytics event like TapButtonEvent, but with params typed Any?.
 */
package com.valbelia.stretchit.utils

import com.valbelia.stretchit.core_lib.dataset.State
import org.koin.core.context.GlobalContext

internal class TapButtonEventDev(
    private val screenName: ViewScreens,
    private val buttonName: String,
    private val paramsAddition: List<Pair<String, Any?>>? = null
): Event {
    override val title: String
        get() = "tap_button"

    override val params: List<Pair<String, Any?>> get() {
        val koin = GlobalContext.getOrNull() ?: error("KoinApplication has not been started")
        val userType = koin.get<State>().user?.getType()
        // The optional extra pairs are appended after the three standard ones; a null list adds
        // nothing, and user_type is null when there is no user.
        return listOf(Pair("screen_name", screenName.value), Pair("button_name", buttonName), Pair("user_type", userType)) + (paramsAddition ?: listOf())
    }
}
