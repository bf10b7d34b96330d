/*
 * Holds one titled section of programs; isMinimalisticButton defaults to false.
 */
package com.valbelia.stretchit.app.challenges

data class ProgramHolder(
    val title: String,
    val isCommunity: Boolean,
    val programs: List<ProgramInfo>,
    val isMinimalisticButton: Boolean = false,
)
