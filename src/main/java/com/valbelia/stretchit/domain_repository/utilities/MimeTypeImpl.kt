package com.valbelia.stretchit.domain_repository.utilities

import android.net.Uri
import com.valbelia.stretchit.core_lib.modules.core.utilities.MimeTypeApi
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import org.koin.core.context.loadKoinModules
import org.koin.java.KoinJavaComponent.inject

class MimeTypeImpl: MimeTypeApi {

    /**
     * Lazy, so the module loaded in init is in place before the first lookup.
     */
    private val deps: MimeTypeDeps by inject(MimeTypeDeps::class.java)

    init {
        loadKoinModules(mimeTypeModule)
    }

    /**
     * Returns null when the content resolver reports no MIME type for the URI. Otherwise the type
     * string is parsed as a MediaType.
     */
    override fun get(uri: Uri): MediaType? {
        return deps.context.contentResolver.getType(uri)?.toMediaTypeOrNull()
    }
}
