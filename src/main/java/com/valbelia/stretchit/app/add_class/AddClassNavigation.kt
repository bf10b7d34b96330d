/*
 * Callbacks the add-class screens use to move from a chosen package to a chosen lesson.
 */
package com.valbelia.stretchit.app.add_class

import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.Package

interface AddClassNavigation {
    fun selectPackage(pack: Package)
    fun selectLesson(lesson: Lesson, pack: Package)
}
