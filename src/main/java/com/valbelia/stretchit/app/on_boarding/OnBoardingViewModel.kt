/*
 * Answers, from the session State, which onboarding screen to open and whether to offer a
 * subscription, and loads the lesson used by neverStretchedBefore. With no user, every trial check
 * sees a null trial and returns false.
 */
package com.valbelia.stretchit.app.on_boarding

import com.valbelia.stretchit.app.host.dataset.RequireAction
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.dataset.TrialStatus
import com.valbelia.stretchit.services.LessonsServicing
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.utils.Res
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

class OnBoardingViewModel(
    var lessonsServicing: LessonsServicing,
    var state: State,
    val dataServicing: DataServicing
) {

    val disposeBag = CompositeDisposable()

    init {
        // Runs on each construction and marks the first launch as done for the current user id, or
        // for id 0 when there is no user.
        dataServicing.setFirstTimeLaunch(false, state.user?.id ?: 0)
    }

    fun logout() {
        dataServicing.logout()
        // The onboarding (with its trial offer) is recorded as the pending action after the logout call.
        dataServicing.setRequireAction(RequireAction.OPEN_ONBOARDING)
    }

    private fun isNeedShowSubsScreen(): Boolean {
        return state.user?.trial == TrialStatus.completed && !state.isHasActiveAccess()
    }

    fun isHeedShowTrial(): Boolean {
        // True for an inactive trial, or for a completed trial without active access. A completed
        // trial with active access gives false.
        return state.user?.trial == TrialStatus.inactive || isNeedShowSubsScreen()
    }

    fun isNeedOpenTrialOnboarding(): Boolean {
        return state.user?.trial == TrialStatus.inactive
    }

    /**
     * Repeats the condition of isNeedShowSubsScreen as a public check used for the popup.
     */
    fun isNeedShowSubsPopup(): Boolean {
        return state.user?.trial == TrialStatus.completed && !state.isHasActiveAccess()
    }

    fun neverStretchedBefore(): Observable<Res<Lesson>> {
        // Results are delivered on the main thread, so the activity can update views inside its
        // subscriber.
        return Res.wrap(lessonsServicing.lesson(143))
            .observeOn(AndroidSchedulers.mainThread())
    }
}
