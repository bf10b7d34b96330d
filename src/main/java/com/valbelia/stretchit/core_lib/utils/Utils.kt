/*
 * Builds Material alert dialog builders themed with MyAlertDialogTheme, from either a Context or a
 * Fragment.
 */
package com.valbelia.stretchit.core_lib.utils

import android.content.Context
import androidx.fragment.app.Fragment
import com.valbelia.stretchit.core_ui.R
import androidx.appcompat.view.ContextThemeWrapper
import com.google.android.material.dialog.MaterialAlertDialogBuilder

fun Context.getAlertDialogBuilder() = MaterialAlertDialogBuilder(ContextThemeWrapper(this, R.style.MyAlertDialogTheme))
/**
 * requireContext throws when the fragment is not attached, so call this only while attached.
 */
fun Fragment.getAlertDialogBuilder() = requireContext().getAlertDialogBuilder()
