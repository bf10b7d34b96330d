package com.valbelia.stretchit.app.progress_gallery

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import androidx.core.content.FileProvider
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.photo.PhotoActivity
import com.valbelia.stretchit.app.photo_picker.CropActivity
import com.valbelia.stretchit.testing.Launcher
import com.valbelia.stretchit.testing.Views
import java.io.File
import java.util.Date
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.Store

/** A joined program's progress photos: the gallery JoinedChallengeActivity opens, a photo picked (the system picker answered by the test), cropped, uploaded, viewed and deleted. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ProgressPhotosTest {
    private val launcher = Launcher(loggedIn = true)
    private val store = launcher.server.store()
    private val me = store.byToken(Store.SEED_TOKEN)

    @After
    fun tearDown() = launcher.stop()

    /** The activity the app started for a result (a system screen or CropActivity), taken off the queue so the launcher does not follow it. */
    private fun startedForResult(): Intent { launcher.idle(); return shadowOf(launcher.app).nextStartedActivity!! }

    @Test
    fun aPhotoIsPickedUploadedViewedAndDeleted() {
        store.joined.add(Store.Joined().apply { userId = me.id; challengeId = 1; complexity = 1; startDate = Date(); tz = TimeZone.getDefault() })
        ProgressGalleryActivity.start(launcher.app, emptyList(), 1)
        val gallery = launcher.await { it is ProgressGalleryActivity && it.getString(R.string.progress_gallery_text) in Launcher.texts(it) }

        Launcher.click(gallery, gallery.getString(R.string.all_add_photo_text).uppercase())
        launcher.await { gallery.getString(R.string.ph_choose_from_gallery) in Launcher.texts(it) }
        Launcher.click(gallery, gallery.getString(R.string.ph_choose_from_gallery))
        val picked = File(gallery.cacheDir, "picked.png").apply {
            outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        shadowOf(gallery).receiveResult(startedForResult(), Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))

        // The crop screen: CropActivity's image load does not complete under Robolectric's graphics on this host,
        // so the test answers its request as it does (a square PNG shared through the app's FileProvider)
        val cropIntent = startedForResult()
        assertEquals(CropActivity::class.java.name, cropIntent.component!!.className)
        val square = File(gallery.cacheDir, "camera.png").apply { writeBytes(picked.readBytes()) }
        val cropped = FileProvider.getUriForFile(gallery, "com.valbelia.stretchit.provider", square)
        shadowOf(gallery).receiveResult(cropIntent, Activity.RESULT_OK, Intent().setData(cropped))

        launcher.await { store.media.isNotEmpty() && Launcher.texts(it).isNotEmpty() }
        val media = store.media.values.single()
        assertEquals(me.id, media.get("_user").asInt)
        assertEquals(1, media.get("_challenge").asInt)
        assertTrue(store.files.values.single().isNotEmpty())

        launcher.await { runCatching { Views.clickIcon(gallery.window.decorView, 1) }.isSuccess } // the photo (after the back button), once drawn
        val photo = launcher.await { it is PhotoActivity && it.getString(R.string.photo_counter, 1, 1) in Launcher.texts(it) }
        Views.clickIcon(photo.window.decorView, 1) // delete (after close)
        Views.clickDialog(photo.getString(R.string.yes))
        launcher.await { photo.isFinishing }
        assertEquals(photo.getString(R.string.photo_removed), Views.toast())
        assertTrue(store.media.isEmpty())
    }
}
