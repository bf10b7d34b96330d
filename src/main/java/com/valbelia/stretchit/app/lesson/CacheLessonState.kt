/*
 * Models a lesson's cache as absent, downloading with a percent, or saved.
 */
package com.valbelia.stretchit.app.lesson

sealed class CacheLessonState{
    data object None: CacheLessonState()
    class Downloading(val percent: Int): CacheLessonState()
    data object Saved: CacheLessonState()
}
