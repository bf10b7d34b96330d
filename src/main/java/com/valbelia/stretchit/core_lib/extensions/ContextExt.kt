/*
 * Dialog helpers for messages and errors, plus opening a link in a browser app. showErrorMessage
 * tests the exception message against fixed substrings in order, and the first match decides the
 * result. Some matches are ignored silently, network-like ones show the no-connection dialog, and
 * others show the message text. Anything unmatched falls through to a generic dialog. Every dialog
 * here is non-cancelable, and its OK button runs the given callback before closing.
 */
package com.valbelia.stretchit.core_lib.extensions

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.valbelia.stretchit.core_lib.utils.getAlertDialogBuilder
import com.valbelia.stretchit.core_ui.R

/**
 * Builds, shows and returns the dialog, so the caller can keep it and dismiss it later.
 */
fun Context.showMessageClassic(
	message: String,
	onclick: Function0<Unit>? = null
): Dialog = getAlertDialogBuilder()
	.setMessage(message)
	.setCancelable(false)
	.setPositiveButton(getString(android.R.string.ok)) { di, i ->
		onclick?.invoke()
		di.dismiss()
	}
	.create()
	.apply { show() }

fun Context.showNoInternetConnectionMessageFix(onOk: Function0<Unit>? = null): Dialog =
	showMessageClassic(getString(R.string.no_connection_message), onOk)

fun Fragment.showErrorMessage(
	exception: Throwable?
) = requireActivity().showErrorMessage(exception)


fun Context.showErrorMessage(
	exception: Throwable?,
	onClose: Function0<Unit> = {}
) {
	// This match and the next one return without showing a dialog and without calling onClose.
	if(exception?.message?.contains("A Token was not found in the TokenStorage", true) == true) {
		return
	}

	if(exception?.message?.contains("Active invite already exists", true) == true) {
		return
	}

	// This check is case-sensitive and runs before the custom: branch. A message containing both
	// "host" and "custom:" therefore shows the no-connection dialog.
	if(exception?.message?.contains("host", false) == true) {
		showNoInternetConnectionMessage(onClose)
		return
	}

	if(exception?.message?.contains("not found lesson", false) == true) {
		getAlertDialogBuilder()
			.setMessage(exception.message ?: "")
			.setCancelable(false)
			.setPositiveButton(getString(android.R.string.ok)) { di, _ ->
				onClose()
				di.cancel()
			}
			.create()
			.apply { show() }
		return
	}

	if(exception?.message?.contains("custom:", false) == true) {
		val message = exception.message ?: ""
		val idx = message.indexOf("custom:")
		// Shows only the text after "custom:" and one following space, if present; "Error custom: Try later" shows
		// "Try later".
		val part = message.substring(idx + 7).removePrefix(" ")
		getAlertDialogBuilder()
			.setMessage(part)
			.setCancelable(false)
			.setPositiveButton(getString(android.R.string.ok)) { di, _ ->
				onClose()
				di.cancel()
			}
			.create()
			.apply { show() }
		return
	}

	if(exception?.message?.contains("Failed to connect to api", false) == true) {
		showNoInternetConnectionMessage(onClose)
		return
	}


	// A null exception, or one with no localized message, shows the generic unknown-error text.
	getAlertDialogBuilder()
		.setMessage(exception?.localizedMessage ?: getString(R.string.unknown_error))
		.setCancelable(false)
		.setPositiveButton(getString(android.R.string.ok)) { di, _ ->
			onClose()
			di.cancel()
		}
		.create()
		.apply { show() }
}

fun Context.showNoInternetConnectionMessage(onOk: Function0<Unit>? = null): Dialog =
	showMessageClassic(getString(R.string.no_connection_message), onOk)

/**
 * Tries each package of a fixed set of browser apps in the listed order, since setOf keeps
 * insertion order. It returns true at the first one that starts, and false if none do.
 */
fun Context.openUriWithoutApp(newUri: Uri): Boolean {
	val browserList = setOf(
		"com.android.chrome",
		"org.mozilla.firefox",
		"com.opera.browser",
		"com.sec.android.app.sbrowser",
		"com.microsoft.emmx",
		"com.mi.globalbrowser"
	)
	try {
		for (browserPackage in browserList) {
			val intent = Intent(Intent.ACTION_VIEW, newUri)
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				.setPackage(browserPackage)
			try {
				startActivity(intent)
				return true
			} catch (e: Exception) {
				// try the next browser
			}
		}
		return false
	} catch (ex: Throwable) {
		// any other failure means the link was not opened
	}
	return false
}
