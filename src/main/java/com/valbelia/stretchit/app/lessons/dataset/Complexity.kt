/*
 * Lesson difficulty levels, with all as an extra value.
 */
package com.valbelia.stretchit.app.lessons.dataset

enum class Complexity {
    all,
    beginner,
    intermediate,
    advanced
}
