/*
 * Base activity that inflates a subclass-supplied view binding in onCreate, sets it as the content
 * view, and attaches Slidr swipe-to-close, which is locked right after attaching.
 */
package com.valbelia.stretchit.core_lib.ui

import android.os.Bundle
import android.os.PersistableBundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.r0adkll.slidr.Slidr
import com.r0adkll.slidr.model.SlidrConfig
import com.r0adkll.slidr.model.SlidrInterface
import com.r0adkll.slidr.model.SlidrListener

abstract class ViewBindingActivity<T : ViewBinding> : AppCompatActivity() {

  /**
   * Set only in onCreate, so reading binding any earlier throws because the property is lateinit.
   */
  private lateinit var internalBinding: T
  private var swipeBackInstance: SlidrInterface? = null

  protected val binding: T
    get() = internalBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    val binding = inflateBinding()
    setContentView(binding.root)
    internalBinding = binding
    swipeBackInstance = Slidr.attach(this, swipeBackConfig)

    // Swipe-back starts locked; a subclass unlocks it by setting enableSwipeBack to true after
    // super.onCreate.
    enableSwipeBack = false
  }

  protected abstract fun inflateBinding(): T

  protected fun onClosedBySwipeBack(): Boolean {
    onBackPressed()
    return true
  }

  protected val swipeBackConfig: SlidrConfig
    get() = SlidrConfig.Builder().listener(object : SlidrListener {
      override fun onSlideClosed(): Boolean {
        return onClosedBySwipeBack()
      }

      override fun onSlideChange(percent: Float) {
      }

      override fun onSlideOpened() {
      }

      override fun onSlideStateChanged(state: Int) {
      }
    }).build()

  protected var enableSwipeBack: Boolean = true
    set(value) {
      // Before onCreate attaches Slidr the instance is null, so only the field is stored.
      swipeBackInstance?.let { if (value) it.unlock() else it.lock() }
      field = value
    }
}
