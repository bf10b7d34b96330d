/*
 * Holds one lesson's data and carries it between Android components as a Parcelable. The same JSON
 * keys map onto its fields through both Gson and kotlinx.serialization annotations. Computed
 * members derive stream links for a given quality by inserting a suffix before the file extension,
 * round the full duration to minutes, and list the playable video sources. The companion builds
 * placeholder instances.
 */
package com.valbelia.stretchit.core_lib.dataset

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName

@Parcelize
data class Lesson(

    var name : String,
    var id : Int,
    var `package` : Int,
    var slogan : String,
    var duration : Int,
    var complexity : String,
    var properties : String?,
    var mobile_description : String,
    var met : Double,
    var free : Int?,
    var bonus : Int?,
    var difficulty : Int,
    var full_duration : Int?,
    var is_all_levels : Boolean,
    var url_streaming_full : String?,
    var url_single_file : String?,
    var image1x1 : Image?,
    var image16x11 : Image?,
    @SerialName("is_favorite")
    @SerializedName("is_favorite")
    var isFavorite : Boolean,
    @SerialName("trainer_profile")
    @SerializedName("trainer_profile")
    var trainer : Trainer?,
    @SerialName("property_items")
    @SerializedName("property_items")
    var equipments : List<String> = listOf(),
    @SerialName("is_available")
    @SerializedName("is_available")
    var isAvailable : Boolean,
    @SerialName("search_tags")
    @SerializedName("search_tags")
    var searchTags : List<String>?
):Parcelable{


    /**
     * Marked IgnoredOnParcel, so this flag resets to false whenever a Lesson is restored from a
     * parcel. It is declared in the body rather than the constructor, so data-class equals,
     * hashCode and copy do not include it.
     */
    @IgnoredOnParcel
    var isHaveAccess : Boolean = false


    /**
     * streaming link with the quality suffix inserted before the file extension
     */
    private fun getLinkForQuality(q : String) : String? {
        if (url_streaming_full == null)return null
        // The last dot is used, so dots earlier in the host or path are left alone. For example,
        // "a.b/video.m3u8" with "+1080" becomes "a.b/video+1080.m3u8".
        val i = url_streaming_full!!.lastIndexOf(".")
        val l = url_streaming_full!!.substring(0, i)
        val rs = url_streaming_full!!.substring(i)
        return l + q + rs
    }

    /**
     * 1080 link
     */
    fun get1080QualityLink(): String? {
        return getLinkForQuality("+1080")
    }

    fun get720QualityLink(): String? {
        return getLinkForQuality("+720")
    }

    /**
     * full lesson duration
     */
    val fullDurationSeconds : Int
        get() = full_duration ?: 0
    /**
     * Rounds up only when the leftover seconds exceed 10. For example, 214 s gives 3 plus 1
     * (remainder 34), so 4, while 130 s gives 2 (remainder 10). A null full_duration yields 0.
     */
    val fullDurationMinutes : Int
        get() = fullDurationSeconds / 60 + if (fullDurationSeconds % 60 > 10) 1 else 0

    /**
     * Lists the 720 stream link first and the single-file URL second. Either entry is null when
     * its source URL is null.
     */
    val videoVariants : List<String?>
        get() = listOf(get720QualityLink(), url_single_file)





    /**
     * Only the value 1 counts as free, so null or any other number returns false.
     */
    fun isFree() : Boolean{
        return free == 1
    }

    // package id of tutorial lessons
    fun isTutorial() : Boolean{
        return `package` == 18
    }




    companion object {

        /**
         * Blank placeholder with zero id and duration 15. The trailing positional null fills
         * searchTags.
         */
        fun getEmpty():Lesson{
            return Lesson(
                name = "",
                id = 0,
                `package` = 0,
                slogan = "",
                duration = 15,
                complexity = "",
                properties = null,
                mobile_description = "",
                met = 0.0,
                free = 0,
                bonus = null,
                difficulty = 1,
                full_duration = 0,
                is_all_levels = true,
                url_streaming_full = null,
                url_single_file = null,
                image1x1 = null,
                image16x11 = null,
                isFavorite = false,
                trainer = null,
                equipments = listOf<String>(),
                isAvailable = false,
                null
            )
        }

        /**
         * Sample lesson with filled-in text, whose full_duration of 214 shows as 4 minutes through
         * fullDurationMinutes.
         */
        fun getStub():Lesson{
            return Lesson(
                name = "Full Body Express",
                id = 0,
                `package` = 0,
                slogan = "Lesson slogan",
                duration = 15,
                complexity = "beginner",
                properties = null,
                mobile_description = "Mobile lesson description",
                met = 0.0,
                free = 0,
                bonus = null,
                difficulty = 1,
                full_duration = 214,
                is_all_levels = true,
                url_streaming_full = null,
                url_single_file = null,
                image1x1 = null,
                image16x11 = null,
                isFavorite = false,
                trainer = null,
                equipments = listOf<String>(),
                isAvailable = false,
                null
            )
        }

    }
}
