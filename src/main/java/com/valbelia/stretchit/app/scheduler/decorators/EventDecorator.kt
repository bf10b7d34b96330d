/*
 * Puts a dot in one fixed colour under each calendar day contained in the given set.
 */
package com.valbelia.stretchit.app.scheduler.decorators

import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.prolificinteractive.materialcalendarview.spans.DotSpan

class EventDecorator(
    private val color: Int,
    private val dates: HashSet<CalendarDay>
) : DayViewDecorator {
    override fun shouldDecorate(day: CalendarDay): Boolean {
        return dates.contains(day)
    }

    override fun decorate(view: DayViewFacade) {
        // Adds a dot of radius 5 in the stored colour to every day that shouldDecorate accepted.
        view.addSpan(DotSpan(5f, color))
    }

}
