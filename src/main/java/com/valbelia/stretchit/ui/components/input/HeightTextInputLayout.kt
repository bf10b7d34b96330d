/*
 * Shows a height in a Material text field and edits it through a number-picker dialog that opens
 * when the inner EditText gains focus or is clicked while focused. Callers push values into the
 * public cm/ft/inch subjects, and the init block copies them into private draft subjects. Picker
 * moves update the drafts and convert into the other unit. OK copies the drafts back to the public
 * subjects, which drive the field text. The default locale's isMetric chooses between a centimetre
 * picker and feet-plus-inch pickers, and also sets the text format.
 */
package com.valbelia.stretchit.ui.components.input

import android.content.Context
import android.content.DialogInterface
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import com.google.android.material.textfield.TextInputLayout
import com.valbelia.stretchit.R
import com.valbelia.stretchit.databinding.DialogHeightBinding
import com.valbelia.stretchit.core_lib.utils.isMetric
import com.valbelia.stretchit.utils.view.handleTouchEvent
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.util.Locale

class HeightTextInputLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : TextInputLayout(context, attrs, defStyleAttr) {

  /**
   * These public subjects start empty, so the field shows no text until a caller or the OK button
   * emits a value.
   */
  var cmValue: BehaviorSubject<Double> = BehaviorSubject.create()
  var ftValue: BehaviorSubject<Double> = BehaviorSubject.create()
  var inchValue: BehaviorSubject<Double> = BehaviorSubject.create()

  // Values edited in the dialog; pushed to the public subjects only on OK
  private val _cmValue = BehaviorSubject.createDefault(160.0)
  private val _ftValue = BehaviorSubject.createDefault(5.0)
  private val _inchValue = BehaviorSubject.createDefault(3.0)

  private val disposeBag = CompositeDisposable()

  /**
   * Each public emission that differs from the previous one is copied into its draft, so the next
   * dialog starts from the value set by the caller.
   */
  init {
    cmValue.distinctUntilChanged().subscribe(_cmValue)
    ftValue.distinctUntilChanged().subscribe(_ftValue)
    inchValue.distinctUntilChanged().subscribe(_inchValue)
  }

  private fun showDialog() {
    hideKeyboard()

    val locale = Locale.getDefault()
    val isMetric = locale.isMetric

    val dialogBinding = DialogHeightBinding.inflate(LayoutInflater.from(context))
    val dialogLayout = dialogBinding.root

    // The ft picker is reused as a centimetre picker and the inch picker is hidden. For 170 cm,
    // cm2ft gives 5.0 and cm2inch gives (170 % 30.48) / 2.54, about 6.93.
    if (isMetric) {
      dialogBinding.ftPicker.apply {
        wrapSelectorWheel = false
        minValue = 90
        maxValue = 246
        // The drafts are created with defaults, so value is set whenever this runs.
        value = _cmValue.value!!.toInt()
        setOnValueChangedListener { picker, oldVal, newVal ->
          _cmValue.onNext(newVal.toDouble())
          _ftValue.onNext(newVal.cm2ft())
          _inchValue.onNext(newVal.cm2inch())
        }
      }
      dialogBinding.inch.isVisible = false
      dialogBinding.ftLabel.text = context.getString(R.string.cm)
    } else {
      // Feet run from 3 to 9 and inches from 0 to 11. Either picker recomputes cm from both
      // drafts, so 5 ft 3 inch gives 152.4 + 7.62 = 160.02.
      dialogBinding.ftPicker.apply {
        wrapSelectorWheel = false
        minValue = 3
        maxValue = 9
        value = _ftValue.value!!.toInt()
        setOnValueChangedListener { picker, oldVal, newVal ->
          _ftValue.onNext(newVal.toDouble())
          _cmValue.onNext(_ftValue.value!! ftInch2cm _inchValue.value!!)
        }
      }

      dialogBinding.inchPicker.apply {
        wrapSelectorWheel = false
        minValue = 0
        maxValue = 11
        value = _inchValue.value!!.toInt()
        setOnValueChangedListener { picker, oldVal, newVal ->
          _inchValue.onNext(newVal.toDouble())
          _cmValue.onNext(_ftValue.value!! ftInch2cm _inchValue.value!!)
        }
      }
    }

    // Cancel leaves the drafts as the pickers set them, so the next dialog reopens at the
    // discarded choice even though the public values keep their old values.
    AlertDialog.Builder(context)
      .setTitle(context.getString(R.string.select_height))
      .setView(dialogLayout)
      .setPositiveButton(android.R.string.ok) { dialogInterface: DialogInterface, i: Int ->
        cmValue.onNext(_cmValue.value!!)
        ftValue.onNext(_ftValue.value!!)
        inchValue.onNext(_inchValue.value!!)
      }
      .setNegativeButton(android.R.string.cancel) { dialogInterface: DialogInterface, i: Int ->

      }
      .create()
      .show()
  }

  /**
   * The EditText is hooked as it is added. The first tap gives focus and opens the dialog through
   * the focus listener. Later taps on the already focused field open it through the click
   * listener.
   */
  override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
    super.addView(child, index, params)
    if(child is EditText) {
      child.setOnTouchListener { view, motionEvent ->
        child.handleTouchEvent(motionEvent)
      }
      child.setOnClickListener { view ->
        if(view.isFocused) {
          showDialog()
        }
      }
      child.setOnFocusChangeListener { view, hasFocus ->
        if(hasFocus) {
          showDialog()
        }
      }

      child.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS

      val locale = Locale.getDefault()
      val isMetric = locale.isMetric

      if(isMetric) {
        // combineLatest writes nothing until both ft and inch have emitted. toInt truncates, so
        // 6.93 inch is shown as "6 inch".
        cmValue.map { "${it.toInt()} cm" }.subscribe(editText!!::setText).addTo(disposeBag)
      } else {
        Observables.combineLatest(ftValue, inchValue).map { "${it.first.toInt()} ft ${it.second.toInt()} inch" }.subscribe(editText!!::setText).addTo(disposeBag)
      }

    }
  }

  private fun hideKeyboard() {
    val inputMethodManager = context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(this.windowToken, android.view.inputmethod.InputMethodManager.HIDE_NOT_ALWAYS)
  }

  /**
   * cm2ft removes the remainder before dividing, giving whole feet. cm2inch turns that remainder
   * into fractional inches.
   */
  private fun Int.cm2ft(): Double = (this - this%30.48) / 30.48
  private fun Int.cm2inch(): Double = (this%30.48)/2.54
  private infix fun Double.ftInch2cm(inch: Double): Double = this*30.48+inch*2.54
}
