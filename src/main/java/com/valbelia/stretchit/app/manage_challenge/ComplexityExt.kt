/*
 * Maps Complexity to and from API names and a challenge's display labels; UI text is looked up
 * among complexity_levels values, then its key is parsed as an API name.
 */
package com.valbelia.stretchit.app.manage_challenge

import com.valbelia.stretchit.app.lessons.dataset.Complexity
import com.valbelia.stretchit.core_lib.dataset.Challenge

fun Complexity.toApiFormat() =
    this.name

fun Complexity.toShowFormat(challenge: Challenge) =
    challenge.complexity_levels[this.name]

/**
 * Unrecognised strings become all.
 */
fun String.asComplexityFromApi() = when (this) {
    "beginner" -> Complexity.beginner
    "intermediate" -> Complexity.intermediate
    "advanced" -> Complexity.advanced
    "all" -> Complexity.all
    else -> Complexity.all
}

/**
 * Null when no label matches.
 */
fun String.asComplexityFromUI(challenge: Challenge) = challenge.complexity_levels.toList()
    .firstOrNull { it.second == this }?.first?.asComplexityFromApi()
