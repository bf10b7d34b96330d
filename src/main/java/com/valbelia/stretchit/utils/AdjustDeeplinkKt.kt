/*
 * Maps a parsed AdjustDeepLink to an in-app DeepLink URL string, passing apiKey along. A Challenge
 * without an id falls back to the challenges list, and ChallengeFromUser, Invite and SkipPaywall
 * give null.
 */
@file:JvmName("AdjustDeeplinkKt")

package com.valbelia.stretchit.utils

fun AdjustDeepLink.toAppDeepLink(): String? {
    return when (this) {
        is AdjustDeepLink.Challenge -> {
            if (challengeId != null) {
                DeepLink.Challenge(challengeId, apiKey).url
            } else {
                DeepLink.Challenges(apiKey).url
            }
        }
        is AdjustDeepLink.Home -> DeepLink.Home(apiKey).url
        is AdjustDeepLink.Paywall -> DeepLink.Paywall(type, apiKey).url
        is AdjustDeepLink.ChallengeFromUser -> null
        is AdjustDeepLink.Invite -> null
        is AdjustDeepLink.SkipPaywall -> null
    }
}
