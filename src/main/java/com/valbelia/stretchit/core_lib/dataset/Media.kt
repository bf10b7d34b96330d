/*
 * Parcelable media entry with images, a creation date and an optional description.
 */
package com.valbelia.stretchit.core_lib.dataset

import android.annotation.SuppressLint
import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.util.Date

@SuppressLint("ParcelCreator")
@Parcelize
data class Media(
	val id: Int,
	var images: Images,
	var created_at: Date,
	var description: String?
): Parcelable {

    companion object {
        /**
         * Placeholder with id 0, an Images of two nulls and the current time as created_at.
         */
        fun getStub() = Media(0, Images(null, null), Date(), null)
    }

}
