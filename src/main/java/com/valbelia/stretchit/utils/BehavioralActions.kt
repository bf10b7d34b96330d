/*
 * Defines analytics events as a sealed hierarchy in which each subclass fixes an event name and
 * builds its parameter pairs once, in its constructor. Most subclasses build a map and turn it
 * into a list of pairs, so keys stay in the order they are written. Events that report a user type
 * read the current user through the companion's user property. That property resolves State from
 * Koin's global context, so Koin must be started before those events are created. Values such as
 * dates and user type are taken when the event is built, not when it is sent.
 */
package com.valbelia.stretchit.utils

import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.State
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.koin.core.context.GlobalContext

/**
 * The event name and an ordered list of parameters shared by every subclass; values may be null,
 * as with a missing user type.
 */
sealed class BehavioralActions(val event: String, val params: List<Pair<String, Any?>>) {

    /**
     * Carries only a name chosen by the caller and never any parameters.
     */
    class Event(name: String) : BehavioralActions(name, listOf())

    class ABTest(name: String, group: String) : BehavioralActions(
        "ab_test",
        mapOf(
            Pair("name", name),
            Pair("group", group)
        ).map { Pair(it.key, it.value) }
    )

    /**
     * user_type is null when State holds no current user, since getType is only called through the
     * safe call.
     */
    class ChallengeCompleted(day: Int) : BehavioralActions(
        "challenge_completed",
        mapOf(
            Pair("challenge", day),
            Pair("user_type", user?.getType()),
            Pair("app_version", "4.30.2")
        ).map { Pair(it.key, it.value) }
    )

    /**
     * Both values come from the device clock at construction; the "w" pattern gives the week of
     * the year, and toIntOrNull yields null instead of throwing if that text is not numeric.
     */
    class LaunchFirstTime() : BehavioralActions(
        "launch_first_time",
        mapOf(
            Pair("date", SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(Date())),
            Pair(
                "launch_week_number",
                SimpleDateFormat("w", Locale.ENGLISH).format(Date()).toIntOrNull()
            ),
            Pair("app_version", "4.30.2")
        ).map { Pair(it.key, it.value) }
    )

    /**
     * Mapping an empty map produces an empty list, so this event is sent with no parameters.
     */
    class ScreenCapture : BehavioralActions(
        "screen-capture",
        mapOf<String, Any?>().map { Pair(it.key, it.value) }
    )

    class gf_allowed : BehavioralActions("gf_allowed", listOf())

    class SkipPaywall(skip: Boolean) : BehavioralActions(
        "skip-onboarding-paywall",
        mapOf(
            Pair("skip", skip)
        ).map { Pair(it.key, it.value) }
    )

    /**
     * The link text is passed through as given, with a flag telling whether it was opened from
     * home.
     */
    class OpenLink(fromHome: Boolean, link: String) : BehavioralActions(
        "deep_link",
        mapOf(
            Pair("isFromHome", fromHome),
            Pair("link", link)
        ).map { Pair(it.key, it.value) }
    )

    /**
     * Only the name of the sign-up source is sent, not the object itself.
     */
    class SignUpSuccess(source: SignTypes) : BehavioralActions(
        "sign_up_success",
        listOf(
            Pair("source", source.name),
        )
    )

    class SignInSuccess(source: SignTypes) : BehavioralActions(
        "sign_in_success",
        listOf(
            Pair("source", source.name),
        )
    )

    /**
     * The position argument is sent under the watched_seconds key.
     */
    class PlayerState(description: String, position: Int) : BehavioralActions(
        "player_event",
        mapOf(
            Pair("description", description),
            Pair("watched_seconds", position),
        ).map { Pair(it.key, it.value) }
    )

    /**
     * training_type is chosen by lesson.isFree(), so a free lesson gives "free" and any other
     * gives "premium"; event_id stays null when the caller has none.
     */
    class TrainingStarted(lesson: Lesson, eventId: Int?, source: ClassSource) : BehavioralActions(
        "training_started",
        mapOf(
            Pair("event_id", eventId),
            Pair("training_type", if (lesson.isFree()) "free" else "premium"),
            Pair("training_source", source.name),
            Pair("training_duration", lesson.fullDurationMinutes),
            Pair("training_level", lesson.getComplexityLevel().name),
            Pair("user_type", user?.getType()),
            Pair("app_version", "4.30.2")
        ).map { Pair(it.key, it.value) }
    )

    /**
     * A null challenge is sent as 0, so the challenge key never carries null for this event.
     */
    class TrainingCompleted(
        lesson: Lesson,
        completionPercent: Int,
        source: ClassSource,
        challenge: Int?
    ) : BehavioralActions(
        "training_completed",
        mapOf(
            Pair("training_source", source.name),
            Pair("challenge", challenge ?: 0),
            Pair("training_type", if (lesson.isFree()) "free" else "premium"),
            Pair("training_duration", lesson.fullDurationMinutes),
            Pair("training_level", lesson.getComplexityLevel().name),
            Pair("completion", completionPercent),
            Pair("user_type", user?.getType()),
            Pair("app_version", "4.30.2")
        ).map { Pair(it.key, it.value) }
    )

    /**
     * Uses the same keys and rules as TrainingCompleted and differs only in the event name, so the
     * caller decides which of the two to send.
     */
    class TrainingProgress40(
        lesson: Lesson,
        completionPercent: Int,
        source: ClassSource,
        challenge: Int?
    ) : BehavioralActions(
        "training_completed_40",
        mapOf(
            Pair("training_source", source.name),
            Pair("challenge", challenge ?: 0),
            Pair("training_type", if (lesson.isFree()) "free" else "premium"),
            Pair("training_duration", lesson.fullDurationMinutes),
            Pair("training_level", lesson.getComplexityLevel().name),
            Pair("completion", completionPercent),
            Pair("user_type", user?.getType()),
            Pair("app_version", "4.30.2")
        ).map { Pair(it.key, it.value) }
    )

    /**
     * Sends lesson.duration, whereas the training_* events send lesson.fullDurationMinutes.
     */
    class TrainingPlaying(lesson: Lesson, watched: Int) : BehavioralActions(
        "training_playing",
        mapOf(
            Pair("watched", watched),
            Pair("lesson", lesson.name),
            Pair("duration", lesson.duration)
        ).map { Pair(it.key, it.value) }
    )

    /**
     * fromBackground is sent next to watched and the lesson's name and duration.
     */
    class TrainingBackground(
        lesson: Lesson,
        watched: Int,
        fromBackground: Boolean
    ) : BehavioralActions(
        "training_background",
        mapOf(
            Pair("fromBackground", fromBackground),
            Pair("watched", watched),
            Pair("lesson", lesson.name),
            Pair("duration", lesson.duration),
        ).map { Pair(it.key, it.value) }
    )

    /**
     * The error text is sent as given, alongside watched and the lesson's name and duration.
     */
    class TrainingError(lesson: Lesson, watched: Int, error: String) : BehavioralActions(
        "training_error",
        mapOf(
            Pair("error", error),
            Pair("watched", watched),
            Pair("lesson", lesson.name),
            Pair("duration", lesson.duration),
        ).map { Pair(it.key, it.value) }
    )

    /**
     * training_source here comes from isProgram, "program" or "single", rather than from a source
     * name as in TrainingStarted.
     */
    class TrainingPercent(lesson: Lesson, percent: Int, isProgram: Boolean) : BehavioralActions(
        "training_download_progress",
        mapOf(
            Pair("training_type", if (lesson.isFree()) "free" else "premium"),
            Pair("training_source", if (isProgram) "program" else "single"),
            Pair("training_duration", lesson.fullDurationMinutes),
            Pair("training_level", lesson.getComplexityLevel().name),
            Pair("progress", percent),
            Pair("user_type", user?.getType()),
            Pair("app_version", "4.30.2")
        ).map { Pair(it.key, it.value) }
    )

    /**
     * Builds the same keys as TrainingPercent except progress.
     */
    class TrainingDownloaded(lesson: Lesson, isProgram: Boolean) : BehavioralActions(
        "training_downloaded",
        mapOf(
            Pair("training_type", if (lesson.isFree()) "free" else "premium"),
            Pair("training_source", if (isProgram) "program" else "single"),
            Pair("training_duration", lesson.fullDurationMinutes),
            Pair("training_level", lesson.getComplexityLevel().name),
            Pair("user_type", user?.getType()),
            Pair("app_version", "4.30.2")
        ).map { Pair(it.key, it.value) }
    )

    class SearchNotFount(searchText: String) : BehavioralActions(
        "search_not_found",
        mapOf(
            Pair("search_text", searchText),
        ).map { Pair(it.key, it.value) }
    )

    /**
     * Sends the search text together with the counts of lessons and challenges found for it.
     */
    class SearchCustomSelection(
        searchText: String,
        lessonsCount: Int,
        challengeCount: Int
    ) : BehavioralActions(
        "search_selection",
        mapOf(
            Pair("search_text", searchText),
            Pair("number_of_lessons_found", lessonsCount),
            Pair("number_of_challenges_found", challengeCount),
        ).map { Pair(it.key, it.value) }
    )

    class SearchTagSelection(searchText: String, tag: String) : BehavioralActions(
        "search_tag_selection",
        mapOf(
            Pair("search_text", searchText),
            Pair("selected_tag", tag),
        ).map { Pair(it.key, it.value) }
    )

    /**
     * The user getter runs on each access, so every event reads the user held in State at the
     * moment it is built.
     */
    companion object {
        // Current user, taken from the app state registered in Koin
        private val user get() = GlobalContext.get().get<State>().user
    }

}
