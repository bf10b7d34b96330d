/*
 * Builds a HelpMeNavigation that only reports the goal it was given, a newly built store and no
 * program, while every action does nothing. Reading its activity throws.
 */
package com.valbelia.stretchit.app.help_me.views.help_files

import com.valbelia.stretchit.app.help_me.HelpMeNavigation
import com.valbelia.stretchit.app.help_me.dataset.HelpMeChooseClassStore
import com.valbelia.stretchit.app.help_me.dataset.RemoveParam
import com.valbelia.stretchit.app.lessons.dataset.Duration
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.JoinedChallengeWrapper
import com.valbelia.stretchit.core_lib.dataset.Trainer
import java.util.Date

fun getNavigationStub(selectedGoal: Int?) = object : HelpMeNavigation {
    // Any code that reaches for the activity through the stub fails with this exception instead of
    // getting a real one.
    override val activity get() = throw Exception("use stub navigation")
    override val goal get() = selectedGoal
    // The getter builds a new store on every read, so changes made to one result are not seen
    // through the next read.
    override val storeData: HelpMeChooseClassStore
        get() = HelpMeChooseClassStore()
    override val program: Challenge?
        get() = null
    // This and every selection, step and navigation call below returns without effect, so choices
    // made against the stub are dropped.
    override fun selectFocus(res: Int) {}
    override fun selectRegimen(res: Int) {}
    override fun selectFamiliar(res: Int) {}
    override fun selectFlexible(res: Int) {}
    override fun pickTrainers(trainers: Set<Trainer>) {}
    override fun selectGoal(goal: Int) {}
    override fun pickDaysCount(count: Int) {}
    // Reports null for every type.
    override fun isProgramConnected(type: Int): String? = null
    override fun previousStep(param: RemoveParam) {}
    override fun pickIntensity(
        intensity: Int,
        availableDurations: List<List<Duration>>,
        availableTrainers: List<List<Trainer>>
    ) {}
    override fun pickDurations(durations: Set<Duration>, availableTrainers: List<List<Trainer>>) {}
    override fun toTarget() {}
    override fun to7dayTrial() {}
    override fun goToFreeClasses() {}
    override fun animationEnded(wrapper: JoinedChallengeWrapper?) {}
    override fun skip() {}
    override fun back() {}
    override fun setReminders(enable: Boolean, value: Date) {}
    override fun close() {}
    override fun finishWithShowRecommendation() {}
}
