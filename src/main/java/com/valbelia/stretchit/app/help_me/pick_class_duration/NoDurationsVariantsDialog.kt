package com.valbelia.stretchit.app.help_me.pick_class_duration

import android.content.Context
import com.valbelia.stretchit.R
import com.valbelia.stretchit.app.ok_dialog.OkDialogDismiss

/**
 * The arguments after positiveTitle are positional, so they must keep OkDialogDismiss's parameter order.
 */
internal fun Context.noDurationsVariantsDialog() = OkDialogDismiss(
    title = getString(R.string.durations_variants_title),
    message = getString(R.string.durations_variants_message),
    positiveTitle = getString(android.R.string.ok),
    null,
    {},
    {},
    {},
    {},
    true
)
