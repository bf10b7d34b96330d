/*
 * A named group holding the list of Challenge programs that belong to it.
 */
package com.valbelia.stretchit.core_lib.dataset

data class ProgramsGroup (
    val name: String,
    val programs: List<Challenge>
)
