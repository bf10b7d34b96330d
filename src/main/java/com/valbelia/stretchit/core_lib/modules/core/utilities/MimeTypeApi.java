/*
 * Declares a lookup that maps an Android Uri to an OkHttp MediaType.
 */
package com.valbelia.stretchit.core_lib.modules.core.utilities;

import okhttp3.MediaType;

import android.net.Uri;

public interface MimeTypeApi {
    MediaType get(Uri uri);
}
