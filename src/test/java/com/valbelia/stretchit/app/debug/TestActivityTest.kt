/*
 * Starts TestActivity by explicit intent, with a logged-in Launcher, and checks that its download,
 * cancel and remove buttons are on screen.
 */
package com.valbelia.stretchit.app.debug

import android.content.Intent
import android.widget.Button
import com.valbelia.stretchit.R
import com.valbelia.stretchit.test.TestActivity
import com.valbelia.stretchit.testing.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The test player (debug): registered in the manifest, it starts and shows its three buttons. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class TestActivityTest {
    private val launcher = Launcher(loggedIn = true)

    @After
    fun tearDown() = launcher.stop()

    @Test
    fun testPlayerStarts() {
        val screen = launcher.launch(Intent(launcher.app, TestActivity::class.java)) { it is TestActivity }
        // isShown needs the view and all its ancestors visible; !! fails the test if an id is
        // missing from the layout.
        listOf(R.id.download_button, R.id.cancel_button, R.id.remove_button).forEach { assertTrue(screen.findViewById<Button>(it)!!.isShown) }
    }
}
