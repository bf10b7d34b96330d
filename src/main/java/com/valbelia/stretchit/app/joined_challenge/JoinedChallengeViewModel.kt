/*
 * Drives the screen for one challenge the user has joined, keeping its data, the display list of
 * its scheduled events, a loading flag and a short/expanded toggle in a single state flow. The
 * starting wrapper comes from the user-programs repository, and init fetches it from the network
 * only when the repository has none. UI events arrive through event() and are routed to private
 * handlers. Those handlers reload the challenge, cancel it, open lessons or upload photos, then
 * write results back into state. Navigation, confirmations and errors go out as one-off effects
 * instead.
 */
package com.valbelia.stretchit.app.joined_challenge

import android.net.Uri
import androidx.core.net.toFile
import androidx.lifecycle.viewModelScope
import com.valbelia.stretchit.core_lib.app.MviViewModel
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.JoinedChallengeWrapper
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.Media
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepository
import com.valbelia.stretchit.core_lib.dataset.SuccessResult
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.ChallengesRepository
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.MediaRepository
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import com.valbelia.stretchit.core_lib.modules.domain.TrackEventsRepository
import com.valbelia.stretchit.services.usecases.ProgramsUseCase
import com.valbelia.stretchit.services.utils.MimeTypeServicing
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class JoinedChallengeViewModel constructor(
    private val initialUserProgramId: Int,
    private val userProgramsRepository: UserProgramsRepository,
    private val challengesRepository: ChallengesRepository,
    private val lessonsRepository: LessonsRepository,
    private val mediaRepository: MediaRepository,
    private val mediaTypeService: MimeTypeServicing,
    private val cacheRepository: CacheRepository,
    private val programsUseCase: ProgramsUseCase,
    private val stringExtractorUtil: StringExtractorUtil,
    private val trackEventsRepository: TrackEventsRepository
) : MviViewModel<JoinedProgramContract.State, JoinedProgramContract.Event, JoinedProgramContract.Effect>() {

    /**
     * Guards lesson fetches in openEvent: it is set before the network call and reset on both
     * success and failure, so taps made while a fetch is running are dropped.
     */
    private var isOpeningEvent = false

    /**
     * Calling the userProgram getter here works during construction because it has no backing
     * field and reads only constructor properties, which are already set.
     */
    override val _state = MutableStateFlow(
        JoinedProgramContract.State(
            true,
            userProgram,
            userProgram?.toEventsShowFormat(stringExtractorUtil) ?: listOf(),
            false
        )
    )

    /**
     * Queries the repository on every read rather than caching. After updates it can therefore
     * differ from state.value.userProgram, which is the copy the rest of the class works from.
     */
    val userProgram: JoinedChallengeWrapper?
        get() = userProgramsRepository.getByProgramId(initialUserProgramId)
    /**
     * Read from current state, so it reflects the latest wrapper applied by UpdateInfo, Update or
     * the init fetch.
     */
    val challenge: Challenge?
        get() = state.value.userProgram?.program

    init {
        // The network fetch runs only when the repository had no wrapper. A failure clears
        // loading and is reported as an error.
        if (state.value.userProgram == null) {
            viewModelScope.launch {
                runCatching {
                    // If the result is not a JoinedChallengeWrapper, the cast throws inside
                    // runCatching and takes the failure path like a network error.
                    challengesRepository.joinedChallenge(initialUserProgramId).data as JoinedChallengeWrapper
                }.onSuccess { joinedChallengeWrapper ->
                    _state.emit(
                        JoinedProgramContract.State(
                            true,
                            joinedChallengeWrapper,
                            joinedChallengeWrapper.toEventsShowFormat(stringExtractorUtil),
                            false
                        )
                    )
                }.onFailure { error ->
                    _state.update {
                        it.copy(isLoading = false)
                    }
                    _effect.emit(JoinedProgramContract.Effect.ShowError(error))
                }
            }
        }
    }

    fun trackOpenClass() {
        // Tracking runs on IO, and any failure is swallowed by runCatching with no state change or
        // effect.
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                trackEventsRepository.track(
                    event = "open-program-class"
                )
            }
        }
    }

    /**
     * Every handler either mutates _state or emits on _effect. Event types not listed fall to the
     * else branch and are ignored.
     */
    override fun event(event: JoinedProgramContract.Event) {
        when (event) {
            is JoinedProgramContract.Event.UpdateInfo -> {
                initialize(event.wrapper)
            }
            is JoinedProgramContract.Event.OpenEvent -> {
                openEvent(event.event)
            }
            is JoinedProgramContract.Event.Cancel -> {
                cancel()
            }
            is JoinedProgramContract.Event.Update -> {
                update()
            }
            is JoinedProgramContract.Event.UploadImage -> {
                uploadMedia(event.image)
            }
            is JoinedProgramContract.Event.ShowAllPhotos -> {
                viewModelScope.launch {
                    val userProgram = state.value.userProgram
                    val media = userProgram?.media ?: listOf()
                    // Falls back to id 0 when no program is loaded yet.
                    val id = userProgram?.program?.id ?: 0
                    _effect.emit(JoinedProgramContract.Effect.OpenAllPhotos(media, id))
                }
            }
            is JoinedProgramContract.Event.PhotoClicked -> {
                viewModelScope.launch {
                    val userProgram = state.value.userProgram
                    val media = userProgram?.media ?: listOf()
                    // indexOfFirst gives -1 when the clicked photo is not in the list. The ?: 0
                    // fallback applies only when userProgram or its media is null, so a null media
                    // list gives index 0 while a missing id gives -1.
                    val index =
                        userProgram?.media?.indexOfFirst { photo -> photo.id == event.photo.id }
                            ?: 0
                    val drawable = event.drawable
                    _effect.emit(JoinedProgramContract.Effect.OpenPhoto(media, index, drawable))
                }
            }
            is JoinedProgramContract.Event.ShowMore -> {
                _state.update {
                    // Each ShowMore flips the flag, so two presses return to the starting mode.
                    it.copy(isShowEventInShortMode = !it.isShowEventInShortMode)
                }
            }
            else -> Unit
        }
    }

    private fun cancel() {
        // Loading is raised before the null check, so the no-challenge branch must clear it itself
        // before returning.
        viewModelScope.launch(Dispatchers.IO) {
            _state.update {
                it.copy(isLoading = true)
            }
            challenge?.let {
                runCatching {
                    // The use case must return SuccessResult as data; any other type fails the
                    // cast and is reported as an error, while success emits Canceled.
                    programsUseCase.cancel(it).data as SuccessResult
                }.onSuccess {
                    _effect.emit(JoinedProgramContract.Effect.Canceled)
                }.onFailure {
                    _effect.emit(JoinedProgramContract.Effect.ShowError(it))
                }
            } ?: run {
                _state.update {
                    it.copy(isLoading = false)
                }
                return@launch
            }
            // Reached after either outcome of the cancel call, so loading is cleared whether the
            // cancel succeeded or failed.
            _state.update {
                it.copy(isLoading = false)
            }
        }
    }

    private fun initialize(userProgram: JoinedChallengeWrapper) {
        viewModelScope.launch(Dispatchers.IO) {
            // The cache write runs in its own coroutine and is not awaited, and it stores the
            // program marked as joined.
            cacheRepository.saveChallenges(listOf(userProgram.program.copy(is_joined = true)))
        }
        // A wrapper with neither media nor events is treated as a partial one. It is shown at once
        // with loading on, then replaced by the full fetch; for example, a wrapper with 0 photos
        // and 0 events triggers the fetch.
        if (userProgram.media.isEmpty() && userProgram.events.isEmpty()) {
            _state.update {
                it.copy(
                    userProgram = userProgram,
                    isLoading = true
                )
            }
            viewModelScope.launch(Dispatchers.IO) {
                runCatching {
                    challengesRepository.joinedChallenge(userProgram.program.id).data as JoinedChallengeWrapper
                }.onSuccess { data ->
                    userProgramsRepository.add(data)
                    _state.update {
                        it.copy(
                            isShowEventInShortMode = true,
                            userProgram = data,
                            events = data.toEventsShowFormat(stringExtractorUtil),
                            isLoading = false
                        )
                    }
                }.onFailure {
                    // On failure the partial wrapper stays in state and no error effect is
                    // emitted.
                    _state.update {
                        it.copy(isLoading = false)
                    }
                }
            }
        } else {
            // Here no fetch happens and isLoading is left as it was.
            _state.update {
                it.copy(
                    isShowEventInShortMode = true,
                    userProgram = userProgram,
                    events = userProgram.toEventsShowFormat(stringExtractorUtil)
                )
            }
        }
    }

    private fun openEvent(event: ScheduledEvent) {
        // Rest-stub events never open a lesson.
        if (event.isRestStub()) {
            viewModelScope.launch {
                _effect.emit(JoinedProgramContract.Effect.ShowRestStub)
            }
            return
        }
        if (event.lesson != null) {
            viewModelScope.launch {
                val lesson = event.lesson!!.map()
                // Completed events are sent as null, so the lesson screen gets the lesson without
                // an event to complete again.
                val eventToSend = if (event.completed) null else event
                _effect.emit(JoinedProgramContract.Effect.OpenLesson(lesson, eventToSend))
            }
        } else {
            // This guard applies only to the network path; events with an embedded lesson can be
            // opened repeatedly.
            if (isOpeningEvent) return
            isOpeningEvent = true
            viewModelScope.launch(Dispatchers.IO) {
                runCatching {
                    lessonsRepository.lesson(event.getLessonId()).data as Lesson
                }.onSuccess { lesson ->
                    val eventToSend = if (event.completed) null else event
                    _effect.emit(JoinedProgramContract.Effect.OpenLesson(lesson, eventToSend))
                    isOpeningEvent = false
                }.onFailure {
                    // A failed fetch only resets the guard, with no error effect.
                    isOpeningEvent = false
                }
            }
        }
    }

    private fun update() {
        viewModelScope.launch(Dispatchers.IO) {
            // With no challenge in state, nothing is fetched and the loading flag is not touched.
            // This method also never sets loading to true.
            challenge?.let { challenge ->
                runCatching {
                    challengesRepository.joinedChallenge(challenge.id).data as JoinedChallengeWrapper
                }.onSuccess { data ->
                    userProgramsRepository.add(data)
                    // Saves the program as returned, whereas initialize forces is_joined = true
                    // before caching.
                    cacheRepository.saveChallenges(listOf(data.program))
                    _state.update {
                        it.copy(
                            isShowEventInShortMode = true,
                            userProgram = data,
                            events = data.toEventsShowFormat(stringExtractorUtil),
                            isLoading = false
                        )
                    }
                }.onFailure {
                    _state.update {
                        it.copy(isLoading = false)
                    }
                }
            }
        }
    }

    private fun uploadMedia(photo: Uri) {
        // toFile accepts only file-scheme Uris and throws otherwise. It runs before the coroutine,
        // outside runCatching, so such an exception reaches the caller of event().
        val file = photo.toFile()
        val type = mediaTypeService.get(photo)
        // The multipart field name, file name and the content type from mediaTypeService form the
        // binary part.
        val body = MultipartBody.Part.createFormData(
            "media[binaryContent]",
            file.name,
            file.asRequestBody(type)
        )
        // The program id is sent as a plain-text part. When no program is loaded, the text is the
        // string "null".
        val requestBody = state.value.userProgram?.program?.id.toString()
            .toRequestBody("text/plain".toMediaTypeOrNull())
        viewModelScope.launch {
            runCatching {
                @Suppress("CAST_NEVER_SUCCEEDS") val data =
                    mediaRepository.uploadChallenge(body, requestBody).data as Media
                data
            }.onSuccess { data ->
                _state.update { current ->
                    // New photo goes to the top of the list
                    current.copy(
                        userProgram = current.userProgram?.copy(
                            media = (current.userProgram?.media?.toMutableList()
                                ?: mutableListOf<Media>()).also {
                                // The media list is copied before the insert, so the previous
                                // state's list is not changed. If userProgram is null, the whole
                                // copy stays null and the uploaded photo is not kept in state.
                                it.add(0, data) }
                        )
                    )
                }
            }.onFailure {
                // Failure covers both the upload call and a result that is not a Media.
                _effect.emit(JoinedProgramContract.Effect.ShowError(it))
            }
        }
    }
}
