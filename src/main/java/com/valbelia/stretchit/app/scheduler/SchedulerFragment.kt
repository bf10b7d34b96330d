/*
 * Shows a calendar and a list of scheduled events for the chosen day, driven by streams from
 * SchedulerViewModel. Date taps on the calendar are pushed into viewModel.selectedDate. Each
 * onResume calls viewModel.resume() and subscribes to the view model's dots, events, openLesson
 * and selectedDate streams, rebuilding calendar decorators and event rows as values arrive; every
 * subscription is added to disposeBag. Tapping an event row asks the view model to open it, and
 * the resulting openLesson value either starts LessonActivity or shows an error. When the
 * start-time dialog reports back through onAction, the view model is resumed again.
 */
package com.valbelia.stretchit.app.scheduler

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.add_class.AddClassActivity
import com.valbelia.stretchit.app.edit_start_time.EditStartTimeDialogFragment
import com.valbelia.stretchit.app.edit_start_time.EditStartTimeDialogListener
import com.valbelia.stretchit.app.lesson.LessonActivity
import com.valbelia.stretchit.app.scheduler.decorators.EventDecorator
import com.valbelia.stretchit.app.scheduler.decorators.SelectedDecorator
import com.valbelia.stretchit.core_lib.app.BaseFragment
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.utils.DateUtils
import com.valbelia.stretchit.utils.convertDpToPixel
import com.valbelia.stretchit.utils.showError
import com.valbelia.stretchit.utils.toColor

import io.reactivex.rxkotlin.addTo

import kotlinx.android.synthetic.main.event.view.*
import kotlinx.android.synthetic.main.fragment_scheduler.*

import org.koin.android.ext.android.inject

import java.util.Calendar

/**
 * Acts as the listener for EditStartTimeDialogFragment so that edits made in the dialog can
 * trigger a reload.
 */
class SchedulerFragment: BaseFragment(), EditStartTimeDialogListener {
    private lateinit var selectedDecorator: SelectedDecorator
    private val viewModel: SchedulerViewModel by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_scheduler, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        selectedDecorator = SelectedDecorator(requireContext())
        calendarView.addDecorator(selectedDecorator)
        // Only year, month and day are copied from the tapped date, so the hour and minute stay at
        // the current time of day.
        calendarView.setOnDateChangedListener { _, date, _ ->
            val c = Calendar.getInstance()
            c.set(Calendar.YEAR, date.year)
            // CalendarDay months are converted here and at the selectedDate subscription with -1
            // and +1, so CalendarDay month 3 becomes Calendar month index 2.
            c.set(Calendar.MONTH, date.month-1)
            c.set(Calendar.DAY_OF_MONTH, date.day)
            viewModel.selectedDate.onNext(c.time)
        }

        addButton.setOnClickListener {
            val intent = Intent(requireContext(), AddClassActivity::class.java)
            // Requires selectedDate to already hold a value, because !! throws otherwise; the date
            // is passed as epoch milliseconds.
            intent.putExtra("date", viewModel.selectedDate.value!!.time)
            startActivity(intent)
        }

    }

    private fun eventView(event: ScheduledEvent, layoutInflater: LayoutInflater): View {
        // Inflated with events as the parent only for layout params and not attached; rows are
        // added later by the events subscription.
        val v = layoutInflater.inflate(R.layout.event, events, false)
        v.nameLabel.text = event.name
        v.dateLabel.text = if (event.completed) getString(R.string.completed) else
            DateUtils.eventDate(
                event.start_time,
                getString(R.string.today),
                getString(R.string.tomorrow)
            )

        v.dateLabel.setTextColor(ContextCompat.getColor(requireContext(), R.color.dark))
        // The check icon and its padding are set only for completed events.
        if (event.completed) {
            v.dateLabel.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_dark_outline,0,0,0)
            v.dateLabel.compoundDrawablePadding = convertDpToPixel(requireContext(), 8f)
        }

        v.arrow.visibility = if (event.completed) View.GONE else View.VISIBLE

        // Challenge events show a "challenge day" title, using the class colour unless completed,
        // with the event name moved into the description. Other events show their name and slogan.
        event.challenge_class?.let { challengeClass ->
            v.nameLabel.setTextColor(if (event.completed) ContextCompat.getColor(requireContext(), R.color.gray_9b) else challengeClass.color.toColor())
            v.nameLabel.text = getString(R.string.challenge_day, challengeClass.challenge_day)
            v.descriptionLabel.text = event.name
        } ?: run {
            v.nameLabel.setTextColor(if (event.completed) ContextCompat.getColor(requireContext(), R.color.gray_9b) else ContextCompat.getColor(requireContext(), R.color.dark))
            v.nameLabel.text = event.name
            v.descriptionLabel.text = event.slogan
        }

        v.dateLabel.setOnClickListener {
            // This fragment is set as the dialog's listener, so onAction runs after the start time
            // is edited.
            val fragment = EditStartTimeDialogFragment.newInstance(event).also {
                it.listener = this
            }
            fragment.show(requireFragmentManager(), "editStartTime")
        }
        v.metaLabel.text = getString(R.string.event_meta_4, event.fullDurationMinutes, event.complexity, event.calories)
        v.setOnClickListener {
            // Clicks on completed events are ignored.
            if (!event.completed) viewModel.openEvent(event)
        }
        return v
    }


    override fun onResume() {
        super.onResume()
        viewModel.resume()

        // Each dots entry pairs a colour string with a list of days, and a null list becomes an
        // empty set.
        viewModel.dots.map { eventDecoratorsData->
            eventDecoratorsData.map { EventDecorator(it.first.toColor(), HashSet(it.second ?: listOf()))
            }
        }.subscribe {
            // removeDecorators also drops selectedDecorator, so it is added back before the event
            // decorators.
            calendarView.removeDecorators()
            calendarView.addDecorator(selectedDecorator)
            calendarView.addDecorators(it)
        }.addTo(disposeBag)

        val inflater = LayoutInflater.from(requireContext())

        viewModel.events
            .doOnNext {
                Log.i("SCHEDULER", it.toString()) }
            .map {
            it.map { event ->
                eventView(event, inflater)
            }
        }
            .subscribe { views->
            events?.removeAllViews()
            views.forEach {
                events?.addView(it)
            }
        }
            .addTo(disposeBag)

        // Hides the list container when the event list is empty.
        viewModel.events.map { it.isEmpty() }.subscribe {
            events?.visibility = if (it) View.GONE else View.VISIBLE
        }.addTo(disposeBag)

        // Successful openLesson results launch LessonActivity, passing the lesson and the event as
        // Parcelable extras.
        viewModel.openLesson
            .filter { it.isSuccess }
            .map { it.value!! }
            .subscribe {
                val intent = Intent(requireContext(), LessonActivity::class.java)
                intent.putExtra("lesson", it.lesson as Parcelable)
                intent.putExtra("event", it.event as Parcelable)
                startActivity(intent)
            }.addTo(disposeBag)

        // Failed results are shown through showError; the subscription is kept only so that the
        // error stream runs.
        viewModel.openLesson
            .filter { it.isFailure }
            .map { it.error!! }
            .flatMap { showError(requireContext(), it) }
            .subscribe { }
            .addTo(disposeBag)

        // distinctUntilChanged updates the calendar highlight only when the date actually changes,
        // converting the 0-based Calendar month back to CalendarDay's numbering.
        viewModel.selectedDate.distinctUntilChanged().subscribe{
            Log.i("SCHEDULER", it.toString())
            val c = Calendar.getInstance().also { it2->
                it2.time = it
            }
            calendarView.selectedDate = CalendarDay.from(c.get(Calendar.YEAR), c.get(Calendar.MONTH)+1, c.get(Calendar.DAY_OF_MONTH))
        }.addTo(disposeBag)

    }

    /**
     * Called by the start-time dialog; reloads data through viewModel.resume().
     */
    override fun onAction() {
        viewModel.resume()
    }

}
