/*
 * Attaches a Slidr swipe-back gesture in onCreate and starts it locked. Subclasses unlock it by
 * setting enableSwipeBack. A completed swipe is routed to onBackPressed. The shared disposeBag is
 * cleared on every pause through the overridable dispose.
 */
package com.valbelia.stretchit.core_lib.app

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.r0adkll.slidr.Slidr
import com.r0adkll.slidr.model.SlidrConfig
import com.r0adkll.slidr.model.SlidrInterface
import com.r0adkll.slidr.model.SlidrListener
import io.reactivex.disposables.CompositeDisposable

open class BaseActivity : AppCompatActivity() {

    /**
     * This stays null until onCreate attaches Slidr, so the setter only stores the flag before
     * then.
     */
    private var swipeBackInstance: SlidrInterface? = null

    /**
     * It is cleared rather than disposed, so subscriptions can be added again after resume.
     */
    val disposeBag = CompositeDisposable()

    override fun onPause() {
        super.onPause()
        dispose()
    }

    // Locks or unlocks the swipe-back gesture when changed
    protected var enableSwipeBack: Boolean = true
        set(value) {
            swipeBackInstance?.apply {
                if (value) unlock() else lock()
            }
            field = value
        }

    protected open fun dispose() {
        disposeBag.clear()
    }

    /**
     * Delegates to onBackPressed and reports true back to Slidr's onSlideClosed callback.
     */
    protected fun onClosedBySwipeBack(): Boolean {
        onBackPressed()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val config1 = SlidrConfig.Builder()
                .listener(object : SlidrListener {
                    override fun onSlideStateChanged(state: Int) {
                    }
                    override fun onSlideChange(percent: Float) {
                    }
                    override fun onSlideOpened() {
                    }
                    override fun onSlideClosed(): Boolean {
                        return onClosedBySwipeBack()
                    }
                }).build()
        swipeBackInstance = Slidr.attach(this, config1)
        // The assignment runs after attach, so the setter reaches the Slidr instance and locks the
        // gesture by default.
        enableSwipeBack = false
    }

}
