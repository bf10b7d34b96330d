/*
 * Extension helpers for activities and fragments: launching activities by type, reading parcelable
 * extras across API levels, the camera-permission dialog flow, the in-app review flow and the
 * status bar height. Each function stands alone and none shares state with another. The parcelable
 * readers use the typed getter on API 33 and newer, and below that fall back to the untyped getter
 * with a cast.
 */
package com.valbelia.stretchit.core_lib.extensions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.View
import android.view.Window
import androidx.fragment.app.Fragment
import com.google.android.play.core.review.ReviewManagerFactory
import com.valbelia.stretchit.core_lib.utils.getAlertDialogBuilder
import com.valbelia.stretchit.core_ui.R
import kotlin.math.ceil

/**
 * Builds an explicit intent for A and lets the caller add extras or flags through configIntent
 * before it is started.
 */
inline fun <reified A : Activity> Context.startActivity(configIntent: Intent.() -> Unit = {}) {
	startActivity(Intent(this, A::class.java).apply(configIntent))
}

/**
 * Delegates to the Context version through requireContext, so it throws if the fragment is not
 * attached.
 */
inline fun <reified A : Activity> Fragment.startActivity(configIntent: Intent.() -> Unit = {}) {
	requireContext().startActivity<A>(configIntent)
}

/**
 * The intent is started before finish(), so the next screen launches as this one closes. Pass
 * finish = false to keep this activity.
 */
fun Activity.startActivityAndFinish(cls: Class<*>, finish: Boolean = true, configIntent: (Intent.() -> Unit)? = null) {
	val intent = Intent(this, cls)
	configIntent?.invoke(intent)
	startActivity(intent)
	if(finish) finish()
}

/**
 * Below API 33 the untyped value is cast with as?, so a value of another type yields null instead
 * of throwing.
 */
inline fun <reified T> Intent.parcelable(key: String, clazz: Class<T>): T? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
	getParcelableExtra(key, clazz)
} else {
	getParcelableExtra<Parcelable>(key) as? T
}

inline fun <reified T> Bundle.parcelable(key: String, clazz: Class<T>): T? = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
	getParcelable(key, clazz)
} else {
	getParcelable<Parcelable>(key) as? T
}

fun <T : Parcelable> Intent.parcelableArray(key: String, clazz: Class<T>): List<T>? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
	getParcelableArrayListExtra(key, clazz)
} else {
	getParcelableArrayListExtra(key)
}

/**
 * There are three branches. If shouldRequestAgain is true, takePhoto runs directly. If the system
 * says a rationale should be shown, a dialog offers to request again. Otherwise, a dialog sends
 * the user to this app's details page in system settings.
 */
fun Activity.askCameraPermission(
	shouldRequestAgain: Boolean,
	takePhoto: Function0<Unit>,
	requestPermission: Function0<Unit>
) {
	if(shouldRequestAgain) {
		takePhoto()
	} else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
		// Shown when the user has previously denied the CAMERA permission.
		getAlertDialogBuilder()
			.setMessage(R.string.permission_rationale_message)
			.setPositiveButton(android.R.string.ok) { _, _ -> requestPermission() }
			.setNegativeButton(android.R.string.cancel) { _, _ -> {} }
			.show()
	} else {
		getAlertDialogBuilder()
			.setMessage(R.string.permission_settings_message)
			.setPositiveButton(android.R.string.ok) { _, _ ->
				// open settings
				val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
				// The package-scheme URI points the settings screen at this app.
				intent.data = Uri.fromParts("package", packageName, null)
				startActivity(intent)
			}
			.setNegativeButton(android.R.string.cancel) { _, _ -> {} }
			.show()
	}
}

/**
 * onDone runs when the review request fails, when the launched flow completes without being
 * cancelled, or when it is cancelled. A null result returns without calling it.
 */
fun Activity.requestReviewStoreFlow(onDone: () -> Unit) {
	val manager = ReviewManagerFactory.create(applicationContext ?: this)
	manager.requestReviewFlow().addOnCompleteListener { request ->
		if(request.isSuccessful) {
			val reviewInfo = request.result ?: return@addOnCompleteListener
			val flow = manager.launchReviewFlow(this, reviewInfo)
			flow.addOnCompleteListener { if(!it.isCanceled) onDone() }
			flow.addOnCanceledListener { onDone() }
		} else {
			onDone()
		}
	}
}

val Activity.statusBarHeight: Int
	get() = try {
		val rectangle = android.graphics.Rect()
		val window = window
		// The top edge of the visible frame, in pixels, is taken as the status bar height.
		window.decorView.getWindowVisibleDisplayFrame(rectangle)
		val statusBarHeight = rectangle.top
		statusBarHeight
	} catch(ex: Exception) {
		// If reading the frame throws, the height falls back to 24 dp rounded up to whole pixels.
		// For example, density 1.33 gives 31.92, which becomes 32.
		ceil((24 * resources.displayMetrics.density).toDouble()).toInt()
	}
