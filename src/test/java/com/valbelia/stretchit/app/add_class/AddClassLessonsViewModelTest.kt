/*
 * Checks the lessons view model for one package as a signed-in user. `resume` starts the load, and
 * the test polls the `lessonsData` status until it reports `Success` or 10 seconds pass. It then
 * checks the lesson ids and that none of them is bought.
 */
package com.valbelia.stretchit.app.add_class

import android.os.Looper
import com.valbelia.stretchit.app.add_class.lessons.AddClassLessonsViewModel
import com.valbelia.stretchit.core_lib.dataset.ImagePreview
import com.valbelia.stretchit.core_lib.dataset.Package
import com.valbelia.stretchit.core_lib.viewModel.Status
import com.valbelia.stretchit.testing.AppTestEnv
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The add-class list of a package: that package's lessons, bought only with an active subscription. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AddClassLessonsViewModelTest {
    private val env = AppTestEnv()

    @After
    fun tearDown() = env.stop()

    @Test
    fun listsThePackagesLessonsNotBoughtWithoutAccess() {
        env.signIn()
        val vm = env.get<AddClassLessonsViewModel>()
        vm.resume(Package(2, "Splits", 4, 0.0, "", "", ImagePreview(null)))
        val deadline = System.currentTimeMillis() + 10_000
        // Each pass idles the main looper and then sleeps 10 ms. If success never comes, the `!!`
        // below fails.
        while (vm.lessonsData.value?.status != Status.Success && System.currentTimeMillis() < deadline) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) }

        val cells = vm.lessonsData.value!!.data!!
        // The ids are sorted, so the order of the list is not asserted.
        assertEquals(listOf(105, 106, 107, 108), cells.map { it.lesson.id }.sorted())
        // `distinct()` giving exactly `[false]` means the list is not empty and no lesson in it is
        // bought.
        assertEquals(listOf(false), cells.map { it.isBought }.distinct())
    }
}
