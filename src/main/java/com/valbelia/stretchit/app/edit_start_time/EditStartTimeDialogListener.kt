/*
 * Callback a host implements to hear that the event was saved or deleted.
 */
package com.valbelia.stretchit.app.edit_start_time

interface EditStartTimeDialogListener {
    fun onAction()
}
