/*
 * Shows a date and a time side by side and lets the user change both with two dialogs chained
 * together. One `date` subject feeds both text views through separate formatters. A click opens
 * the date dialog, `onDateSet` emits the new day and then opens the time dialog, and `onTimeSet`
 * emits the same day with the new hour and minute.
 */
package com.valbelia.stretchit.ui.components.input

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.TimePicker
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.valbelia.stretchit.R
import com.valbelia.stretchit.utils.convertDpToPixel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class DateTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), DatePickerDialog.OnDateSetListener, TimePickerDialog.OnTimeSetListener {

    var date: BehaviorSubject<Date> = BehaviorSubject.create()
    private var dateFormatter: DateFormat = SimpleDateFormat.getDateInstance()
    /**
     * The text uses a 12-hour clock, so 14:05 shows as "2:05 PM", while the time dialog below
     * opens in 24-hour mode.
     */
    private var timeFormatter: SimpleDateFormat = SimpleDateFormat("h:mm a")
    private val disposeBag = CompositeDisposable()

    /**
     * Init blocks and property initializers run in source order, so the second init must stay
     * below the two `TextView` declarations it uses.
     */
    init {
        orientation = HORIZONTAL
    }

    private val dateTextView = TextView(context)
    private val timeTextView = TextView(context)

    init {
        dateTextView.setTextColor(ContextCompat.getColor(context, R.color.dark))
        timeTextView.setTextColor(ContextCompat.getColor(context, R.color.dark))
        timeTextView.gravity = Gravity.END
        val font = ResourcesCompat.getFont(context, R.font.cabin_regular)
        dateTextView.typeface = font
        timeTextView.typeface = font
        // Both views share one params object, and zero width with weight 1 splits the row into
        // equal halves.
        val params = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f)
        dateTextView.layoutParams = params
        timeTextView.layoutParams = params
        addView(dateTextView)
        addView(timeTextView)
        gravity = Gravity.CENTER_VERTICAL
        setOnClickListener { showDateDialog() }
        val dimen = convertDpToPixel(context, 12f).toInt()
        setPadding(dimen, dimen, dimen, dimen)
        setBackgroundResource(R.drawable.date_time_view_bg)
        // Until `date` has a value, both texts stay empty; after that, each emission updates both.
        date
                .map { dateFormatter.format(it) }
                .subscribe { dateTextView.text = it }
                .addTo(disposeBag)
        date
                .map {  timeFormatter.format(it) }
                .subscribe { timeTextView.text = it }
                .addTo(disposeBag)
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        // The calendar starts from the current value so its time of day survives, and only the day
        // changes.
        date.value?.let { calendar.time = it }
        calendar[Calendar.YEAR] = year
        calendar[Calendar.MONTH] = month
        calendar[Calendar.DATE] = dayOfMonth
        date.onNext(calendar.time)
        // Choosing a date always leads straight into choosing a time.
        showTimeDialog()
    }

    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        // This is reached only through `showTimeDialog`, which runs after `onDateSet` has emitted,
        // so a value is present. Seconds and milliseconds carry over from that value.
        calendar.time = date.value!!
        calendar[Calendar.HOUR_OF_DAY] = hourOfDay
        calendar[Calendar.MINUTE] = minute
        date.onNext(calendar.time)
    }

    private fun showDateDialog() {
        hideKeyboard()
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        date.value?.let { calendar.time = it }
        val datePickerDialog = DatePickerDialog(context, this, calendar[Calendar.YEAR],
                calendar[Calendar.MONTH], calendar[Calendar.DATE])
        datePickerDialog.show()
    }

    private fun showTimeDialog() {
        hideKeyboard()
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        date.value?.let { calendar.time = it }
        // `true` makes the picker use a 24-hour clock.
        val datePickerDialog = TimePickerDialog(context, this, calendar[Calendar.HOUR_OF_DAY],
                calendar[Calendar.MINUTE], true)
        datePickerDialog.show()
    }

    private fun hideKeyboard() {
        // Uses this view's window token to close the soft keyboard before a dialog appears.
        val imm = context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }
}
