/*
 * Holds one participant's row data; classes and minutes default to zero when omitted.
 */
package com.valbelia.stretchit.app.competitions_tab.views

data class Member(
    val isMe: Boolean,
    val name: String,
    val rate: Int,
    val avatar: String,
    val points: Int,
    val classes: Int = 0,
    val minutes: Int = 0
)
