/*
 * A closed set of actions for the packages screen: nothing, a wrapped exception, opening a
 * package, opening a lesson by id with an optional event id, or a package that was not found.
 */
package com.valbelia.stretchit.app.packages

import com.valbelia.stretchit.core_lib.dataset.Package

sealed class PackagesScreenAction {
    data object None: PackagesScreenAction()
    class Error(val error: Exception) : PackagesScreenAction()
    class OpenPackage(val pack: Package) : PackagesScreenAction()
    class OpenLesson(
        val pack: Package,
        val lessonId: Int,
        val eventId: Int?,
    ): PackagesScreenAction()

    data object PackageNotFoundError : PackagesScreenAction()
}
