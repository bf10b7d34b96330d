/*
 * Kinds of challenge class, each drawn with different icon rules.
 */
package com.valbelia.stretchit.app.challenges

enum class ChallengeClassType {
    Regular, Rest, Photo
}
