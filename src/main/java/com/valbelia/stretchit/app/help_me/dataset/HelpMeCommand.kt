/*
 * Closed set of results the help-me flow emits: open a lesson, open a program with optional
 * recommended complexity, or show an error.
 */
package com.valbelia.stretchit.app.help_me.dataset

import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.Lesson

sealed class HelpMeCommand {
    class OpenClass(val lesson: Lesson): HelpMeCommand()
    class OpenProgram(val program: Challenge, val recommendedComplexity: String?): HelpMeCommand()
    class ShowError(val error: Throwable): HelpMeCommand()
}
