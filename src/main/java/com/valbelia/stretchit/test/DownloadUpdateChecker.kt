/*
 * A singleton handler for download updates that tells completion apart from progress, taking no
 * action for either one or any other update.
 */
package com.valbelia.stretchit.test

import com.valbelia.stretchit.core_lib.modules.core.downloads.UpdateData

object DownloadUpdateChecker : (UpdateData) -> Unit {
    override fun invoke(it: UpdateData) {
        when (it) {
            is UpdateData.onCompleted -> {

            }
            is UpdateData.onProgress -> {

            }
            else -> {}
        }
    }
}
