/*
 * Sends a support message with a photo from the Contact us screen and checks what the test backend
 * stored. The send button stays disabled until the message has text. The photo goes through the
 * gallery and crop flow that pickPhotoFromGallery answers. After sending, a success dialog leads
 * to a toast, and the store must then hold exactly one feedback with the user's e-mail, subject,
 * body and an uploaded attachment.
 */
package com.valbelia.stretchit.app.settings

import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.settings.contact_us.ContactUsActivity
import com.valbelia.stretchit.testing.Launcher
import com.valbelia.stretchit.testing.Launcher.Companion.click
import com.valbelia.stretchit.testing.Launcher.Companion.texts
import com.valbelia.stretchit.testing.Launcher.Companion.type
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.Store

/** "Contact us" from the settings hub: the message and its photo, as the backend stand-in receives them. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SupportTest {
    private val launcher = Launcher(loggedIn = true)
    private val store get() = launcher.server.store()

    @After
    fun tearDown() = launcher.stop()

    private fun str(id: Int) = launcher.app.getString(id)

    @Test
    fun aMessageWithAPhotoReachesSupport() {
        click(launcher.settings(), str(R.string.contact_us))
        val screen = launcher.await { it is ContactUsActivity }
        type(screen, str(R.string.subject), "Video")
        // Lets the typed subject reach the screen's state before the button is checked.
        launcher.idle()
        assertTrue(disabled(screen, str(R.string.send).uppercase())) // the message is still empty
        type(screen, str(R.string.your_message), "The class stops after 5 minutes.")
        launcher.idle()
        click(screen, str(R.string.add_photo).uppercase())
        launcher.pickPhotoFromGallery(screen)
        launcher.idle()
        click(screen, str(R.string.send).uppercase())
        launcher.await { str(R.string.contact_success_title) in texts(it) }
        click(screen, str(R.string.send_message))
        launcher.await { toast() == str(R.string.settings_support_success) }
        // single() also fails if the message was stored twice or not at all.
        val sent = store.feedbacks.single()
        assertEquals(Store.SEED_EMAIL, sent.get("user_email").asString)
        assertEquals("Video", sent.get("subject").asString)
        assertEquals("The class stops after 5 minutes.", sent.get("body").asString)
        // The attachment is checked only by its upload path, not by its whole address.
        assertTrue(sent.get("attachment").asString.contains("/uploads/"))
    }
}
