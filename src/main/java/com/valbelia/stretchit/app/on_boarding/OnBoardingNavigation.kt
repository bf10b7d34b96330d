/*
 * Lists the callbacks that onboarding screens use to drive the flow. OnBoardingActivity implements
 * them by storing each choice and pushing the next screen. The three selectGoal overloads are told
 * apart only by parameter type. isSkipLabel is the only member that returns a value.
 */
package com.valbelia.stretchit.app.on_boarding

import com.valbelia.stretchit.app.on_boarding.dataset.GoalType
import com.valbelia.stretchit.app.on_boarding.dataset.MainTarget
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.Package

interface OnBoardingNavigation {

    fun back()
    fun selectGoal(goalType: MainTarget)
    fun selectGoal(goalType: GoalType)
    fun selectLevel(s: String)
    fun selectGoal(goal: Package)
    fun proceedTry()
    fun trackYourCalories()
    fun neverStretchedBefore()
    fun to7dayTrial()
    fun toTarget()
    fun isSkipLabel(): Boolean
    fun goToFreeClasses()
    fun tryClass(lesson: Lesson)
    fun tryChallenge(lesson: Lesson, challenge: Challenge)
    fun selectAvailability(i: Int)
    fun goToLesson(lesson: Lesson)
    fun close()
    fun goToLevel()
}
