/*
 * Sends delete and start-time updates for a scheduled event to the events service and publishes
 * each outcome as a Res on one of two subjects, on the Android main thread. Callers must subscribe
 * to deleteEventResult or saveEventResult before calling the matching method, because a
 * PublishSubject does not replay earlier values.
 */
package com.valbelia.stretchit.app.edit_start_time

import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.core_lib.dto.UpdateEventDto
import com.valbelia.stretchit.core_lib.exceptions.TimeIsBusyUpdateException
import com.valbelia.stretchit.services.EventsServicing
import com.valbelia.stretchit.utils.DateUtils
import com.valbelia.stretchit.utils.Res

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

import java.util.Date

class EditStartTimeViewModel(
    private val eventService: EventsServicing,
    val deleteEventResult: PublishSubject<Res<ScheduledEvent>> = PublishSubject.create(),
    val saveEventResult: PublishSubject<Res<ScheduledEvent>> = PublishSubject.create(),
) {
    private val disposeBag = CompositeDisposable()

    fun deleteEvent(
        event: ScheduledEvent,
    ) {
        Res.wrap(eventService.remove(event.id))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ deleteEventResult.onNext(it) }, { deleteEventResult.onNext(Res(null, it)) })
    }

    fun saveEvent(
        event: ScheduledEvent,
        date: Date,
        force: Boolean = false,
    ) {
        val data = UpdateEventDto(
            start_time = DateUtils.yyyyMMddTHHmmss.format(date),
            lesson = event.getLessonId(),
            force_update = force,
        )
        val disp = eventService.update(event.id, data)
            .observeOn(AndroidSchedulers.mainThread())
            .map { Res(it) }
            .onErrorReturn { e ->
                if (e.localizedMessage == "Cannot create event. Time is busy.") {
                    Res(null, TimeIsBusyUpdateException(event, date))
                } else {
                    Res(null, e)
                }
            }
            .subscribe { saveEventResult.onNext(it) }
        disp.addTo(disposeBag)
    }

}
