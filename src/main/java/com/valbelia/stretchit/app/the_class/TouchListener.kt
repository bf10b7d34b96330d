package com.valbelia.stretchit.app.the_class

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

class TouchListener(val activity: ClassActivity) : GestureDetector.SimpleOnGestureListener(), View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        activity.gDetector.onTouchEvent(event)
        activity.gDetector.setOnDoubleTapListener(this)
        // Returning true consumes every touch for this view.
        return true
    }

    // A double tap on the right half goes to the next step and on the left half to the previous one;
    // the sides are swapped while the video is flipped.
    override fun onDoubleTap(event: MotionEvent): Boolean {
        // Sides split at half the measured width, so at 1080 px, x = 600 is right. With no surface
        // the split is 0.
        if (event.x.toInt() > ((activity.binding.video.videoSurfaceView?.measuredWidth ?: 0) / 2)) {
            if (activity.viewModel.isFlipped().value) {
                activity.viewModel.prevStep()
            } else {
                activity.viewModel.nextStep()
            }
        } else {
            if (activity.viewModel.isFlipped().value) {
                activity.viewModel.nextStep()
            } else {
                activity.viewModel.prevStep()
            }
        }
        return true
    }

    /**
     * Runs only after the double-tap window passes, so a step change doesn't also toggle the
     * controls.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        activity.toggleControls()
        return super.onSingleTapConfirmed(e)
    }
}
