/*
 * Parcelable offer carrying an in-app id, a price and an expiry date.
 */
package com.valbelia.stretchit.core_lib.dataset

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class ItunesOffer(var in_app_id: String, var price: Float, var expired_at: Date) : Parcelable
