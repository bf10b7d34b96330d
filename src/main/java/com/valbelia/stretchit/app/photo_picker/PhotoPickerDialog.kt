/*
 * Shows a bottom sheet that lets the user take a camera photo or pick an image from the gallery,
 * then crop it, and hands the result to the caller. Camera and gallery results both go through
 * returnResult, which copies the image into a cache file and launches the crop contract. The crop
 * result is copied again, passed to onSelectImage as a file Uri only if it is non-empty, and the
 * sheet then closes. The result launchers are created in property initializers, so they are
 * registered while the fragment is being constructed.
 */
package com.valbelia.stretchit.app.photo_picker

import android.Manifest
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.FileProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.valbelia.stretchit.core_lib.extensions.askCameraPermission
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class PhotoPickerDialog(
    private val onSelectImage: ((imgPath: Uri) -> Unit)? = null
): BottomSheetDialogFragment() {

    companion object {
        fun newInstance(onSelectImage: ((imgPath: Uri) -> Unit)? = null): PhotoPickerDialog {
            return PhotoPickerDialog(onSelectImage)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        // The screen receives the camera, gallery and dismiss actions as method references, so all
        // of its behaviour goes through this fragment.
        return ComposeView(inflater.context).apply {
            setContent {
                PhotoPickerScreen(
                    ::openCamera,
                    ::openGallery,
                    ::dismiss
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Make the sheet container transparent so only the Compose content is drawn
        (requireView().parent as View).apply {
            backgroundTintMode = PorterDuff.Mode.CLEAR
            backgroundTintList = ColorStateList.valueOf(Color.TRANSPARENT)
            setBackgroundColor(Color.TRANSPARENT)
        }
    }

    /**
     * This is lazy because it needs an attached fragment; it is first read when the permission
     * result arrives. The same Uri is the camera's output target and the input to returnResult.
     */
    private val cameraFileUri by lazy {
        val cameraFolder = File(requireActivity().filesDir, "picFromCamera")
        FileProvider.getUriForFile(
            requireContext(),
            "${requireContext().applicationContext.packageName}.provider",
            cameraFolder
        )
    }

    private val requestCameraPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
        ::handleCameraPermissionResult
    )

    private fun handleCameraPermissionResult(isGranted: Boolean) {
        // The granted branch launches the camera into cameraFileUri, and takePhoto is passed as
        // the retry action, which asks for the permission again.
        requireActivity().askCameraPermission(
            isGranted,
            {
                requestCameraPhotoLauncher.launch(cameraFileUri)
            },
            ::takePhoto
        )
    }

    private val requestCameraPhotoLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture(),
        ::handleCameraPhotoResult
    )

    private fun handleCameraPhotoResult(isSuccess: Boolean) {
        if (isSuccess) {
            returnResult(cameraFileUri)
        }
    }

    private val pickMedia = registerForActivityResult(
        ActivityResultContracts.PickVisualMedia(),
        ::handlePickedMedia
    )

    private fun handlePickedMedia(uri: Uri?) {
        if (uri != null) {
            returnResult(uri)
        }
    }

    private val cropImage = registerForActivityResult(
        CropContract(),
        ::handleCropResult
    )

    /**
     * dismiss runs even when cropping returns null or an empty file, so the sheet closes without
     * calling onSelectImage in those cases.
     */
    private fun handleCropResult(fileUri: Uri?) {
        fileUri?.let {
            val file = fileFromContentUri(requireContext(), it)
            val uri = Uri.fromFile(file)
            if (file.length() > 0) onSelectImage?.invoke(uri)
        }
        dismiss()
    }

    fun openCamera(){
        requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    fun openGallery() {
        pickMedia.launch(
            PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
        )
    }

    private fun returnResult(uri: Uri) {
        // A failed or empty copy gives a zero-length file, so the crop step is skipped and the
        // sheet stays open.
        fileFromContentUri(requireContext(), uri).takeIf { it.length() > 0 }?.also {
            Uri.fromFile(it).also { finalUri ->
                cropImage.launch(finalUri)
            }
        }
    }

    fun takePhoto() {
        requestCameraPermissionLauncher.launch(Manifest.permission.CAMERA)
    }

    /**
     * The name depends only on the extension, so calls with the same type reuse and overwrite one
     * cache file. For example, image/jpeg gives "temp_file.jpg", and an unknown type gives
     * "temp_file".
     */
    private fun fileFromContentUri(context: Context, contentUri: Uri): File {
        val extension = getFileExtension(context, contentUri)

        val name = "temp_file" + (
            if (extension != null) {
                ".$extension"
            } else ""
        )

        val tempFile = File(context.cacheDir, name)
        tempFile.createNewFile()

        try {
            FileOutputStream(tempFile).use { oStream ->
                val inputStream = context.contentResolver.openInputStream(contentUri)

                // If the resolver returns no stream, nothing is written, so callers see an empty
                // file.
                inputStream?.use {
                    copy(inputStream, oStream)
                }

                oStream.flush()
            }
        } catch (e: Exception) {
            // On failure the file is deleted but still returned, and its length of 0 makes the
            // callers ignore it.
            e.printStackTrace()
            tempFile.delete()
        }

        return tempFile
    }

    private fun getFileExtension(context: Context, uri: Uri): String? {
        return MimeTypeMap.getSingleton()
            .getExtensionFromMimeType(context.contentResolver.getType(uri))
    }

    @Throws(IOException::class)
    private fun copy(source: InputStream, target: OutputStream) {
        val buf = ByteArray(8192)
        var length: Int
        // The loop ends when read returns 0 or -1. For example, a 20000-byte stream is written as
        // 8192, 8192 and 3616 bytes.
        while (source.read(buf).also { length = it } > 0) {
            target.write(buf, 0, length)
        }
    }
}
