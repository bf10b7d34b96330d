/*
 * Loads all scheduled events into one subject and derives two views from it: the events for the
 * selected day and calendar dots grouped by colour. resume() fetches the events, so nothing beyond
 * the empty defaults is emitted until it runs. Changing selectedDate re-filters the current list
 * without another fetch. openEvent fetches one lesson and reports the wrapped result through
 * openLesson. All subscriptions it makes are collected in disposeBag.
 */
package com.valbelia.stretchit.app.scheduler

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.valbelia.stretchit.core_lib.dataset.OpenLessonData
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.services.EventsServicing
import com.valbelia.stretchit.services.LessonsServicing
import com.valbelia.stretchit.utils.DateUtils
import com.valbelia.stretchit.utils.Res
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.Observables
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import java.util.Calendar
import java.util.Date

class SchedulerViewModel(
    private val eventsService: EventsServicing,
    private val lessonsService: LessonsServicing,

    private val allEvents : BehaviorSubject<List<ScheduledEvent>> = BehaviorSubject.createDefault(listOf()),
    val selectedDate: BehaviorSubject<Date> = BehaviorSubject.createDefault(Date()),
    val events: BehaviorSubject<List<ScheduledEvent>> = BehaviorSubject.createDefault(listOf()),
    val dots: BehaviorSubject<List<Pair<String, List<CalendarDay>?>>> = BehaviorSubject.create(),
    val openLesson: PublishSubject<Res<OpenLessonData>> = PublishSubject.create()

) {

    private val disposeBag = CompositeDisposable()



    init {
        // combineLatest re-filters whenever either the list or the date changes. Days are compared
        // as formatted strings, so time of day is ignored: events at 09:00 and 18:30 on the same
        // date both match.
        Observables.combineLatest(
            allEvents,
            selectedDate.map { DateUtils.yyyyMMdd.format(it) }
        ) { events, date ->
            events.filter { DateUtils.yyyyMMdd.format(it.start_time) == date }
        }
            .onErrorReturn { listOf() }
            .subscribe(events)

        // Calendar dots: event days grouped by challenge colour
        val cal = Calendar.getInstance()
        // Events with no challenge_class fall into the "#000000" group. Each colour is then paired
        // with the calendar days of its events.
        allEvents.map { events ->
            events.groupBy { event ->
                event.challenge_class?.color ?: "#000000"
            }
        }.map { map ->
            map.keys.map { key ->
                Pair(key, map[key]?.map {
                    // One Calendar instance is reused for every event mapped here.
                    cal.time = it.start_time
                    // Calendar.MONTH is zero-based, so +1 turns March (2) into 3.
                    CalendarDay.from(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DAY_OF_MONTH))
                })
            }
        }.subscribe(dots)
    }

    /**
     * Pairs the fetched lesson with the tapped event and emits the result on the main thread.
     * openLesson is a PublishSubject, so the result is lost if nothing is subscribed yet.
     */
    fun openEvent(event: ScheduledEvent){
        Res.wrap(lessonsService.lesson(event.lesson_id)
            .map { OpenLessonData(it, event) })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { openLesson.onNext(it) }
            .addTo(disposeBag)
    }

    /**
     * A failed fetch becomes an empty list, which clears the day list and the dots. Each call adds
     * another subscription to disposeBag.
     */
    fun resume(){
        eventsService.events()
            .onErrorReturnItem(listOf())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { allEvents.onNext(it) }
            .addTo(disposeBag)
    }
}
