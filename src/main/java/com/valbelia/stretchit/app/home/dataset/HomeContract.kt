/*
 * Groups a screen contract into three nested kinds: an immutable State snapshot, a closed set of
 * Event inputs and a closed set of Effect outputs. State is a data class, so each new snapshot
 * comes from copy() and equality compares every field. Event and Effect are sealed, so a when over
 * either can be exhaustive without an else branch. Cases with no payload are data objects: single
 * instances with generated equals and toString.
 */
package com.valbelia.stretchit.app.home.dataset

import android.net.Uri
import androidx.compose.runtime.Stable
import com.valbelia.stretchit.app.lessons.dataset.LessonCellData
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.JoinedChallengeWrapper
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.OpenLessonData
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.core_lib.dataset.competition.InviteV2

/**
 * The interface has no members of its own and serves only as a namespace for the nested types.
 */
interface HomeContract {

    @Stable
    data class State(
        val isLoading: Boolean,
        val isHasAccess: Boolean,
        val isLogged: Boolean,
        val dailyLesson: Lesson?,
        val bannerState: BannerState,
        val maintenance: Maintenance?,
        val events: List<ScheduledEvent>,
        val newClasses: List<LessonCellData>,
        val favoritesClasses: List<LessonCellData>,
        val downloadedClasses: List<LessonCellData>,
        val joinedPrograms: List<JoinedChallengeWrapper>,
        val competitionInvites: List<InviteV2>,
        val isShowNewProgramsPopup: Boolean,
    ) {
        companion object {
            /**
             * Fills each class list with three references to the same LessonCellData.stub, and
             * leaves joinedPrograms and competitionInvites empty.
             */
            fun stub(): State {
                return State(
                    isLoading = false,
                    isHasAccess = false,
                    isLogged = false,
                    dailyLesson = Lesson.getStub(),
                    bannerState = BannerState.PhotoBanner("", Uri.parse("")),
                    maintenance = Maintenance("lol", "gug"),
                    events = arrayOf(ScheduledEvent.createUiStub(), ScheduledEvent.createUiStub()).asList(),
                    newClasses = arrayOf(LessonCellData.stub, LessonCellData.stub, LessonCellData.stub).asList(),
                    favoritesClasses = arrayOf(LessonCellData.stub, LessonCellData.stub, LessonCellData.stub).asList(),
                    downloadedClasses = arrayOf(LessonCellData.stub, LessonCellData.stub, LessonCellData.stub).asList(),
                    joinedPrograms = listOf(),
                    competitionInvites = listOf(),
                    isShowNewProgramsPopup = false,
                )
            }
        }
    }


    /**
     * Cases declared as a plain class rather than a data class compare by identity. So two
     * OpenProgram events with the same programId are not equal.
     */
    sealed class Event {
        data object StartTraining: Event()
        data object OpenDaily: Event()
        data object OpenDailyLesson: Event()
        data object OpenProgramClass: Event()
        data object OpenScheduledClass: Event()
        class OpenClassWithEventName(val name: String): Event()
        data object RemoveScheduledClass: Event()
        data object OpenMyClass: Event()
        data object OpenAllNewClasses: Event()
        data object OpenAllFavorites: Event()
        data object OpenAllDownloaded: Event()
        data object ChangeLikeDailyLesson: Event()
        data object OnResume: Event()
        class OpenProgram(val programId: Int): Event()
        class SendError(val error: Exception): Event()
        data object BannerClicked: Event()
        class OpenLesson(val lesson: Lesson): Event()
        class OpenLink(val link: Uri): Event()
        class StartSchedule(val lesson: Lesson): Event()
        class EventScheduled(val event: ScheduledEvent): Event()
        /**
         * DeleteEvent, DeleteEventConfirmed and EventSelected use the same HomeEventWrapper type
         * as Effect.ConfirmEventRemove, so a wrapper taken from that effect can go back into an
         * event as it is.
         */
        class DeleteEvent(val wrapper: HomeEventWrapper): Event()
        class DeleteEventConfirmed(val wrapper: HomeEventWrapper): Event()
        class EventSelected(val wrapper: HomeEventWrapper): Event()
        class ShowWinners(val id: Int): Event()
        data object CloseNewProgramsPopup: Event()
    }


    sealed class Effect {
        data object Login: Effect()
        data object StartTraining: Effect()
        data object OpenAllFavorites: Effect()
        data object OpenAllDownloaded: Effect()
        /**
         * Carries full Lesson objects, while State keeps new classes as LessonCellData, so
         * whatever emits this needs the Lesson list and not the cells.
         */
        class OpenAllNewClasses(val lessons: List<Lesson>): Effect()
        class OpenProgram(val program: Challenge): Effect()
        data object ShowRestDay: Effect()
        class Schedule(val lesson: Lesson): Effect()
        data object SignForInvite: Effect()
        class ShowInvites(val invites: List<InviteV2>): Effect()
        class OpenJoinedProgram(val wrapper: JoinedChallengeWrapper): Effect()
        /**
         * Exception is a subtype of Throwable, so the error from SendError fits here unchanged.
         */
        class ShowError(val error: Throwable): Effect()
        class OpenLink(val link: Uri): Effect()
        class OpenLesson(val info: OpenLessonData): Effect()
        data object ShowOfflineMessage: Effect()
        class OnInvitationByHashChange(val invites: InviteV2): Effect()
        class ConfirmEventRemove(val wrapper: HomeEventWrapper): Effect()
    }

}
