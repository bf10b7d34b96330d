package com.valbelia.stretchit.testing

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Android's runtime always has a default crash handler, and Crashlytics hands each crash on to it (with none, it
 * exits the JVM). Surefire starts this listener before any test: a background crash of an SDK under Robolectric
 * (Firebase Sessions) is printed and does not end the run.
 */
class CrashHandler : RunListener() {
    override fun testRunStarted(description: Description?) {
        Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("uncaught on ${t.name}: $e") }
    }
}
