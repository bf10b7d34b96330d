/*
 * Turns a raw complexity string into an enum value by lowercasing it and comparing it with each
 * raw name.
 */
package com.valbelia.stretchit.core_lib.dataset

enum class ChallengeComplexity(val raw: String) {
    Beginner("beginner"),
    Intermediate("intermediate"),
    Advanced("advanced");

    companion object {
        /**
         * Null or unmatched input such as "expert" yields Beginner, while "ADVANCED" becomes
         * "advanced" and yields Advanced.
         */
        fun from(value: String?): ChallengeComplexity {
            if (value == null) return Beginner
            return try {
                val v = value.lowercase()
                values().firstOrNull { it.raw == v } ?: Beginner
            } catch (ex: Throwable) {
                ChallengeComplexity.Beginner
            }
        }
    }
}
