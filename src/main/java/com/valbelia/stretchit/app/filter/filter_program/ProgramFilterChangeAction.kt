/*
 * Actions passed to FilterProgramsViewModel.changeFilter, which toggles on ChangeDuration and
 * ChangeDifficulty, resets on Clear and ignores Cancel and Apply.
 */
package com.valbelia.stretchit.app.filter.filter_program

import com.valbelia.stretchit.app.lessons.dataset.Duration

sealed class ProgramFilterChangeAction {
    data object Cancel : ProgramFilterChangeAction()
    data object Apply : ProgramFilterChangeAction()
    data object Clear : ProgramFilterChangeAction()
    class ChangeDuration(val value: Duration) : ProgramFilterChangeAction()

    class ChangeDifficulty(val value: Int) : ProgramFilterChangeAction()

}
