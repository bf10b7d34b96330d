/*
 * Analytics event named "chat_message" whose single parameter sends the constructor value under
 * the "message" key.
 */
package com.valbelia.stretchit.utils

internal class ChatEvent(
    private val screenName: String,
) : Event {
    override val title: String
        get() = "chat_message"
    override val params: List<Pair<String, Any?>>
        get() = listOf(
            Pair("message", screenName)
        )
}
