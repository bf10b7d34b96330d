package com.valbelia.stretchit.core_lib.dataset

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Package(
    val id  : Int  ,
    val name  : String ,
    val count_lessons  : Int  ,
    val duration  : Double ,
    val description  : String ,
    val video_preview  : String ,
    val image_preview  : ImagePreview
) : Parcelable {

    // The tutorial package is identified by its fixed id.
    fun isTutorial(): Boolean {
        return id == 18
    }

}
