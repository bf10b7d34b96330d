/*
 * Shows a body weight in a Material text field and edits it through a single number-picker dialog
 * in kg or lb. The choice of unit follows the default locale's isMetric. Public kgValue and
 * lbValue subjects feed private drafts. Each picker change writes both drafts by conversion, and
 * OK copies both drafts back to the public subjects. Only the subject for the locale's unit drives
 * the field text, which is set in addView.
 */
package com.valbelia.stretchit.ui.components.input

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.google.android.material.textfield.TextInputLayout
import com.valbelia.stretchit.R
import com.valbelia.stretchit.databinding.DialogWeightBinding
import com.valbelia.stretchit.core_lib.utils.isMetric
import com.valbelia.stretchit.utils.view.handleTouchEvent
import io.reactivex.rxkotlin.addTo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject
import java.util.Locale

class WeightTextInputLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : TextInputLayout(context, attrs, defStyleAttr) {

  private val disposeBag = CompositeDisposable()

  /**
   * Both subjects start empty, so no text is shown until a caller or the OK button emits.
   */
  val kgValue: BehaviorSubject<Double> = BehaviorSubject.create()
  val lbValue: BehaviorSubject<Double> = BehaviorSubject.create()

  // Values edited in the dialog; pushed to the public subjects only on OK
  private val _kgValue = BehaviorSubject.createDefault(50.0)
  /**
   * The lb default is converted from the kg default. A picker change rewrites
   * the other unit.
   */
  private val _lbValue = BehaviorSubject.createDefault(50.0 * 2.20462)

  /**
   * Distinct public emissions overwrite the drafts, so outside values decide where the picker
   * starts.
   */
  init {
    kgValue.distinctUntilChanged().subscribe(_kgValue)
    lbValue.distinctUntilChanged().subscribe(_lbValue)
  }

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

      // toInt truncates, so 154.32 lb is shown as "154 lb".
      if(isMetric) {
        kgValue.map { "${it.toInt()} kg" }.subscribe(editText!!::setText).addTo(disposeBag)
      } else {
        lbValue.map { "${it.toInt()} lb" }.subscribe(editText!!::setText).addTo(disposeBag)
      }

    }
  }

  private fun showDialog() {
    hideKeyboard()

    val locale = Locale.getDefault()
    val isMetric = locale.isMetric

    val dialogBinding = DialogWeightBinding.inflate(LayoutInflater.from(context))
    val dialogLayout = dialogBinding.root

    // Metric runs from 10 to 201 kg, and picking 70 stores 70 × 2.20462 = 154.3234 lb. Imperial
    // runs from 22 to 501 lb, and picking 150 stores 150 × 0.453592 = 68.0388 kg.
    dialogBinding.weightPicker.apply {
      wrapSelectorWheel = false
      if(isMetric) {
        minValue = 10
        maxValue = 201
        value = _kgValue.value!!.toInt()
        setOnValueChangedListener { p, o, n ->
          _kgValue.onNext(n.toDouble())
          _lbValue.onNext(n*2.20462)
        }
        dialogBinding.weightLabel.text = context.getString(R.string.kg)
      } else {
        minValue = 22
        maxValue = 501
        // The default lb draft of 110.231 starts the picker at 110.
        value = _lbValue.value!!.toInt()
        setOnValueChangedListener { p, o, n ->
          _lbValue.onNext(n.toDouble())
          _kgValue.onNext(n*0.453592)
        }
        dialogBinding.weightLabel.text = context.getString(R.string.lb)
      }
    }

    AlertDialog.Builder(context).run {
      // Inside run, a bare context would refer to the Builder, so the view's context is named
      // explicitly.
      setTitle(this@WeightTextInputLayout.context.getString(R.string.select_weight))
      setView(dialogLayout)
      // OK pushes both drafts. Cancel discards nothing, so picker changes stay in the drafts for
      // the next opening.
      setPositiveButton(android.R.string.ok) { dialog, which ->
        kgValue.onNext(_kgValue.value!!)
        lbValue.onNext(_lbValue.value!!)
      }
      setNegativeButton(android.R.string.cancel) { dialog, which ->

      }
      create().show()
    }
  }

  /**
   * The token comes from this view's window. With HIDE_NOT_ALWAYS, a keyboard that was shown
   * explicitly stays open.
   */
  private fun hideKeyboard() {
    val inputMethodManager = context.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager
    inputMethodManager.hideSoftInputFromWindow(this.windowToken, android.view.inputmethod.InputMethodManager.HIDE_NOT_ALWAYS)
  }

}
