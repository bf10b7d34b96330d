/*
 * Maps level strings to entries, falling back to never.
 */
package com.valbelia.stretchit.app.on_boarding.dataset

enum class ComplexityLevel(val value: String?) {
    beginner("beginner"),
    intermediate("intermediate"),
    advanced("advanced"),
    never(null);

    companion object {

        /**
         * Null and unmatched text both return never, e.g. "expert".
         */
        fun create(data: String?): ComplexityLevel {
            return values().find {
                it.value == data
            } ?: never
        }
    }
}
