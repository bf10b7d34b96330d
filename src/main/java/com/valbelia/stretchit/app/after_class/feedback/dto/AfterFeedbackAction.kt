/*
 * Carries an after-class feedback result as one of the integer action codes below, plus an
 * optional untyped payload.
 */
package com.valbelia.stretchit.app.after_class.feedback.dto

/**
 * Defaults to CLOSE with no payload when no arguments are given.
 */
class AfterFeedbackAction(val action:Int = CLOSE, val payload:Any? = null) {

    companion object {
        const val CLOSE = 1
        const val TOO_HARD = 2
        const val TOO_EASY = 3
        const val RECOMMENDATION = 4
        const val ADDITIONAL_PARAMS_REQUIRED = 5
    }

}
