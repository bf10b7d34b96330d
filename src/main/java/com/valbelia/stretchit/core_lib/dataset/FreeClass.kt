/*
 * Parcelable summary of a lesson for a free class, which also works as a file download unit whose
 * URL points at the class image. Instances can be built directly or derived from a Lesson through
 * the companion factory.
 */
package com.valbelia.stretchit.core_lib.dataset

import android.os.Parcelable
import com.valbelia.stretchit.core_lib.modules.core.downloads.FileDownloadUnit
import kotlinx.parcelize.Parcelize
import java.net.URL

@Parcelize
data class FreeClass(
        override val id: Int,
        val title: String,
        val imageURL: String,
        val description: String,
        val metaInfo: String,
        var isLast: Boolean = false) : Parcelable, FileDownloadUnit {

    /**
     * Built fresh from imageURL on each read.
     */
    override val url: URL
        get() {
            return URL(imageURL)
        }

    companion object {

        fun freeClass(lesson: Lesson): FreeClass {
            // The minute figure is interpolated as "null" when the lesson has no full_duration.
            val metaInfo = "${lesson.full_duration?.round()} min | ${lesson.complexity.capitalize()}"
            // A missing 240 square image becomes an empty imageURL, and isLast keeps its default
            // of false.
            return FreeClass(lesson.id, lesson.name, lesson.images.s3_square_240 ?: "", lesson.slogan, metaInfo)
        }

    }

}
