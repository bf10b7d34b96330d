/*
 * Maps an optional string to a level. create returns the first constant whose value matches, so
 * null or an unknown string such as "expert" gives never.
 */
package com.valbelia.stretchit.app.help_me.dataset

enum class ComplexityLevel(val value: String?) {
    beginner("beginner"),
    intermediate("intermediate"),
    advanced("advanced"),
    never(null);

    companion object {
        fun create(data: String?): ComplexityLevel {
            return values().firstOrNull { it.value == data } ?: never
        }
    }
}
