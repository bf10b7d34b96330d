/*
 * Lets the user crop the image at the incoming intent's URI to a fixed square, then writes the
 * crop to a cached PNG. It returns a FileProvider URI for that file as the activity result. Back
 * press returns RESULT_CANCELED with no data.
 */
package com.valbelia.stretchit.app.photo_picker

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.core.content.FileProvider
import com.valbelia.stretchit.core_lib.app.ViewBindingActivity
import com.valbelia.stretchit.databinding.ActivityCropBinding
import java.io.File
import java.io.FileOutputStream

class CropActivity : ViewBindingActivity<ActivityCropBinding>() {
	/**
	 * The callback is enabled from creation, so every back press ends the screen as cancelled
	 * instead of using the default behaviour.
	 */
	private val onBackPressedCallback = object : OnBackPressedCallback(true) {
		override fun handleOnBackPressed() {
			setResult(RESULT_CANCELED)
			finish()
		}
	}

	@SuppressLint("SetWorldReadable")
	private fun getImageUri(bitmap: Bitmap): Uri {
		// The same cache file name is reused, so each save overwrites the previous crop.
		val path = File(cacheDir, "camera.png")
		val out = FileOutputStream(path)
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
		out.flush()
		out.close()
		// The file is made readable by all and then exposed through FileProvider. The authority
		// string must match a provider declared for this app, or getUriForFile throws.
		path.setReadable(true, false)
		return FileProvider.getUriForFile(
			applicationContext,
			"com.valbelia.stretchit.provider", path
		)
	}

	override fun makeBinding(inflater: LayoutInflater): ActivityCropBinding {
		return ActivityCropBinding.inflate(inflater)
	}

	override fun setupAfterCreate(savedInstanceState: Bundle?) {
		super.setupAfterCreate(savedInstanceState)
		binding.cropImageView.apply {
			setImageUriAsync(intent.data)
			// The 1:1 ratio (passed on to the overlay by the view) keeps the crop square.
			setAspectRatio(1, 1)
			setFixedAspectRatio(true)
		}
		binding.saveButton.setOnClickListener {
			// When no cropped bitmap is available, the click does nothing and the screen stays
			// open.
			val cropped = binding.cropImageView.getCroppedImage(0, 0) ?: return@setOnClickListener
			// Any failure while writing the file or building the URI is swallowed, so no result is
			// set and the activity stays open.
			runCatching {
				val newUri = getImageUri(cropped)
				val resultIntent = Intent().apply {
					data = newUri
				}
				setResult(RESULT_OK, resultIntent)
				finish()
			}
		}
		onBackPressedDispatcher.addCallback(onBackPressedCallback)
	}
}
