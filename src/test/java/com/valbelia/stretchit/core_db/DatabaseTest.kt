/*
 * Exercises the packages DAO of the Room Database, opened on the Robolectric application under the
 * app's database file name, through insert, replace, read and delete.
 */
package com.valbelia.stretchit.core_db

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.valbelia.stretchit.core_lib.dataset.ImagePreview
import com.valbelia.stretchit.core_lib.dataset.Package
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DatabaseTest {

    private fun open() = Room.databaseBuilder(RuntimeEnvironment.getApplication(), Database::class.java, "stretch_application.db").build()

    @Test
    fun packagesAreStoredReplacedAndReadBack() = runBlocking {
        val dao = open().packagesDao()
        dao.insert(listOf(Package(1, "Splits", 12, 30.5, "about", "v.mp4", ImagePreview(null)),
            Package(2, "Back", 3, 10.0, "d", "w.mp4", ImagePreview("img.png"))))
        // Inserting id 1 again replaces the row instead of adding a second one or failing, so its
        // name, numbers and image all change.
        dao.insert(listOf(Package(1, "Splits 2", 13, 31.0, "about", "v.mp4", ImagePreview("a.png"))))
        assertEquals(listOf("Splits 2", "Back"), dao.getAll().sortedBy { it.id }.map { it.name })
        // The image preview read back is the replacing row's "a.png", not the first row's null.
        assertEquals(ImagePreview("a.png"), dao.get(1)!!.image_preview)
        dao.deleteAll()
        // deleteAll clears every row, so id 2 is gone too even though the replace never touched
        // it.
        assertNull(dao.get(2))
    }
}
