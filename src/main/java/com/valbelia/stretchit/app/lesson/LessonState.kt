/*
 * Names the download stages of a lesson: unknown, downloading, downloaded.
 */
package com.valbelia.stretchit.app.lesson

enum class LessonState {
    UNKNOWN,
    DOWNLOADING,
    DOWNLOADED
}
