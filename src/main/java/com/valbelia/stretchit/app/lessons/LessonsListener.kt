/*
 * Callbacks from a lesson row to its adapter, keyed by row position.
 */
package com.valbelia.stretchit.app.lessons

interface LessonsListener {
    fun onSelected(position: Int)
    fun onAddToSchedule(position: Int)
}
