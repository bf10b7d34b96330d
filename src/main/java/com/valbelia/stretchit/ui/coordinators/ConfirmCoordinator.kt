/*
 * Shows a two-button confirmation dialog and sends the user's choice to one of two callbacks. The
 * two overloads differ only in taking the title and message as string resource IDs or as literal
 * strings. Both build the dialog through the context's getAlertDialogBuilder helper, with the
 * buttons labelled from R.string.ok and R.string.cancel.
 */
package com.valbelia.stretchit.ui.coordinators

import android.content.Context
import com.valbelia.stretchit.R
import com.valbelia.stretchit.core_lib.utils.getAlertDialogBuilder

class ConfirmCoordinator {

    /**
     * title and message are string resource IDs, passed to the builder's Int overloads.
     */
    fun confirm(
        context: Context,
        title: Int,
        message: Int,
        onOk: () -> Unit,
        onCancel: () -> Unit,
    ) {
        context.getAlertDialogBuilder()
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { dialog, which ->
                onOk()
            }
            .setNegativeButton(R.string.cancel) { dialog, which ->
                onCancel()
            }
            .show()
    }

    fun confirm(
        context: Context,
        title: String,
        message: String,
        onOk: () -> Unit,
        onCancel: () -> Unit
    ) {
        context.getAlertDialogBuilder()
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.ok) { dialog, which ->
                onOk()
            }
            .setNegativeButton(R.string.cancel) { dialog, which ->
                onCancel()
            }
            .show()
    }
}
