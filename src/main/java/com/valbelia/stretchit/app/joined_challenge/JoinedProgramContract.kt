/*
 * Defines the closed set of inputs, outputs and screen data for a joined program. Event and Effect
 * are sealed, so a `when` expression over either must cover every subtype listed here. State
 * bundles the joined program wrapper with its event wrappers, a short-mode flag and a loading
 * flag, and its companion builds a placeholder.
 */
package com.valbelia.stretchit.app.joined_challenge

import android.graphics.drawable.Drawable
import android.net.Uri

import com.valbelia.stretchit.app.home.dataset.HomeEventWrapper
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.JoinedChallengeWrapper
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.Media
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent

import java.util.Date

interface JoinedProgramContract {

    /**
     * Subtypes that carry data are plain classes with no equals by value. The payload-free cases
     * are data objects, which are singletons with a readable toString.
     */
    sealed class Event {
        class UploadImage(val image: Uri) : Event()
        class OpenEvent(val event: ScheduledEvent) : Event()
        class UpdateInfo(val wrapper: JoinedChallengeWrapper) : Event()
        /**
         * drawable is nullable, matching the nullable drawable that Effect.OpenPhoto carries.
         */
        class PhotoClicked(val photo: Media, val drawable: Drawable?) : Event()

        data object Cancel : Event()
        data object ShowMore : Event()
        data object Back : Event()
        data object Update : Event()
        data object AddPhoto : Event()
        data object ShowAllPhotos : Event()
        data object OpenSettings : Event()
    }

    sealed class Effect {
        /**
         * event is nullable, so a lesson can be sent with no ScheduledEvent attached.
         */
        class OpenLesson(val lesson: Lesson, val event: ScheduledEvent?) : Effect()
        class OpenPhoto(val images: List<Media>, val position: Int, val drawable: Drawable?) : Effect()
        class OpenAllPhotos(val images: List<Media>, val programId: Int) : Effect()
        /**
         * The Throwable itself is passed along rather than a message string.
         */
        class ShowError(val error: Throwable) : Effect()

        data object Canceled : Effect()
        data object ShowRestStub : Effect()

    }

    /**
     * As a data class, copy() and equals() cover all four fields. userProgram may be null while
     * events may not.
     */
    data class State(
        val isShowEventInShortMode: Boolean,
        val userProgram: JoinedChallengeWrapper?,
        val events: List<HomeEventWrapper>,
        val isLoading: Boolean,
    ) {

        companion object {

            /**
             * Builds a new stub on every call, so startTime and classStartTime take the time of that
             * call. It reports isLoading as true and puts one HomeEventWrapper.restStub among the
             * regular event stubs.
             */
            fun getStub(): State {
                // The stub wrapper's own events list is empty, while State.events holds four
                // wrappers. Progress reads as 2 of 4 days, with two media stubs.
                return State(
                    isShowEventInShortMode = true,
                    isLoading = true,
                    userProgram = JoinedChallengeWrapper(
                        program = Challenge.stub(),
                        events = listOf(),
                        media = listOf(Media.getStub(), Media.getStub()),
                        restDays = null,
                        daysFinished = 2,
                        daysTotal = 4,
                        name = Challenge.stub().name,
                        notify = true,
                        isStarted = true,
                        isIndividual = true,
                        complexity = 1,
                        startTime = Date(),
                        classStartTime = Date(),
                    ),
                    events = listOf(
                        HomeEventWrapper.stub,
                        HomeEventWrapper.stub,
                        HomeEventWrapper.restStub,
                        HomeEventWrapper.stub,
                    ),
                )
            }

        }

    }

}
