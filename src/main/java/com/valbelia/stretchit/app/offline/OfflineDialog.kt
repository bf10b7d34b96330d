/*
 * Builds a one-button sheet, titled with the offline string, that does nothing when it shows or
 * closes.
 */
package com.valbelia.stretchit.app.offline

import android.content.Context
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.ok_dialog.OkDialogDismiss

fun Context.offlineDialog(isOfflineOrFailureApi: Boolean): OkDialogDismiss {
    val title = getString(R.string.offline_title)
    // True picks offline_message and false picks offline_message_failure_api.
    val message = getString(if (isOfflineOrFailureApi) R.string.offline_message else R.string.offline_message_failure_api)
    return OkDialogDismiss.newInstance(title, message, {}, false, {})
}
