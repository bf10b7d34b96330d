/*
 * Defines the contract that the help-me question screens call to move through the flow. Each
 * answer or pick is reported through a select or pick method, and the remaining methods step back,
 * skip, close or finish the flow. Implementers also expose the hosting activity, the stored
 * answers and the chosen program and goal for screens to read.
 */
package com.valbelia.stretchit.app.help_me

import com.valbelia.stretchit.app.help_me.dataset.HelpMeChooseClassStore
import com.valbelia.stretchit.app.help_me.dataset.RemoveParam
import com.valbelia.stretchit.app.lessons.dataset.Duration
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.JoinedChallengeWrapper
import com.valbelia.stretchit.core_lib.dataset.Trainer
import java.util.Date
import androidx.appcompat.app.AppCompatActivity

interface HelpMeNavigation {
    val activity: AppCompatActivity
    val storeData: HelpMeChooseClassStore
    val program: Challenge?
    val goal: Int?
    fun back()
    fun close()

    fun toTarget()
    fun to7dayTrial()

    fun selectGoal(res: Int)
    fun selectFamiliar(res: Int)
    fun selectRegimen(res: Int)
    fun selectFlexible(res: Int)
    fun selectFocus(res: Int)

    fun pickDaysCount(daysCount: Int)
    fun pickTrainers(pickedTrainers: Set<Trainer>)
    fun pickIntensity(position: Int, durations: List<List<Duration>>, trainers: List<List<Trainer>>)
    fun pickDurations(pickedDurations: Set<Duration>, trainers: List<List<Trainer>>)
    fun previousStep(removeParam: RemoveParam = RemoveParam.Close)

    fun skip()


    fun setReminders(enabled: Boolean, time: Date)

    fun goToFreeClasses()

    /**
     * The wrapper is nullable, so implementers must handle the animation ending without a joined
     * challenge.
     */
    fun animationEnded(joinedChallengeWrapper: JoinedChallengeWrapper?)

    fun finishWithShowRecommendation()

    /**
     * Returns the connected program's name for the given focus answer's program, or null; not a
     * Boolean flag.
     */
    fun isProgramConnected(focus: Int): String?
}
