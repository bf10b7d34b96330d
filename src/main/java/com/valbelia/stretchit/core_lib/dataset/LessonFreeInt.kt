/*
 * Holds one lesson as parsed from JSON, with the free flag as a nullable Boolean, and carries it
 * between Android components as a Parcelable. writeToParcel and Creator.createFromParcel depend on
 * position alone, so both must handle the fields in the same order. Each nullable Boolean, Int,
 * Image and Trainer is preceded by an int presence flag, which the reader checks before it reads
 * the value. map() builds a Lesson, turning free into 1, 0 or null and passing every other field
 * through unchanged.
 */
package com.valbelia.stretchit.core_lib.dataset

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

/**
 * The Gson and Moshi annotations map the same snake_case JSON keys, so either parser fills the
 * renamed properties.
 */
data class LessonFreeInt(
    var name: String,
    var id: Int,
    var `package`: Int,
    var slogan: String,
    var duration: Int,
    var complexity: String,
    var properties: String?,
    var mobile_description: String,
    var met: Double,

    var free: Boolean?,
    var bonus: Int?,
    var difficulty: Int,

    var full_duration: Int?,

    var is_all_levels: Boolean,
    var url_streaming_full: String?,
    var url_single_file: String?,
    var image1x1: Image?,
    var image16x11: Image?,

    @SerializedName("is_favorite")
    @Json(name = "is_favorite")
    var isFavorite: Boolean,
    @SerializedName("trainer_profile")
    @Json(name = "trainer_profile")
    var trainer: Trainer?,
    @SerializedName("property_items")
    @Json(name = "property_items")
    var equipments: List<String> = listOf(),
    @SerializedName("is_available")
    @Json(name = "is_available")
    var isAvailable: Boolean,
    @SerializedName("search_tags")
    @Json(name = "search_tags")
    var searchTags: List<String>?,

    ) : Parcelable {
    class Creator : Parcelable.Creator<LessonFreeInt> {
        override fun createFromParcel(parcel: Parcel): LessonFreeInt {
            // Arguments follow the writer's order. For example, free = true is written as 1 then
            // 1, and read here as a flag of 1, then 1 != 0, which gives true.
            return LessonFreeInt(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString()!!,
                parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else  Image.CREATOR.createFromParcel(parcel) },
                parcel.readInt().let { if (it == 0) null else  Image.CREATOR.createFromParcel(parcel) },
                parcel.readInt() != 0,
                parcel.readInt().let { if (it == 0) null else parcelableCreator<Trainer>().createFromParcel(parcel) },
                parcel.createStringArrayList()!!,
                parcel.readInt() != 0,
                parcel.createStringArrayList(),
            )
        }

        /**
         * Required by Parcelable.Creator for typed arrays; every slot starts as null.
         */
        override fun newArray(size: Int): Array<LessonFreeInt?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LessonFreeInt> = Creator()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeInt(id)
        parcel.writeInt(`package`)
        parcel.writeString(slogan)
        parcel.writeInt(duration)
        parcel.writeString(complexity)
        // Nullable strings need no flag, because writeString and readString encode null
        // themselves.
        parcel.writeString(properties)
        parcel.writeString(mobile_description)
        parcel.writeDouble(met)
        // nullable values are preceded by a presence flag (0 = null, 1 = present)
        free.apply {
            if (this == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(if (this) 1 else 0)
            }
        }

        // A bonus of 5 is written as 1 then 5, and a null bonus as a single 0, which the reader
        // sees as absent.
        bonus.apply {
            if (bonus == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(bonus as Int)
            }
        }

        parcel.writeInt(difficulty)
        full_duration.apply {
            if (full_duration == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                parcel.writeInt(this as Int)
            }
        }
        // Booleans are stored as 1 or 0, and the reader treats any nonzero value as true.
        parcel.writeInt(if (is_all_levels) 1 else 0)
        parcel.writeString(url_streaming_full)
        parcel.writeString(url_single_file)

        image1x1.apply {
            if (this == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                // The image writes its own fields after the flag, and the reader hands the parcel
                // to Image.CREATOR at that same point.
                this.writeToParcel(parcel, flags)
            }
        }
        image16x11.apply {
            if (this == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                this.writeToParcel(parcel, flags)
            }
        }

        parcel.writeInt(if (isFavorite) 1 else 0)

        trainer.apply {
            if (this == null){
                parcel.writeInt(0)
            }else{
                parcel.writeInt(1)
                // This is read back through parcelableCreator<Trainer>(), so it must stay in step
                // with Trainer's own parcel format.
                this.writeToParcel(parcel, flags)
            }
        }
        // This list is never null, so the reader's createStringArrayList()!! always gets a list
        // back.
        parcel.writeStringList(equipments)
        parcel.writeInt(if (isAvailable) 1 else 0)
        // A null searchTags is written as a null list, which createStringArrayList returns as
        // null.
        parcel.writeStringList(searchTags)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }


    /**
     * Converts to the Lesson model, which takes free as an Int. equipments and searchTags are
     * passed by name.
     */
    fun map(): Lesson {
        return Lesson(
            name,
            id,
            `package`,
            slogan,
            duration,
            complexity,
            properties,
            mobile_description,
            met,
            free.let {
                // true becomes 1, false becomes 0, and null stays null.
                when{
                    it == true -> 1
                    it == false -> 0
                    else -> null
                }
            },
            bonus,
            difficulty,
            full_duration,
            is_all_levels,
            url_streaming_full,
            url_single_file,
            image1x1,
            image16x11,
            isFavorite,
            trainer,
            equipments = equipments,
            isAvailable,
            searchTags = searchTags
        )
    }

}
