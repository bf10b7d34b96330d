/*
 * Holds a trainer's id, name and avatar; @Parcelize makes it Parcelable, so it can go into a
 * Bundle or Intent.
 */
package com.valbelia.stretchit.core_lib.dataset

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Trainer(
    val id:Int,
    val name:String,
    val avatar:String
):Parcelable
