/*
 * Sets the contract between the too-hard dialog and its view model. The view calls resume with the
 * class first, then downgrade or switchToRecommendations. It watches the subjects for results and
 * loading state, and calls dispose to stop pending work.
 */
package com.valbelia.stretchit.app.after_class.too_hard

import com.valbelia.stretchit.app.after_class.feedback.dto.AfterFeedbackAction
import com.valbelia.stretchit.core_lib.dataset.ChallengeClass
import com.valbelia.stretchit.utils.Res

import io.reactivex.subjects.BehaviorSubject

interface TooHardDialogViewModeling {
    val downgradeResult: BehaviorSubject<Res<*>>
    val loading: BehaviorSubject<Boolean>
    val switchToRecommendationResult: BehaviorSubject<Res<AfterFeedbackAction>>
    var canSwitchToBeginner: BehaviorSubject<Boolean>
    var downgradedLevelName: BehaviorSubject<String>
    fun downgrade()
    fun switchToRecommendations()
    fun dispose()
    fun resume(challengeClass: ChallengeClass)
}
