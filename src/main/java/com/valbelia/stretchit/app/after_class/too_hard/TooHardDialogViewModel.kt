/*
 * Backs the dialog for a class that felt too hard, with two paths: lower the current challenge's
 * level, or cancel the challenge and move to recommendations. resume must run first, because it
 * records the class, finds its challenge in the shared state and publishes whether the challenge
 * is above Beginner and what the lower level is called. Each action runs an Rx chain, and its
 * subscription goes into disposeBag. On success the chain updates state.challenges, and it reports
 * a Res through a BehaviorSubject that the view observes.
 */
package com.valbelia.stretchit.app.after_class.too_hard

import com.valbelia.stretchit.app.after_class.feedback.dto.AfterClassRequiredParams
import com.valbelia.stretchit.app.after_class.feedback.dto.AfterFeedbackAction
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.ChallengeClass
import com.valbelia.stretchit.core_lib.dataset.ChallengeComplexity
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.services.ChallengesServicing
import com.valbelia.stretchit.services.RecommendationServicing
import com.valbelia.stretchit.utils.Res

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class TooHardDialogViewModel(
    private val state: State,
    private val challengesService: ChallengesServicing,
    private val recommendationService: RecommendationServicing,
) : TooHardDialogViewModeling {

    /**
     * Both are set by resume; while challenge is null, downgrade and switchToRecommendations
     * return without doing anything.
     */
    private var challenge: Challenge? = null
    private var challengeClass: ChallengeClass? = null

    override fun resume(challengeClass: ChallengeClass) {
        this.challengeClass = challengeClass
        ChallengeComplexity.from(challengeClass.complexity).apply {
            canSwitchToBeginner.onNext(this != ChallengeComplexity.Beginner)
            // If no challenge in the shared list matches challenge_id, return exits before the
            // assignment, so challenge keeps its earlier value and downgradedLevelName is not
            // emitted.
            challenge = state.challenges.value?.find {
                it.id == challengeClass.challenge_id
            } ?: return
            challenge?.let {
                // Inside apply, this is the class's complexity, so the emitted name is for the
                // level that downgrade() returns from it.
                downgradedLevelName.onNext(it.getComplexityLevelName(this.downgrade()))
            }
        }
    }

    override fun dispose() {
        // clear, unlike dispose, leaves the bag usable, so later resume and action calls can add
        // new subscriptions.
        disposeBag.clear()
    }

    override val downgradeResult: BehaviorSubject<Res<*>> = BehaviorSubject.create()
    override val loading: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    override val switchToRecommendationResult: BehaviorSubject<Res<AfterFeedbackAction>> =
        BehaviorSubject.create()

    /**
     * These stay false and "beginner" until resume emits values for the current class.
     */
    override var canSwitchToBeginner: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    override var downgradedLevelName: BehaviorSubject<String> = BehaviorSubject.createDefault("beginner")

    override fun switchToRecommendations() {
        val id = challenge?.id ?: return
        // Set back to false on each result the chain below emits.
        loading.onNext(true)

        // Cancels the challenge, then fetches the challenge list again; on success the new list
        // replaces state.challenges.
        val observableRes = Res.wrap(
            challengesService.cancel(id)
                .flatMap { challengesService.challenges() }
        )
        val res = observableRes
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (it.isSuccess) {
                    state.challenges.onNext(it.value!!)
                }
            }
            .flatMap {
                // Recommendations for the class's lesson are requested with complexity "hard"
                // whether or not the cancel and refresh succeeded.
                Res.wrap(
                    recommendationService.recommendations(
                        challengeClass!!.lesson_id,
                        "hard"
                    )
                )
            }
            .map {
                if (it.isSuccess) {
                    it.value!!.let { obj ->
                        if (obj.required_params != null) {
                            Res(AfterFeedbackAction(
                                viewpager_position = 5,
                                params = AfterClassRequiredParams(
                                    challenge_class_id = challengeClass!!.lesson_id,
                                    complexity = "hard",
                                    required_params = obj.required_params!!
                                )
                            ))
                        } else {
                            Res(AfterFeedbackAction(
                                viewpager_position = 4,
                                params = obj
                            ))
                        }
                    }
                } else {
                    // A result that is neither a success nor a failure is passed on as Res(null,
                    // null, true).
                    if (it.isFailure) {
                        Res(null, it.error)
                    } else {
                        Res(null, null, true)
                    }
                }
            }

        res
            .doOnError {

            }
            .doOnNext {
                loading.onNext(false)
            }
            .subscribe({ switchToRecommendationResult.onNext(it) }, { })
            .let { disposeBag.add(it) }
    }

    override fun downgrade() {
        val id = challenge?.id ?: return
        val res = Res.wrap(challengesService.downgrade(id))
        res
            .subscribeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Only a successful downgrade changes local state: the matching challenge is set
                // to "beginner" and the list is emitted again so observers of state.challenges see
                // the change.
                if (!it.isSuccess) return@doOnNext
                state.challenges.value?.let {
                    state.challenges.onNext(it.map { item ->
                        if (item.id == id) {
                            item.complexity = "beginner"
                        }
                        item
                    })
                }
            }
            .doOnError {

            }
            .subscribe({ downgradeResult.onNext(it) }, { })
            .let { disposeBag.add(it) }

    }

    /**
     * Holds the subscriptions from both actions so dispose can stop them.
     */
    private var disposeBag = CompositeDisposable()

}
