/*
 * Runnable that calls the activity's hideLandscapeControls whenever it runs.
 */
package com.valbelia.stretchit.app.the_class

class HideLandscapeControlsRunnable(val act: ClassActivity) : Runnable {

    override fun run() {
        act.hideLandscapeControls()
    }
}
