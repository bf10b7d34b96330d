/*
 * Looks up a content URI's MIME type through the context's ContentResolver and parses it into an
 * OkHttp MediaType, returning null if either step yields nothing.
 */
package com.valbelia.stretchit.services.utils

import android.content.Context
import android.net.Uri
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull

class MimeTypeServicing(private var context: Context) {

    fun get(uri: Uri): MediaType? {
        return context.contentResolver.getType(uri)?.toMediaTypeOrNull()
    }

}
