/*
 * Commands the onboarding view model sends to its activity.
 */
package com.valbelia.stretchit.app.logged_onboarding

sealed class LoggedOnboardingEffect {

    class Error(val error: Throwable): LoggedOnboardingEffect()
    class OpenProgram(val programId: Int): LoggedOnboardingEffect()

}
