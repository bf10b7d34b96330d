package com.valbelia.stretchit.core_lib.utils

import android.content.Context
import androidx.fragment.app.Fragment
import com.valbelia.stretchit.core_ui.R
import g7.b
import r.d_2

fun Context.getAlertDialogBuilder() = b(d_2(this, R.style.MyAlertDialogTheme))
/**
 * Throws IllegalStateException when the fragment is not attached to a context.
 */
fun Fragment.getAlertDialogBuilder() = requireContext().getAlertDialogBuilder()
