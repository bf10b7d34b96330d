/*
 * Process-wide store of onboarding quiz answers and flags, shared by the quiz screens. setAnswers
 * copies selected question ids from an answer map into typed fields and derives programLevel,
 * intensity and daysCount. getProgramName and getProgramId resolve the chosen goal and program
 * through getAfterFocusData. clear resets most answers and empties
 * ChatOnBoardingViewModel.answers.
 */
package com.valbelia.stretchit.app.lobby.quize

import com.valbelia.stretchit.app.chat_onboarding.ChatOnBoardingViewModel
import com.valbelia.stretchit.app.chat_onboarding.dataset.getAfterFocusData
import com.valbelia.stretchit.app.help_me.dataset.getProgramLevelMapper
import com.valbelia.stretchit.app.help_me.pick_days_count.getDaysCountValues
import com.valbelia.stretchit.app.help_me.pick_days_per_week.DaysPerWeekCountValues
import com.valbelia.stretchit.app.help_me.views.help_files.GoalsRes
import com.valbelia.stretchit.app.lessons.dataset.Duration
import com.valbelia.stretchit.core_lib.dataset.Tall
import com.valbelia.stretchit.core_lib.dataset.Trainer
import com.valbelia.stretchit.core_lib.dataset.Weight
import java.util.Date
import com.valbelia.stretchit.core_lib.dataset.purchases.PurchaseInfo
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil

object QuizeStore{

    var isFrozen: Boolean = false
    var trainers: List<Trainer>? = null
    var durations: List<Duration>? = null
    var analyzAnimationShowed = false
    var isAnimationShowed = false
    var isHowTrialWorkShowed = false
    var trialHintShowed = false
    var trialReceipt: List<PurchaseInfo>? = null

    var routine: Int? = null
    var program: Int? = null
    var goal: Int? = null

    // answers
    var gender: Int? = null
    var familiar: Int? = null
    var exercise: Int? = null
    var water: Int? = null
    var preference: Int? = null
    var birthday: Date? = null
    var tall: Tall? = null
    var weight: Weight? = null
    var sleepLong: Int? = null
    var flexible: Int? = null

    var intensity: Int? = null
    var daysCount: Int? = null

    var programLevel: Int? = null

    /**
     * Toggles membership: it removes the duration if it is present and adds it otherwise. A null
     * list starts empty, and a new list is assigned instead of mutating the old one.
     */
    fun changeDuration(duration: Duration) {
        val list = durations?.toMutableList() ?: mutableListOf()
        if (list.contains(duration)) list.remove(duration) else list.add(duration)
        durations = list
    }

    fun changeTrainer(trainer: Trainer) {
        val list = trainers?.toMutableList() ?: mutableListOf()
        if (list.contains(trainer)) list.remove(trainer) else list.add(trainer)
        trainers = list
    }

    /**
     * Map keys are question ids, and a missing key leaves its field null. For example, answers[5]
     * = 2 sets goal to 2.
     */
    fun setAnswers(answers: Map<Int, Int>, trialReceipt: List<PurchaseInfo>?) {
        goal = answers[5]
        program = answers[8]
        familiar = answers[12]
        flexible = answers[14]
        routine = answers[24]
        exercise = answers[21]
        preference = answers[33]
        sleepLong = answers[37]
        water = answers[32]
        gender = answers[35]

        analyzAnimationShowed = true
        trialHintShowed = true
        this.trialReceipt = trialReceipt
        // Depends on flexible and familiar, which are assigned above, so it has to run after them.
        programLevel = computeProgramLevel()

        // Reads the same key as exercise, but uses the answer as an index into
        // DaysPerWeekCountValues, so an out-of-range answer throws.
        intensity = answers[21]?.let {
            DaysPerWeekCountValues[it].value
        }
        daysCount = answers[18]?.let {
            getDaysCountValues()[it].value
        }
    }

    /**
     * If the lookup throws, program itself is passed as a string resource id. When program is
     * null, both branches throw, and only the second exception escapes.
     */
    fun getProgramName(stringExtractorUtil: StringExtractorUtil): String {
        return try {
            stringExtractorUtil.getString(getAfterFocusData(GoalsRes.getGoal(goal), program!!).programName)
        } catch (e: Exception) {
            stringExtractorUtil.getString(program!!)
        }
    }
    /**
     * Returns 0 whenever the lookup throws, including when program is null.
     */
    fun getProgramId(): Int {
        return try {
            getAfterFocusData(GoalsRes.getGoal(goal), program!!).programId
        } catch (e: Exception) {
            0
        }
    }

    fun computeProgramLevel() = getProgramLevelMapper(flexible, familiar)

    /**
     * Leaves flexible, intensity, daysCount, programLevel, birthday, tall, weight, trainers,
     * durations and the other flags unchanged.
     */
    fun clear() {
        goal = null
        program = null
        familiar = null
        routine = null
        exercise = null
        preference = null
        sleepLong = null
        water = null
        gender = null

        analyzAnimationShowed = false

        trialHintShowed = false
        trialReceipt = null

        ChatOnBoardingViewModel.answers.clear()
    }

}
