/*
 * Places a challenge class relative to today: future, today or past.
 */
package com.valbelia.stretchit.app.challenges

enum class ChallengeClassTimeStatus {
    Future, Today, Past
}
