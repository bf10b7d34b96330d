/*
 * Models loading free classes as one of three states: loading, failed with its error, or loaded
 * lessons.
 */
package com.valbelia.stretchit.app.lobby.free_classes

import com.valbelia.stretchit.core_lib.dataset.Lesson

sealed class FreeClassesState {
    data object Loading : FreeClassesState()
    class Error(val e: Throwable) : FreeClassesState()
    class Success(val lessons: List<Lesson>) : FreeClassesState()
}
