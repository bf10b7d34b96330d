/*
 * Builds, but does not show, an OkDialogDismiss that asks the user to allow Google Fit, and logs
 * each tap under one analytics screen name. The caller must show the returned dialog; onShowed is
 * passed through for that moment.
 */
package com.valbelia.stretchit.app

import android.content.Context
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.ok_dialog.OkDialogDismiss
import com.valbelia.stretchit.utils.sendTapButtonEvent
import com.valbelia.stretchit.utils.sendViewScreenEvent

private const val SCREEN_NAME = "google_fit"

fun Context.getGoogleFitPopup(
    onPositiveButtonClick: () -> Unit,
    onShowed: () -> Unit
): OkDialogDismiss {
    // The view event is sent when the dialog is built, so building it without showing it still
    // counts as a view.
    sendViewScreenEvent(SCREEN_NAME)
    return OkDialogDismiss.newInstance(
        title = getString(R.string.google_fit_popup_title),
        message = getString(R.string.google_fit_popup_message),
        positiveTitle = getString(R.string.google_fit_popup_button_ok),
        negativeTitle = getString(R.string.not_now),
        onShowed = onShowed,
        onPositiveClick = {
            sendTapButtonEvent(SCREEN_NAME, "gf_allowed")
            onPositiveButtonClick()
        },
        onNegativeClick = {
            sendTapButtonEvent(SCREEN_NAME, "not_now")
        },
        isShowCloseIcon = true,
        onClose = {
            sendTapButtonEvent(SCREEN_NAME, "close")
        }
    ).apply { isCancelable = true }
}
