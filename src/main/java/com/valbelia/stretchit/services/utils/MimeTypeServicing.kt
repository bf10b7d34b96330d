package com.valbelia.stretchit.services.utils

import Nb.x_2
import android.content.Context
import android.net.Uri
import g5.n

class MimeTypeServicing(private var context: Context) {

    fun get(uri: Uri): x_2? {
        // Null when the resolver reports no type for this uri.
        return context.contentResolver.getType(uri)?.let {
            n.r(it)
        }
    }

}
