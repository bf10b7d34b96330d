package com.valbelia.stretchit.core_lib.dataset.competition

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import za.i_2

/**
 * Both URLs are non-null Strings; the stub fills both with one image.
 */
@Parcelize
data class AvatarUrls(
    @field:i_2(name = "s3_square_240")
    val square240: String,
    @field:i_2(name = "s3_square_256")
    val square256: String
): Parcelable
