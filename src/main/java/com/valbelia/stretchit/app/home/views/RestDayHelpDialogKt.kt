package com.valbelia.stretchit.app.home.views

import android.content.Context
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.ok_dialog.OkDialogDismiss

/**
 * Being a Context extension, it resolves the title and message through the receiver's getString,
 * and it supplies empty show and close callbacks with the close icon shown.
 */
fun Context.restDayHelpDialog(): OkDialogDismiss {
    return OkDialogDismiss.newInstance(
        title = getString(R.string.streak_break_reason),
        message = getString(R.string.if_you_do_not_select_a_reason_it_will),
        onShowed = {},
        isShowCloseIcon = true,
        onClose = {}
    )
}
