package com.valbelia.stretchit.core_lib.dataset

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import za.i_2

@Parcelize
data class AchievementType(
    var id: Int,
    var name: String,
    @i_2(name = "is_system")
    @SerializedName("is_system")
    val isSystem: Boolean = false,
): Parcelable
