/*
 * Training difficulty levels.
 */
package com.valbelia.stretchit.utils

enum class TrainingLevel {
    beginner,
    intermediate,
    all_levels;

    companion object {
        /**
         * Matching ignores case, and any unrecognised string, such as "Advanced", maps to
         * all_levels.
         */
        fun complexityLevel(string: String): TrainingLevel {
            return when (string.lowercase()) {
                "beginner" -> beginner
                "intermediate" -> intermediate
                else -> all_levels
            }
        }
    }
}
