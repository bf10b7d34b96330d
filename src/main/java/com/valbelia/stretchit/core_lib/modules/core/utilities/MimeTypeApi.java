package com.valbelia.stretchit.core_lib.modules.core.utilities;

import Nb.x_2;

import android.net.Uri;

/**
 * Single lookup keyed by Uri; what comes back for a Uri that cannot be resolved is left to the
 * implementation.
 */
public interface MimeTypeApi {
    x_2 get(Uri uri);
}
