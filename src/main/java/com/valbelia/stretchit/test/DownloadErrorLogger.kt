/*
 * A function object that passes any download error to the activity's log extension with the label
 * "test".
 */
package com.valbelia.stretchit.test

import com.valbelia.stretchit.core_lib.extensions.log

class DownloadErrorLogger(
    private val activity: TestActivity
) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        activity.log("test", it)
    }
}
