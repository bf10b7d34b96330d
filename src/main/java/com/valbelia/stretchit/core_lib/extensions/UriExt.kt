package com.valbelia.stretchit.core_lib.extensions

import android.content.Context
import android.net.Uri
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/** The file behind this Uri as the "media[binaryContent]" part the server's upload endpoints read. */
fun Uri.toMultiPartBodyForServerApi(context: Context): MultipartBody.Part {
    val bytes = context.contentResolver.openInputStream(this)!!.use { it.readBytes() }
    val body = bytes.toRequestBody(context.contentResolver.getType(this)?.toMediaTypeOrNull())
    return MultipartBody.Part.createFormData("media[binaryContent]", lastPathSegment ?: "image", body)
}
