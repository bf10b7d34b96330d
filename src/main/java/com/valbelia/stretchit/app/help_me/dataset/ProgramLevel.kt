/*
 * Three levels, each with two string forms: the lowercased name, such as "absolute_beginner", and
 * a rank from "1" to "3".
 */
package com.valbelia.stretchit.app.help_me.dataset

enum class ProgramLevel {
    ABSOLUTE_BEGINNER,
    BEGINNER,
    INTERMEDIATE;

    val valueChallenge: String
        get() {
            return this.name.lowercase()
        }
    val valueLesson: String
        get() {
            // This when has no else branch, so adding a constant will not compile until it gets a
            // rank.
            return when (this) {
                ABSOLUTE_BEGINNER -> "1"
                BEGINNER -> "2"
                INTERMEDIATE -> "3"
            }
        }
}
