/*
 * Builds a "view_screen" analytics event whose params are the screen name, the current user's type
 * and any extra pairs. The params getter reads State from Koin on every access. Koin must
 * therefore be started first, and the user type reflects the moment params is read.
 */
package com.valbelia.stretchit.utils

import org.koin.core.Koin
import org.koin.core.context.GlobalContext

import com.valbelia.stretchit.core_lib.dataset.State

internal class ViewScreenEvent(
    private val screenName: ViewScreens,
    private val customParams: List<Pair<String, Any?>>? = null
) : Event {

    override val title: String
        get() = "view_screen"

    override val params: List<Pair<String, Any?>>
        get() {

            val screenNameParam = Pair("screen_name", screenName.value)

            // Current State is resolved from the global Koin container
            val koin: Koin = GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started")
            val state = koin.get<State>()

            // This is null when no user is set, and the pair is still added with a null value.
            val userType = state.user?.getType()

            val userTypeParam = Pair("user_type", userType)

            val list = arrayOf(screenNameParam, userTypeParam)

            // The two fixed pairs come first, then customParams in their order; a null
            // customParams adds nothing.
            return list.asList().plus(customParams ?: listOf())
        }
}
