/*
 * Runnable that hides the activity's landscape controls each time it runs.
 */
package com.valbelia.stretchit.app.the_class

class ChangeScreenRunnable(val act: ClassActivity) : Runnable {

    override fun run() {
        act.hideLandscapeControls()
    }

}
