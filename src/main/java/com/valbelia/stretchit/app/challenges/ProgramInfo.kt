/*
 * Immutable value holding one program's display fields plus its locked and joined flags.
 */
package com.valbelia.stretchit.app.challenges

data class ProgramInfo(
    val id: Int,
    val image: String,
    val video: String,
    val name: String,
    val isLocked: Boolean,
    val info: String,
    val isJoined: Boolean
)
