/*
 * Drives a challenge screen with RxJava subjects built around one challenge. initialize loads the
 * challenge's scheduled events and the user's media. Events go into events, which feeds both
 * nextEvent and the per-day eventsMap, and eventsMap in turn produces circles. Media goes into
 * medias, which produces images. initialize must run before uploadMedia, and when state.challenges
 * emits a challenge with the same id, initialize runs again with that challenge.
 */
package com.valbelia.stretchit.app.current_challenge

import android.net.Uri
import android.util.Log
import androidx.core.net.toFile
import com.gojuno.koptional.None
import com.gojuno.koptional.Optional
import com.gojuno.koptional.toOptional
import com.valbelia.stretchit.app.challenges.ChallengeClassAvatar
import com.valbelia.stretchit.app.challenges.ChallengeClassTimeStatus
import com.valbelia.stretchit.app.challenges.ChallengeClassType
import com.valbelia.stretchit.app.current_challenge.dataset.ChallengePhotoItem
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.ChallengeVideo
import com.valbelia.stretchit.core_lib.dataset.Media
import com.valbelia.stretchit.core_lib.dataset.OpenLessonData
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.extensions.log
import com.valbelia.stretchit.services.EventsServicing
import com.valbelia.stretchit.services.LessonsServicing
import com.valbelia.stretchit.services.MediaServicing
import com.valbelia.stretchit.services.utils.MimeTypeServicing
import com.valbelia.stretchit.utils.DateUtils
import com.valbelia.stretchit.utils.Res
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Every output subject starts with a value, so a new subscriber gets something at once: empty
 * lists, None, and an images list holding only a ChallengePhotoItem(1).
 */
class CurrentChallengeViewModel(
    private val eventsService: EventsServicing,
    private val lessonsService: LessonsServicing,
    private val mediaServicing: MediaServicing,
    private val mediaTypeService: MimeTypeServicing,
    private val state: State,
    val circles: BehaviorSubject<List<ChallengeClassAvatar>> = BehaviorSubject.createDefault(listOf()),
    val nextEvent: BehaviorSubject<Optional<ScheduledEvent>> = BehaviorSubject.createDefault(None),
    val videos: BehaviorSubject<List<ChallengeVideo>> = BehaviorSubject.createDefault(listOf()),
    private val medias: BehaviorSubject<List<Media>> = BehaviorSubject.createDefault(listOf()),
    val images: BehaviorSubject<List<ChallengePhotoItem>> = BehaviorSubject.createDefault(
        listOf(
            ChallengePhotoItem(1)
        )
    ),
    val openLesson: PublishSubject<Res<OpenLessonData>> = PublishSubject.create()
) {
    /**
     * Holds the network requests and the shared-state subscription; initialize never clears it.
     */
    private val disposeBag = CompositeDisposable()
    /**
     * Holds the subscriptions that use one challenge's dates array; initialize clears it first, so
     * circles and images are fed only by the latest call.
     */
    private val initializeBag = CompositeDisposable()

    private val events = BehaviorSubject.createDefault<List<ScheduledEvent>>(listOf())
    private val eventsMap = BehaviorSubject.createDefault<Map<String, List<ScheduledEvent>>>(mapOf())

    /**
     * Stays null until initialize runs, and while it is null the state.challenges listener ignores
     * every emission.
     */
    private var challenge: Challenge? = null

    init {
        events
            .map { events ->
                val currentDate = Date()
                val startOfDay = DateUtils.startOfDay(currentDate)
                // Takes the first event in list order that starts after today's start and is not
                // completed; if there is none, None is emitted.
                val event = events.firstOrNull { it.start_time.after(startOfDay) && !it.completed }
                val optional = event.toOptional()
                log(optional, "new event ${event?.complexity}")
                return@map optional
            }
            .subscribe(nextEvent)

        events
            .map { events ->
                val map = mutableMapOf<String, MutableList<ScheduledEvent>>()
                events.forEach { event ->
                    val key = DateUtils.yyyyMMdd.format(event.start_time)
                    // Groups events by calendar-day string. For example, two events at 09:00 and
                    // 18:00 on the same day land under one key, in the order they arrived.
                    map.getOrPut(key) { mutableListOf() }.add(event)
                }
                return@map map
            }
            .subscribe(eventsMap)

        state.challenges
            .subscribe { challenges ->
                val challenge = challenge ?: return@subscribe
                val newChallenge = challenges.firstOrNull { it.id == challenge.id } ?: return@subscribe
                initialize(newChallenge)
            }.addTo(disposeBag)
    }

    fun initialize(challenge: Challenge) {
        initializeBag.clear()
        this.challenge = challenge

        val calendar = Calendar.getInstance()
        val daysTotal = challenge.days_total

        // With days_total 3 this gives start_time, start_time plus one day and start_time plus two
        // days. Calendar is reset to start_time on each step so the offsets don't add up, and each
        // calendar.time read returns a separate Date. A days_total of 0 yields an empty array, so
        // circles emits an empty list.
        val dates = Array(daysTotal) { i ->
            calendar.time = challenge.start_time
            calendar.add(Calendar.DAY_OF_YEAR, i)
            calendar.time
        }

        Observable.just(challenge)
            .flatMap {
                // The request covers the challenge's start to end time, sent with the device's
                // default time-zone id.
                val timeZone = TimeZone.getDefault().id
                val start = DateUtils.yyyyMMddTHHmmss.format(challenge.start_time)
                val end = DateUtils.yyyyMMddTHHmmss.format(challenge.end_time)
                eventsService
                    .events(timeZone, start, end)
                    .observeOn(AndroidSchedulers.mainThread())
            }
            .map {
                // Drops events without a challenge_class, so only class events reach nextEvent and
                // circles.
                it.filter { (it.challenge_class != null) }
            }
            .subscribe(events::onNext, {
                log(this, "eventsService", it)
            }).addTo(disposeBag)

        eventsMap
            .map { eventsMap ->
                Log.i("CIRCLE", "===============")
                dates.map { date ->
                    val eventsPerDate = eventsMap[DateUtils.yyyyMMdd.format(date)]
                    // When several events share a day, only the first one decides that day's
                    // avatar.
                    val event = eventsPerDate?.first()

                    val type = typeForEvent(event)
                    val completed = statusForEvent(event)
                    val timeStatus = dateStatus(date)
                    // indexOf matches by Date equality; because each date in the array is a
                    // different day, this returns the date's position.
                    val idx = dates.indexOf(date)
                    return@map ChallengeClassAvatar(date, timeStatus, completed, type, idx)
                }
            }
            .subscribe(circles::onNext)
            .addTo(initializeBag)

        // Only successful results reach medias; failed results are dropped here.
        Res
            .wrap(mediaServicing.getUserMediaForChallenge(challenge.id))
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it.isSuccess() }
            .map { it.value!! }
            .subscribe { media ->
                medias.onNext(media)
            }
            .addTo(disposeBag)

        medias
            .map { medias ->
                val list = mutableListOf<ChallengePhotoItem>()
                // The type-1 item always comes first, followed by one type-2 item for each media.
                list.add(ChallengePhotoItem(1))
                list.addAll(medias.map { ChallengePhotoItem(2, it) })
                return@map list.toList()
            }
            .subscribe {
                images.onNext(it)
            }
            .addTo(initializeBag)
    }

    // The screen calls this when it is destroyed; it ends the shared-state subscription and the
    // requests, so nothing keeps this view model alive after its screen.
    fun clear() {
        initializeBag.clear()
        disposeBag.clear()
    }

    private fun dateStatus(date: Date): ChallengeClassTimeStatus {
        // Today is checked before Future, so the current day is never marked Future; any day that
        // is neither counts as Past.
        return if (DateUtils.isToday(date))
            ChallengeClassTimeStatus.Today
        else if (DateUtils.isFuture(date))
            ChallengeClassTimeStatus.Future
        else ChallengeClassTimeStatus.Past
    }

    private fun typeForEvent(event: ScheduledEvent?): ChallengeClassType {
        // A day with no event, or with an event that has no class, is shown as a rest day.
        if (event == null) return ChallengeClassType.Rest
        val challengeClass = event.challenge_class ?: return ChallengeClassType.Rest
        return if (challengeClass.need_photo)
            ChallengeClassType.Photo
        else ChallengeClassType.Regular
    }

    private fun statusForEvent(event: ScheduledEvent?): Boolean {
        return event?.completed ?: false
    }

    fun openEvent(event: ScheduledEvent) {
        // Fetches the lesson, pairs it with the event, and forwards whatever Res.wrap emits to
        // openLesson.
        Res.wrap(lessonsService.lesson(event.lesson_id)
            .map { OpenLessonData(it, event) }
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                openLesson.onNext(it)
            }
            .addTo(disposeBag)
    }

    fun uploadMedia(uri: Uri) {
        val file = uri.toFile()
        val mimeType = mediaTypeService[uri]
        // The !! throws when uploadMedia is called before initialize.
        val challengeReq = challenge!!.id.toString().toRequestBody("text/plain".toMediaType())
        val requestFile = file.asRequestBody(mimeType)
        // The file goes up under the form field media[binaryContent] with its own file name, next
        // to the challenge id sent as plain text.
        val body: MultipartBody.Part =
            MultipartBody.Part.createFormData("media[binaryContent]", file.name, requestFile)

        mediaServicing
            .uploadChallenge(body, challengeReq)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val list = medias.value?.toMutableList() ?: mutableListOf()
                // The uploaded media is inserted at the front, so in images it appears right after
                // the leading type-1 item.
                list.add(0, it)
                medias.onNext(list)
            }, {
                log(this, "uploadChallenge", it)
            })
            .addTo(disposeBag)
    }
}
