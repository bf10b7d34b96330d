/*
 * Turns a Material text field into a time picker: touching the field opens a TimePickerDialog
 * instead of the soft keyboard, and the chosen time is stored in the observable date. Once the
 * layout is attached to a window, it observes date and writes each value into its EditText as
 * "h:mm a", so setting date from outside also updates the text. The dialog opens preset to the
 * stored time, or to the current time when date is still empty.
 */
package com.valbelia.stretchit.ui.components.input

import android.app.TimePickerDialog
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TimePicker
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import com.google.android.material.textfield.TextInputLayout
import com.valbelia.stretchit.Constants
import com.valbelia.stretchit.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class TimeTextInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextInputLayout(context, attrs, defStyleAttr),
    TimePickerDialog.OnTimeSetListener {

    /**
     * Holds the selected time as a full Date, though only its hour and minute are read back when
     * the dialog opens.
     */
    var date = MutableLiveData<Date>()

    private val dateFormatter = SimpleDateFormat("h:mm a", Constants.LOCALE)

    // Passes the touch on with input disabled so the soft keyboard does not open
    private fun handleTouchEvent(text: EditText, event: MotionEvent): Boolean {
        val type = text.inputType
        text.inputType = InputType.TYPE_NULL
        text.onTouchEvent(event)
        text.inputType = type
        return true
    }

    private fun hideKeyboard() {
        val imm = context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    private fun setEditTextDate(ei: TimeTextInputLayout, it: Date) {
        ei.editText?.setText(ei.dateFormatter.format(it))
    }

    private fun showDialog() {
        hideKeyboard()
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        date.value?.let {
            calendar.setTime(it)
        }
        // The final true asks for a 24-hour clock, even though the field shows 12-hour text with
        // AM/PM.
        val dialog = TimePickerDialog(
            context,
            R.style.DatePickerDialogTheme,
            this,
            calendar.get(Calendar.HOUR_OF_DAY),
            calendar.get(Calendar.MINUTE), true
        )
        dialog.show()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        editText?.let {
            it.setOnTouchListener { _, event -> handleTouchEvent(it, event) }
            it.setOnClickListener {
                // The first tap on an unfocused field opens the dialog through the focus listener
                // below, so a click opens it only when focus is already held and the dialog does
                // not open twice.
                if (it.isFocused) showDialog()
            }
            it.setOnFocusChangeListener { _, focused ->
                if (focused) showDialog()
            }
            it.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        } ?: return
        // This is skipped when there is no EditText, and LiveData delivers values only while the
        // view tree's lifecycle owner is at least started.
        rootView.findViewTreeLifecycleOwner()?.let { date.observe(it) { setEditTextDate(this, it) } }
    }

    override fun onTimeSet(view: TimePicker?, hour: Int, minutes: Int) {
        // Starts from the current instant, so today's date and the current seconds are kept;
        // picking 7:05 gives today at 07:05, shown as "7:05 AM".
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        with(calendar) {
            set(Calendar.MINUTE, minutes)
            set(Calendar.HOUR_OF_DAY, hour)
        }
        date.value = calendar.time
    }

}
