/*
 * Carries two square avatar URLs mapped from s3_square_* JSON keys; parcelled along with
 * CompetitionV2.
 */
package com.valbelia.stretchit.core_lib.dataset.competition

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json

@Parcelize
data class AvatarUrls(
    @Json(name = "s3_square_240")
    val square240: String,
    @Json(name = "s3_square_256")
    val square256: String
): Parcelable
