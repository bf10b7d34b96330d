/*
 * Turns a `TextInputLayout` into a date field whose text is set only through a `DatePickerDialog`.
 * When an `EditText` child is added, its touch, click and focus listeners are wired to open the
 * dialog. That child is also subscribed to the `date` subject, so every emitted date is formatted
 * into its text. A picked date goes through `onDateSet` into `date`, and code outside the class
 * can push dates the same way.
 */
package com.valbelia.stretchit.ui.components.input

import android.app.DatePickerDialog
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.DatePicker
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout
import com.valbelia.stretchit.utils.view.handleTouchEvent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.BehaviorSubject
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class DateTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextInputLayout(context, attrs, defStyleAttr), DatePickerDialog.OnDateSetListener {

    /**
     * A `BehaviorSubject` replays its latest date to new subscribers and lets `showDialog` read
     * the current value.
     */
    var date: BehaviorSubject<Date> = BehaviorSubject.create()
    private var dateFormatter: DateFormat = SimpleDateFormat.getDateInstance()
    private val disposeBag = CompositeDisposable()

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        if (child is EditText) {
            child.setOnTouchListener { _, event -> child.handleTouchEvent(event) }
            // The click only opens the dialog once the field is focused, because the first tap
            // triggers the focus listener instead.
            child.setOnClickListener { if (child.isFocused) showDialog() }
            child.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) showDialog()
            }
            child.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            // Each added `EditText` gets its own subscription, held in `disposeBag`.
            date.map { dateFormatter.format(it) }
                    .subscribe { child.setText(it) }
                    .addTo(disposeBag)
        }
    }

    private fun showDialog() {
        hideKeyboard()
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        // The dialog starts on the current value, or on today if no date has been emitted.
        date.value?.let { calendar.time = it }
        val datePickerDialog = DatePickerDialog(context, this, calendar[Calendar.YEAR],
                calendar[Calendar.MONTH], calendar[Calendar.DATE])
        datePickerDialog.show()
    }

    private fun hideKeyboard() {
        val imm = context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // The calendar starts at the current moment, so the emitted date keeps the present time of
        // day. The month arrives zero-based from the picker, the same scale `Calendar.MONTH` uses.
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month)
        calendar.set(Calendar.DATE, dayOfMonth)
        date.onNext(calendar.time)
    }
}
