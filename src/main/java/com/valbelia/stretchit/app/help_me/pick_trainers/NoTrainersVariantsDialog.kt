/*
 * Builds a dismissable OK dialog from the trainer-variants-false header and message resources,
 * with a single OK button, a close icon and no-op callbacks, so showing it only informs the user.
 */
package com.valbelia.stretchit.app.help_me.pick_trainers

import android.content.Context
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.ok_dialog.OkDialogDismiss

fun Context.noTrainersVariantsDialog(): OkDialogDismiss {
    return OkDialogDismiss(
        message = getString(R.string.response_trainer_variants_false),
        title = getString(R.string.response_trainer_variants_false_header),
        positiveTitle = getString(android.R.string.ok),
        negativeTitle = null,
        onPositiveClick = { },
        onNegativeClick = { },
        onClose = { },
        isShowCloseIcon = true,
        onShowed = { }
    )
}
