/*
 * Sends a request to put a chosen lesson on the schedule at the date held in `date`, and publishes
 * the outcome as a Res on addToScheduleResult. Callers push a date, call addToSchedule, and read
 * the result from the subject. Errors become Res values and do not end the stream.
 */
package com.valbelia.stretchit.app.add_class.lesson

import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.core_lib.dto.CreateEventDto
import com.valbelia.stretchit.core_lib.exceptions.TimeIsBusyEmptyException
import com.valbelia.stretchit.services.EventsServicing
import com.valbelia.stretchit.utils.DateUtils
import com.valbelia.stretchit.utils.Res

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

import java.util.Date

class AddClassLessonViewModel(
    private val eventsService: EventsServicing,
    val date: BehaviorSubject<Date> = BehaviorSubject.create(),
    val addToScheduleResult: PublishSubject<Res<ScheduledEvent>> = PublishSubject.create(),
) {

    /**
     * Holds each createEvent subscription made by addToSchedule.
     */
    private val disposeBag = CompositeDisposable()

    fun addToSchedule(lesson: Lesson, force: Boolean) {
        // If no date has been pushed yet, the current moment is used.
        val date = this.date.value ?: Date()
        eventsService.createEvent(
            CreateEventDto(
                DateUtils.yyyyMMddTHHmmss.format(date),
                lesson.id,
                force
            )
        )
            .observeOn(AndroidSchedulers.mainThread())
            .map { Res(it) }
            .onErrorReturn {
                // A busy time slot is detected only by an exact match on the error message. Any
                // other wording falls to the generic branch, which keeps the original error.
                if (it.localizedMessage == "Cannot create event. Time is busy.") {
                    Res(null, TimeIsBusyEmptyException())
                } else Res(null, it)
            }
            .subscribe {
                // A PublishSubject drops results emitted while nothing is subscribed.
                addToScheduleResult.onNext(it)
            }
            .addTo(disposeBag)
    }

}
