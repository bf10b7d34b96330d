/*
 * Holds a challenge's data as a mutable data class that can be passed between Android components
 * through a Parcel. writeToParcel flattens every constructor property in a fixed order, and
 * CREATOR reads them back in that same order, so the two must always change together. Each
 * nullable image preview is preceded by a 0/1 presence flag, and the complexity map by its entry
 * count. A stub factory builds a placeholder instance with fixed values.
 */
package com.valbelia.stretchit.core_lib.dataset

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class Challenge(
    var id: Int,
    var days_total: Int,
    var name: String,
    var is_individual: Boolean,
    var is_joined: Boolean,
    var is_started: Boolean,
    var color: String,
    var start_time: Date,
    var complexity_levels: Map<String, String>,
    var groups: List<String>?,
    var video_preview: String?,
    var video_horizontal_preview: String?,
    val image_preview: ImagePreview?,
    val image_horizontal_preview: ImagePreview?,
    val is_available: Boolean,
    var search_tags: List<String>?,
    var description: String?
) : Parcelable {

    /**
     * Declared in the body, so it is left out of equals, hashCode, copy and toString and is not
     * parcelled; an instance rebuilt by CREATOR starts with false.
     */
    var isHaveAccess = false

    val isCommunity: Boolean
        get() = !is_individual

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Challenge> = object : Parcelable.Creator<Challenge> {
            override fun createFromParcel(parcel: Parcel): Challenge {
                val id = parcel.readInt()
                val daysTotal = parcel.readInt()
                // The !! relies on writeToParcel having written the non-null name; the same holds
                // for color below.
                val name = parcel.readString()!!
                val isIndividual = parcel.readInt() != 0
                val isJoined = parcel.readInt() != 0
                val isStarted = parcel.readInt() != 0
                val color = parcel.readString()!!
                val startTime = parcel.readSerializable() as Date
                // Reads the entry count written first, then that many key/value string pairs; a
                // count of 0 gives an empty map.
                val complexityLevels = buildMap {
                    repeat(parcel.readInt()) {
                        put(parcel.readString()!!, parcel.readString()!!)
                    }
                }
                // Returns null when writeStringList was given a null list, so groups and
                // search_tags keep their nullness across the round trip.
                val groups = parcel.createStringArrayList()
                val videoPreview = parcel.readString()
                val videoHorizontalPreview = parcel.readString()
                // Reads the presence flag; only when it is 1 do the ImagePreview fields follow,
                // otherwise the next value is the horizontal preview's flag.
                val imagePreview = if (parcel.readInt() != 0) ImagePreview.CREATOR.createFromParcel(parcel) else null
                val imageHorizontalPreview = if (parcel.readInt() != 0) ImagePreview.CREATOR.createFromParcel(parcel) else null
                val isAvailable = parcel.readInt() != 0
                val searchTags = parcel.createStringArrayList()
                val description = parcel.readString()
                return Challenge(
                    id,
                    daysTotal,
                    name,
                    isIndividual,
                    isJoined,
                    isStarted,
                    color,
                    startTime,
                    complexityLevels,
                    groups,
                    videoPreview,
                    videoHorizontalPreview,
                    imagePreview,
                    imageHorizontalPreview,
                    isAvailable,
                    searchTags,
                    description
                )
            }

            override fun newArray(size: Int): Array<Challenge?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Builds a fixed placeholder; its complexity map is empty, so calling getIntLevel on it
         * throws.
         */
        fun stub(): Challenge {
            return Challenge(
                0,
                3,
                "Test Challenge",
                true,
                false,
                false,
                "#000000",
                Date(),
                emptyMap(),
                listOf("null"),
                null,
                null,
                null,
                null,
                true,
                null,
                null
            )
        }
    }

    /**
     * No file descriptors are written to the parcel, so no content flags are reported.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(days_total)
        dest.writeString(name)
        dest.writeInt(if (is_individual) 1 else 0)
        dest.writeInt(if (is_joined) 1 else 0)
        dest.writeInt(if (is_started) 1 else 0)
        dest.writeString(color)
        // Stored as a Serializable, which is why CREATOR casts readSerializable back to Date.
        dest.writeSerializable(start_time)
        dest.writeInt(complexity_levels.size)
        complexity_levels.forEach {
            dest.writeString(it.key)
            dest.writeString(it.value)
        }
        dest.writeStringList(groups)
        dest.writeString(video_preview)
        dest.writeString(video_horizontal_preview)
        // The 0/1 flag lets CREATOR tell whether ImagePreview data follows before trying to read
        // it.
        if (image_preview == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            image_preview.writeToParcel(dest, flags)
        }

        if (image_horizontal_preview == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            image_horizontal_preview.writeToParcel(dest, flags)
        }
        dest.writeInt(if (is_available) 1 else 0)
        dest.writeStringList(search_tags)
        dest.writeString(description)
    }
}
