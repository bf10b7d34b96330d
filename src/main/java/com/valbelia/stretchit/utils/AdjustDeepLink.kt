/*
 * Turns an incoming link URL into a typed AdjustDeepLink, or null when it is not one. parse checks
 * substrings of the whole URL, takes the route as the text between "/app/" and "?", pulls token
 * and referrer from the query, and picks the subtype by route. Every subtype carries that token as
 * apiKey plus the referrer, and only Challenge, Invite and Paywall read further query parameters.
 */
package com.valbelia.stretchit.utils

import android.net.Uri
import java.net.URI

sealed class AdjustDeepLink(
    open val apiKey: String?,
    open val referrer: String?
){
    /**
     * Fixed route string per subtype; parse matches its own literals, not this value.
     */
    internal abstract val link: String

    data class Challenge(
        val challengeId: Int?,
        override val apiKey: String?,
        override val referrer: String?
    ) : AdjustDeepLink(apiKey, referrer) {
        override val link: String = "/challenge"
    }

    data class ChallengeFromUser(
        override val apiKey: String?,
        override val referrer: String?
    ) : AdjustDeepLink(apiKey, referrer) {
        override val link: String = "/challenge-from-user"
    }

    data class Invite(
        override val apiKey: String?,
        val competitionId: String?,
        override val referrer: String?
    ) : AdjustDeepLink(apiKey, referrer) {
        override val link: String = "/invite"
    }

    data class Paywall(
        val type: String?,
        override val apiKey: String?,
        override val referrer: String?
    ) : AdjustDeepLink(apiKey, referrer) {
        override val link: String = "/paywall"
    }
    data class SkipPaywall(
        override val apiKey: String?,
        override val referrer: String?
    ) : AdjustDeepLink(apiKey, referrer) {
        override val link: String = "/skip-paywall"
    }

    data class Home(
        override val apiKey: String?,
        override val referrer: String?
    ) : AdjustDeepLink(apiKey, referrer) {
        override val link: String = "/home"
    }



    companion object {
        fun parse(url: String): AdjustDeepLink? {
            // Both checks run over the whole URL string, query included, not just the host.
            val isAdjustLink = url.contains("adj.st")
            val isAppLink = url.contains("valbelia")
            // "valbelia" contains "stretchit", so it must be excluded explicitly. Such URLs
            // always return null.
            if ((isAdjustLink || url.contains("stretchit")) && !isAppLink) {
                val uri = Uri.parse(url)
                var link = url.substring(url.indexOf("/app/") + "/app/".length, url.length)
                if (link.contains("?")) {
                    link = link.substring(0, link.indexOf("?"))
                }
                val token = try {
                    // Drops the key and rejoins on "=", so "token=ab=c" gives "ab=c". A URL with
                    // no query makes query null, and the exception that follows ends as null, as
                    // does a URI.create failure.
                    URI.create(url).query.split("&")
                        .firstOrNull { it.startsWith("token") }?.split("=")?.drop(1)?.joinToString("=")?.takeIf { it != "tokenValue" }
                } catch (ex: Exception) {
                    null
                }
                val referrer = try {
                    // Same extraction as token; a value equal to the literal "referrer" is
                    // discarded.
                    URI.create(url).query.split("&")
                        .firstOrNull { it.startsWith("referrer") }?.split("=")?.drop(1)?.joinToString("=")?.takeIf { it != "referrer" }
                } catch (ex: Exception) {
                    null
                }
                // The elvis return exits parse itself, so an invite route without competitionId
                // yields null. A non-numeric challenge only leaves challengeId null.
                return when (link) {
                    "competition/invite" -> Invite(
                        token,
                        uri.getQueryParameter("competitionId") ?: return null,
                        referrer
                    )
                    "invite" -> Invite(
                        token,
                        uri.getQueryParameter("competitionId") ?: return null,
                        referrer
                    )
                    "paywall" -> Paywall(uri.getQueryParameter("type"), token, referrer)
                    "skip-paywall" -> SkipPaywall(token, referrer)
                    "home" -> Home(token, referrer)
                    "challenge" -> Challenge(uri.getQueryParameter("challenge")?.toIntOrNull(), token, referrer)
                    "challenge-from-user" -> ChallengeFromUser(token, referrer)
                    else -> null
                }
            }
            return null
        }
    }
}
