package com.valbelia.stretchit.app.settings

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.widget.TextView
import androidx.core.content.FileProvider
import com.valbelia.stretchit.app.photo_picker.CropActivity
import java.io.File
import androidx.compose.ui.semantics.SemanticsProperties
import org.robolectric.shadows.ShadowToast
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.bootstrap.BootstrapActivity
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.testing.Launcher
import com.valbelia.stretchit.testing.Launcher.Companion.click
import com.valbelia.stretchit.testing.Launcher.Companion.texts
import com.valbelia.stretchit.testing.Launcher.Companion.type
import com.valbelia.stretchit.utils.ExternalLink
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.Store

/** The settings hub: log out, delete the account, the about page. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class SettingsTest {
    private val launcher = Launcher(loggedIn = true)
    private val store get() = launcher.server.store()

    @After
    fun tearDown() = launcher.stop()

    private fun str(id: Int) = launcher.app.getString(id)

    @Test
    fun logOutAsksThenStartsTheAppLoggedOut() {
        val settings = launcher.settings()
        click(settings, str(R.string.action_logout))
        launcher.await { str(R.string.settings_logout_title) in texts(it) }
        click(settings, str(R.string.yes))
        assertEquals(BootstrapActivity::class.java.name, launcher.started().component!!.className) // the app's start, logged out: the Lobby
        assertFalse(GlobalContext.get().get<State>().isLogged())
    }

    /** "Delete account", then "Delete" typed into the confirmation, then OK. */
    private fun deleteAccount(settings: Activity) {
        click(settings, str(R.string.delete_account))
        launcher.await { str(R.string.delete_account_confirmation) in texts(it) }
        type(settings, "", "Delete")
        launcher.idle()
        click(settings, str(R.string.ok))
    }

    @Test
    fun deleteAccountTypedDeleteRemovesItFromTheBackend() {
        deleteAccount(launcher.settings())
        assertEquals(BootstrapActivity::class.java.name, launcher.started().component!!.className)
        assertNull(store.byEmail(Store.SEED_EMAIL))
        assertFalse(GlobalContext.get().get<State>().isLogged())
    }

    @Test
    fun aLockedAccountIsNotDeleted() {
        store.byEmail(Store.SEED_EMAIL).user.addProperty("locked", true)
        deleteAccount(launcher.settings())
        launcher.await { str(R.string.delete_failed) in texts(it) } // the stand-in refuses: "User account is locked."
        assertEquals(Store.SEED_EMAIL, store.byEmail(Store.SEED_EMAIL).email())
    }

    @Test
    fun aboutOpensTheLegalPage() {
        val settings = launcher.settings()
        click(settings, str(R.string.settings_item_about))
        val page = launcher.started()
        assertEquals(Intent.ACTION_VIEW, page.action)
        assertEquals(ExternalLink.About.url, page.dataString) // in a browser: the first of those the app tries
    }
}

/** The settings hub, by the intent the main screen's toolbar starts it with (SettingsActivity.start). */
internal fun Launcher.settings(): Activity = launch(Intent(app, SettingsActivity::class.java)) { it is SettingsActivity }

/** The next activity the app starts, not followed (a web page, the app's start again after logging out). */
internal fun Launcher.started(): Intent {
    val deadline = System.currentTimeMillis() + 30_000
    while (true) {
        idle()
        shadowOf(app).nextStartedActivity?.let { return it }
        check(System.currentTimeMillis() < deadline) { "nothing started" }
    }
}

/** The text of the last toast shown (CustomToast's layout). */
internal fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.title)?.text?.toString()

/** In the photo picker the screen has opened: "choose from gallery", a photo picked in the system's picker (no such app here:
 *  its answer is handed back as Android does), then the crop screen's answer. CropActivity's image load does not complete under
 *  Robolectric's graphics on this host, so the test answers its request as it does (camera.png shared through the app's FileProvider). */
internal fun Launcher.pickPhotoFromGallery(screen: Activity) {
    click(screen, app.getString(R.string.ph_choose_from_gallery))
    val photo = File(app.cacheDir, "photo.png").apply { outputStream().use { Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) } }
    shadowOf(screen).receiveResult(started(), Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
    val crop = started()
    check(crop.component?.className == CropActivity::class.java.name) { "not the crop screen: $crop" }
    val square = File(app.cacheDir, "camera.png").apply { writeBytes(photo.readBytes()) }
    shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, Intent().setData(FileProvider.getUriForFile(app, "com.valbelia.stretchit.provider", square)))
}

/** Whether the button labelled [label] is disabled (a Compose button: it then takes no clicks). */
internal fun disabled(screen: Activity, label: String) = Launcher.nodes(screen, label).any { n ->
    generateSequence(n) { it.parent }.any { SemanticsProperties.Disabled in it.config }
}
