/*
 * Sealed set of actions: Feedback, ChallengeComplete and Photo each wrap a MakesEvent, and Close
 * wraps none.
 */
package com.valbelia.stretchit.app.the_class.dataset

import com.valbelia.stretchit.core_lib.dataset.MakesEvent

sealed class AfterClassAction {
    class Feedback(val makesEvent: MakesEvent): AfterClassAction()
    class ChallengeComplete(val makesEvent: MakesEvent): AfterClassAction()
    class Photo(val makesEvent: MakesEvent): AfterClassAction()
    data object Close : AfterClassAction()

    /**
     * The when is exhaustive over the sealed subclasses, so a new subclass must be added here;
     * Close yields null.
     */
    fun getEvent(): MakesEvent? {
        return when (this) {
            is Feedback -> this.makesEvent
            is ChallengeComplete -> this.makesEvent
            is Photo -> this.makesEvent
            is Close -> null
        }
    }
}
