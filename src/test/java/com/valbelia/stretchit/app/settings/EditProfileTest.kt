/*
 * Edits the seed account's profile from the settings hub and checks the test server's store
 * afterwards. editProfile opens EditProfileActivity from launcher.settings(). The tests then type
 * into fields found by their current text, click buttons by their upper-cased labels, and wait for
 * the success toast before reading account. account is a getter, so every read looks the seed
 * account up anew. The last test expects save and update to be disabled for a blank name or "12345
 * ", with the account unchanged.
 */
package com.valbelia.stretchit.app.settings

import android.app.Activity
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.settings.edit_profile.EditProfileActivity
import com.valbelia.stretchit.testing.Launcher
import com.valbelia.stretchit.testing.Launcher.Companion.click
import com.valbelia.stretchit.testing.Launcher.Companion.type
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.Store

/** Edit profile, from the settings hub: the fields, the avatar and the password, as the backend stand-in then holds them. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class EditProfileTest {
    private val launcher = Launcher(loggedIn = true)
    private val account get() = launcher.server.store().byEmail(Store.SEED_EMAIL)

    @After
    fun tearDown() = launcher.stop()

    private fun str(id: Int) = launcher.app.getString(id)

    private fun editProfile(): Activity {
        click(launcher.settings(), str(R.string.edit_profile))
        return launcher.await { it is EditProfileActivity }
    }

    @Test
    fun nameAndGenderAreSaved() {
        val edit = editProfile()
        // The name field is found by its current text, the seed nickname "Sam".
        type(edit, "Sam", "Samantha")
        launcher.idle()
        click(edit, str(R.string.gender_female))
        launcher.idle()
        // Buttons show their labels in upper case, so the string is upper-cased to match.
        click(edit, str(R.string.save).uppercase())
        // The toast marks the end of the save; only then is the store read.
        launcher.await { toast() == str(R.string.specific_data_successfuly_saved) }
        assertEquals("Samantha", account.nickname())
        // Female is stored as "f".
        assertEquals("f", account.user.get("gender").asString)
    }

    @Test
    fun aPickedPhotoBecomesTheAvatar() {
        val edit = editProfile()
        click(edit, str(R.string.set_profile_photo))
        launcher.pickPhotoFromGallery(edit)
        // Done once the 256 square avatar URL points under /uploads/; a missing avatar_urls or key
        // reads as empty and the wait goes on.
        launcher.await { account.user.getAsJsonObject("avatar_urls")?.get("s3_square_256")?.asString.orEmpty().contains("/uploads/") }
    }

    @Test
    fun theNewPasswordSignsIn() {
        val edit = editProfile()
        click(edit, str(R.string.change_password))
        type(edit, str(R.string.password), "stretch42")
        launcher.idle()
        click(edit, str(R.string.update).uppercase())
        launcher.await { toast() == str(R.string.profile_password_successfuly_changed) }
        assertEquals("stretch42", account.password)
    }

    @Test
    fun anEmptyNameOrAShortPasswordIsNotSent() {
        val edit = editProfile()
        type(edit, "Sam", "Samantha")
        launcher.idle()
        assertFalse(disabled(edit, str(R.string.save).uppercase()))
        // A name of a single space must disable save.
        type(edit, "Samantha", " ")
        launcher.idle()
        assertTrue(disabled(edit, str(R.string.save).uppercase()))
        click(edit, str(R.string.change_password))
        // Five characters plus a space must leave update disabled.
        type(edit, str(R.string.password), "12345 ")
        launcher.idle()
        assertTrue(disabled(edit, str(R.string.update).uppercase()))
        // Nothing was sent: the seed nickname and password still stand.
        assertEquals("Sam", account.nickname())
        assertEquals(Store.SEED_PASSWORD, account.password)
    }
}
