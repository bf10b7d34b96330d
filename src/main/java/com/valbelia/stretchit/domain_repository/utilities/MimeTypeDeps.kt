/*
 * Holds the Android Context whose content resolver MIME-type lookups use.
 */
package com.valbelia.stretchit.domain_repository.utilities

import android.content.Context

data class MimeTypeDeps(
    val context: Context,
)
