/*
 * Models in-app deep links as a sealed class with one data subclass per screen, and turns them
 * into URLs and back. Each subclass builds its `link` from the shared `prefix`, which the
 * environment decides, plus a fixed path and any ids or query values it carries. `url` then adds
 * the web flag and the ApiKey query parameters to that link. `parse` in the companion works the
 * other way: it reads the path segments after "/app/", the environment from the domain, and the
 * flag and key from the query. It then picks the matching subclass, or returns null when the path
 * is not recognised.
 */
package com.valbelia.stretchit.utils

import com.valbelia.stretchit.core_lib.services.Environment
import java.net.URI

/**
 * The three constructor values are kept private in the base class; subclasses pass their own
 * same-named properties up, so `url` and `getDomain` read the values given at construction.
 */
sealed class DeepLink(
    private val apiKey: String?,
    private val environment: Environment,
    private val isShowOnWeb: Boolean,
) {
    /**
     * Computed in the base constructor from `environment`, before any subclass body runs, so every
     * subclass `link` initializer can use it; for production it gives the production domain
     * followed by "/app".
     */
    val prefix = getDomain() + "/app"

    /**
     * Full link without the ApiKey or web parameters; `url` decides between "?" and "&" by
     * checking whether this already holds a query.
     */
    internal abstract val link: String

    data class Home(
        val apiKey: String? = null,
        val environment: Environment = Environment.production,
        val isShowOnWeb: Boolean = false
    ) : DeepLink(apiKey, environment,isShowOnWeb) {
        override val link: String = prefix + "/home"
    }

    data class MyClass(
        val apiKey: String? = null,
        val environment: Environment = Environment.production,
        val isShowOnWeb: Boolean = false
    ) : DeepLink(apiKey, environment, isShowOnWeb) {
        override val link: String = prefix + "/my-class"
    }

    data class Activity(
        val apiKey: String? = null,
        val environment: Environment = Environment.production,
        val isShowOnWeb: Boolean = false
    ) : DeepLink(apiKey, environment, isShowOnWeb) {
        override val link: String = prefix + "/activity"
    }

    data class Favorites(
        val apiKey: String? = null,
        val environment: Environment = Environment.production,
        val isShowOnWeb: Boolean = false
    ) : DeepLink(apiKey, environment, isShowOnWeb) {
        override val link: String = prefix + "/favorites"
    }

    data class Challenges(
        val apiKey: String? = null,
        val environment: Environment = Environment.production,
        val isShowOnWeb: Boolean = false
    ) : DeepLink(apiKey, environment, isShowOnWeb) {
        override val link: String = prefix + "/challenges"
    }

    data class Challenge(
        val challengeId: Int,
        val apiKey: String? = null,
        val environment: Environment = Environment.production,
        val isShowOnWeb: Boolean = false
    ) : DeepLink(apiKey, environment, isShowOnWeb) {
        /**
         * The id goes straight into the path, so `parse` maps "challenges/7" back to Challenge(7)
         * and anything non-numeric to the list.
         */
        override val link: String = "$prefix/challenges/$challengeId"
    }

    data class Packages(
        val apiKey: String? = null,
        val environment: Environment = Environment.production,
        val isShowOnWeb: Boolean = false
    ) : DeepLink(apiKey, environment, isShowOnWeb) {
        override val link: String = prefix + "/packages"
    }

    data class Package(
        val packageId: Int,
        val apiKey: String? = null,
        val environment: Environment = Environment.production,
        val isShowOnWeb: Boolean = false
    ) : DeepLink(apiKey, environment, isShowOnWeb) {
        override val link: String = "$prefix/packages/$packageId"
    }

    data class Lesson(
        val packageId: Int,
        val lessonId: Int,
        val eventId: Int? = null,
        val apiKey: String? = null,
        val environment: Environment = Environment.production,
        val isShowOnWeb: Boolean = false
    ) : DeepLink(apiKey, environment, isShowOnWeb) {
        /**
         * `eventId` is not written into the link, even though `parse` reads it from an "eventId"
         * query parameter.
         */
        override val link: String = "$prefix/packages/$packageId/lesson/$lessonId"
    }

    data class DailyClass(
        val apiKey: String? = null,
        val environment: Environment = Environment.production,
        val isShowOnWeb: Boolean = false
    ) : DeepLink(apiKey, environment, isShowOnWeb) {
        override val link: String = prefix + "/daily"
    }

    data class NewClasses(
        val apiKey: String? = null,
        val environment: Environment = Environment.production,
        val isShowOnWeb: Boolean = false
    ) : DeepLink(apiKey, environment, isShowOnWeb) {
        override val link: String = prefix + "/new-classes"
    }

    data class Trial(
        val apiKey: String? = null,
        val environment: Environment = Environment.production,
        val isShowOnWeb: Boolean = false
    ) : DeepLink(apiKey, environment, isShowOnWeb) {
        override val link: String = prefix + "/trial"
    }

    data class TimeOffer(
        val apiKey: String? = null,
        val environment: Environment = Environment.production,
        val isShowOnWeb: Boolean = false
    ) : DeepLink(apiKey, environment, isShowOnWeb) {
        override val link: String = prefix + "/timeoffer"
    }

    data class OfferPopup(
        val apiKey: String? = null,
        val environment: Environment = Environment.production,
        val isShowOnWeb: Boolean = false
    ) : DeepLink(apiKey, environment, isShowOnWeb) {
        override val link: String = prefix + "/sales/popup"
    }

    data class Paywall(
        val type: String?,
        val apiKey: String? = null,
        val environment: Environment = Environment.production,
        val isShowOnWeb: Boolean = false
    ) : DeepLink(apiKey, environment, isShowOnWeb) {
        /**
         * A null type gives the bare path; otherwise the link already has a query, for example
         * "/paywall?type=pro", which makes `url` join its extra parameters with "&".
         */
        override val link: String = if (type == null) {
            prefix + "/paywall"
        } else {
            prefix + "/paywall?type=" + type
        }
    }

    data class HelpMe(
        val apiKey: String? = null,
        val environment: Environment = Environment.production,
        val isShowOnWeb: Boolean = false
    ) : DeepLink(apiKey, environment, isShowOnWeb) {
        override val link: String = prefix + "/home/onboarding"
    }

    data class HelpMeProgram(
        val apiKey: String? = null,
        val environment: Environment = Environment.production,
        val isShowOnWeb: Boolean = false
    ) : DeepLink(apiKey, environment, isShowOnWeb) {
        override val link: String = prefix + "/home/onboarding/program"
    }

    data class HelpMeClass(
        val apiKey: String? = null,
        val environment: Environment = Environment.production,
        val isShowOnWeb: Boolean = false
    ) : DeepLink(apiKey, environment, isShowOnWeb) {
        override val link: String = prefix + "/home/onboarding/class"
    }

    data class CreateCompetition(
        val apiKey: String? = null,
        val environment: Environment = Environment.production,
        val isShowOnWeb: Boolean = false
    ) : DeepLink(apiKey, environment, isShowOnWeb) {
        override val link: String = prefix + "/competition/new"
    }

    data class InviteCompetition(
        val apiKey: String? = null,
        val environment: Environment = Environment.production,
        val competitionId: String? = null,
        val isShowOnWeb: Boolean = false
    ) : DeepLink(apiKey, environment, isShowOnWeb) {
        /**
         * When no id is given, the literal text null is appended; `parse` passes a blank id back
         * as null.
         */
        override val link: String = prefix + "/competition/invite?competitionId=" + (competitionId ?: "null")
    }

    data class Competitions(
        val apiKey: String? = null,
        val environment: Environment = Environment.production,
        val isShowOnWeb: Boolean = false
    ) : DeepLink(apiKey, environment, isShowOnWeb) {
        override val link: String = prefix + "/competition"
    }

    data class AcceptInvitePush(
        val apiKey: String? = null,
        val environment: Environment = Environment.production,
        val isShowOnWeb: Boolean = false
    ) : DeepLink(apiKey, environment, isShowOnWeb) {
        override val link: String = prefix + "/competition/accepted-invite"
    }

    data class Purchase(
        val apiKey: String? = null,
        val environment: Environment = Environment.production,
        val isShowOnWeb: Boolean = false
    ) : DeepLink(apiKey, environment, isShowOnWeb) {
        override val link: String = prefix + "/home/purchase"
    }

    data class Search(
        val apiKey: String? = null,
        val environment: Environment = Environment.production,
        val isShowOnWeb: Boolean = false
    ) : DeepLink(apiKey, environment, isShowOnWeb) {
        override val link: String = prefix + "/search"
    }

    data class SubscriptionsList(
        val apiKey: String? = null,
        val environment: Environment = Environment.production,
        val isShowOnWeb: Boolean = false
    ) : DeepLink(apiKey, environment, isShowOnWeb) {
        override val link: String = prefix + "/profile/subscriptions"
    }

    data class EditProfile(
        val apiKey: String? = null,
        val environment: Environment = Environment.production,
        val isShowOnWeb: Boolean = false
    ) : DeepLink(apiKey, environment, isShowOnWeb) {
        override val link: String = prefix + "/profile/edit"
    }

    /**
     * Adds nothing when apiKey is null, so the web flag is only written out together with a key.
     * Example: Paywall("pro", "k", isShowOnWeb = true) has link ".../app/paywall?type=pro", which
     * becomes ".../app/paywall?type=pro&web=true&ApiKey=k"; Home("k") becomes
     * ".../app/home?ApiKey=k".
     */
    val url get() = if (apiKey == null) {
        link
    } else {
        if (link.contains("?")) {
            if (isShowOnWeb) {
                link + "&web=true&ApiKey=" + apiKey
            } else {
                link + "&ApiKey=" + apiKey
            }
        } else {
            if (isShowOnWeb) {
                link + "?web=true&ApiKey=" + apiKey
            } else {
                link + "?ApiKey=" + apiKey
            }
        }
    }

    /**
     * Only the production value maps to the production domain; every other Environment value gets
     * the staging domain.
     */
    private fun getDomain(): String {
        return if (environment == Environment.production) "https://web.fitness.example"
        else "https://stage-web.fitness.example"
    }

    companion object {
        fun parse(url: String): DeepLink? {
            // Keeps everything after the first "/app/", for example
            // "packages/12/lesson/34?eventId=5" from a full lesson URL.
            val processedUrl = url.substring(url.indexOf("/app/") + "/app/".length)
            // Drops the query before splitting, so the example above becomes ["packages", "12",
            // "lesson", "34"]. A trailing slash leaves an empty last segment, which matches no
            // case that checks for null.
            val paths = when {
                processedUrl.contains("?") -> {
                    processedUrl.substring(0, processedUrl.indexOf("?")).split("/")
                }
                else -> {
                    processedUrl.split("/")
                }
            }

            // Any URL not starting with the production domain is treated as staging, including
            // URLs on other hosts.
            val environment = when {
                url.startsWith("https://web.fitness.example") -> Environment.production
                else -> Environment.staging
            }
            // Matches "web=true" anywhere in the URL, not only as a query parameter.
            val isShowOnWeb = url.contains("web=true")

            var apiKey: String? = null
            // When the URL has no query, `URI.query` is null and the call throws; a key part with
            // no "=" also throws at get(1). In both cases the exception is swallowed and apiKey
            // stays null.
            try {
                apiKey = URI.create(url).query.split("&").firstOrNull { it.startsWith("ApiKey") }?.split("=")?.get(1)
            } catch (e: Exception) {}

            // Dispatches on the first path segment, and deeper segments choose the variant;
            // unknown first segments give null.
            return when(paths.getOrNull(0)) {
                "home" -> {
                    // Only "home" itself, "home/purchase" and the onboarding paths are accepted;
                    // any other second segment gives null.
                    when(paths.getOrNull(1)) {
                        "onboarding" -> {
                            // Only the bare onboarding path and its "program" and "class" children
                            // map to a link.
                            when(paths.getOrNull(2)) {
                                "program" -> HelpMeProgram(apiKey, environment, isShowOnWeb)
                                "class" -> HelpMeClass(apiKey, environment, isShowOnWeb)
                                null -> HelpMe(apiKey, environment, isShowOnWeb)
                                else -> null
                            }

                        }
                        "purchase" -> Purchase(apiKey, environment, isShowOnWeb)
                        null -> Home(apiKey, environment, isShowOnWeb)
                        else -> null
                    }
                }
                "search" -> Search(apiKey, environment, isShowOnWeb)
                "competition" -> {
                    // These checks search the whole URL string rather than the path segments.
                    // "accepted-invite" must be tested before "invite" because it contains that
                    // text; anything else under "competition" falls back to Competitions.
                    when {
                        url.contains("accepted-invite") -> AcceptInvitePush(apiKey, environment, isShowOnWeb)
                        url.contains("invite") -> {
                            // A present but empty value, as in "competitionId=", is turned into
                            // null.
                            val competitionId = url.parseParam("competitionId").takeIf { !it.isNullOrBlank() }
                            InviteCompetition(apiKey, environment, competitionId, isShowOnWeb)
                        }
                        url.contains("new") -> CreateCompetition(apiKey, environment, isShowOnWeb)
                        else -> Competitions(apiKey, environment, isShowOnWeb)
                    }
                }
                "packages" -> {
                    when {
                        // A lesson needs both the package id and the lesson id to be integers;
                        // "packages/12/lesson/abc" fails here and falls through to Package(12).
                        paths.getOrNull(2) == "lesson"
                                && paths.getOrNull(1)?.toIntOrNull() != null
                                && paths.getOrNull(3)?.toIntOrNull() != null -> Lesson(
                            paths[1].toInt(),
                            paths[3].toInt(),
                            url.parseParam("eventId")?.toIntOrNull(),
                            apiKey,
                            environment,
                            isShowOnWeb
                        )
                        // Any integer second segment gives a single package, and further segments
                        // other than a valid lesson are ignored.
                        paths.getOrNull(1)?.toIntOrNull() != null -> Package(
                            paths[1].toInt(),
                            apiKey,
                            environment,
                            isShowOnWeb
                        )
                        else -> Packages(apiKey, environment, isShowOnWeb)
                    }
                }
                "challenges" -> {
                    // `let` only decides between the two cases; the id is parsed again from
                    // paths[1], which is known to be numeric here.
                    paths.getOrNull(1)?.toIntOrNull()?.let {
                        Challenge(paths[1].toInt(), apiKey, environment, isShowOnWeb)
                    } ?: Challenges(apiKey, environment, isShowOnWeb)
                }
                "activity" -> Activity(apiKey, environment, isShowOnWeb)
                "new-classes" -> NewClasses(apiKey, environment, isShowOnWeb)
                "trial" -> Trial(apiKey, environment, isShowOnWeb)
                "my-class" -> MyClass(apiKey, environment, isShowOnWeb)
                "favorites" -> Favorites(apiKey, environment, isShowOnWeb)
                "profile" -> {
                    // Profile links need a second segment, so a bare "profile" gives null.
                    when (paths.getOrNull(1)) {
                        "edit" -> EditProfile(apiKey, environment, isShowOnWeb)
                        "subscriptions" -> SubscriptionsList(apiKey, environment, isShowOnWeb)
                        else -> null
                    }
                }
                "paywall" -> Paywall(url.parseParam("type"), apiKey, environment, isShowOnWeb)
                "statistics" -> Activity(apiKey, environment, isShowOnWeb)
                "daily" -> DailyClass(apiKey, environment, isShowOnWeb)
                "sales" -> OfferPopup(apiKey, environment, isShowOnWeb)
                "timeoffer" -> TimeOffer(apiKey, environment, isShowOnWeb)
                else -> null
            }
        }

        // Value of the first query parameter starting with paramName, or null if absent or unparsable
        private fun String.parseParam(paramName: String): String? {
            // The prefix match means a name such as "type" also matches a parameter like
            // "typeX=..." that comes earlier in the query. A missing query or a part with no "="
            // throws, and the catch turns that into null.
            return try {
                URI.create(this).query.split("&").firstOrNull { it.startsWith(paramName) }?.split("=")?.get(1)
            } catch (e: Exception) { null }
        }
    }

}
