/*
 * Inflates every ViewBinding class compiled into this package, plus one binding from the core
 * library, on the app theme. Each failure becomes a line of text, so a single assertion can report
 * all of them. Classes are found by listing this package's directories on the test classpath.
 */
package com.valbelia.stretchit.databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.on_boarding.OnBoardingShowItemView
import com.valbelia.stretchit.core_lib.databinding.SimpleDropdownItemBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

// Every binding class inflates its own layout on the app theme and hands back its root.
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BindingsInflateTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        // Layouts that read theme attributes resolve them against AppTheme through this wrapper.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        val pkg = javaClass.`package`!!.name
        // The package can sit in more than one classpath root, so every matching directory is
        // listed, and the same directory found twice counts once.
        val dirs = javaClass.classLoader!!.getResources(pkg.replace('.', '/')).toList().map { File(it.toURI()) }.distinct()
        // Names with '$' are nested or synthetic classes and are skipped; each other name is
        // loaded, and only ViewBinding implementations are kept.
        val classes = dirs.flatMap { it.list()!!.toList() }.distinct().filter { it.endsWith(".class") && '$' !in it }
            .map { Class.forName("$pkg.${it.removeSuffix(".class")}") }
            .filter { ViewBinding::class.java.isAssignableFrom(it) } + SimpleDropdownItemBinding::class.java
        // If the scan found nothing, the failure check below would pass with nothing tested.
        assertTrue(classes.size > 100)
        val failures = classes.mapNotNull { c ->
            try {
                // This is the static inflate(LayoutInflater, ViewGroup, boolean) that each
                // generated binding has.
                val inflate = c.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                // The FrameLayout gives the root layout params, and false leaves the root
                // unattached to it.
                val binding = inflate.invoke(null, inflater, FrameLayout(context), false) as ViewBinding
                if (binding.root == null) "${c.simpleName}: no root" else null
            } catch (e: Throwable) {
                "${c.simpleName}: ${generateSequence(e) { it.cause }.last()}"
            }
        }
        // Comparing with an empty string puts every failing class, with the innermost cause of its
        // exception, in the assertion message.
        assertEquals("", failures.joinToString("\n"))
        // The pager page layout has a project view as its root, found by the level adapter.
        assertTrue((inflater.inflate(R.layout.fragment_on_boarding_level_item, null) as OnBoardingShowItemView).cover.id == R.id.cover)
    }
}
