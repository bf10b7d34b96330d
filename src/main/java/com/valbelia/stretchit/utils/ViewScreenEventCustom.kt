/*
 * Same "view_screen" event as ViewScreenEvent, but the screen name is a free string and no extra
 * pairs are accepted. State is fetched from Koin on each params read, which throws if Koin has not
 * started.
 */
package com.valbelia.stretchit.utils

import org.koin.core.Koin
import org.koin.core.context.GlobalContext

import com.valbelia.stretchit.core_lib.dataset.State

internal class ViewScreenEventCustom(
    private val screenName: String,
) : Event {

    override val title: String
        get() = "view_screen"

    override val params: List<Pair<String, String?>>
        get() {

            val screenNameParam = Pair("screen_name", screenName)

            // Current State is resolved from the global Koin container
            val koin: Koin = GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started")
            val state = koin.get<State>()

            // This must be String? to fit the declared pair type; with no user it stays null.
            val userType = state.user?.getType()

            val userTypeParam = Pair("user_type", userType)

            return listOf(
                screenNameParam,
                userTypeParam
            )
        }
}
