/*
 * Sets the bg_day_view drawable as the selection background for every calendar day, loading it
 * from the given context.
 */
package com.valbelia.stretchit.app.scheduler.decorators

import android.content.Context
import androidx.core.content.ContextCompat
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.valbelia.stretchit.R

class SelectedDecorator(val context: Context) : DayViewDecorator {
    /**
     * Accepts every day, null included, so the drawable applies to the whole calendar.
     */
    override fun shouldDecorate(day: CalendarDay?): Boolean = true

    override fun decorate(view: DayViewFacade?) {
        // The drawable is reloaded on each call. If it resolves to null, or the view is null, the
        // day is left unchanged.
        val drawable = ContextCompat.getDrawable(context, R.drawable.bg_day_view)
        if (drawable != null && view != null) {
            view.setSelectionDrawable(drawable)
        }
    }
}
