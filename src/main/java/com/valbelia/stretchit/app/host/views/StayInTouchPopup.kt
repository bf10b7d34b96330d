/*
 * Builds the stay-in-touch yes/no dialog from two string resources, passing true as the third
 * newInstance argument.
 */
package com.valbelia.stretchit.app.host.views

import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.app.yes_no_dialog.YesNoDialog

fun HostActivity.stayInTouchPopup(): YesNoDialog {
    return YesNoDialog.Companion.newInstance(getString(R.string.stay_in_touch_message_title), getString(R.string.stay_in_touch_message), true)
}
