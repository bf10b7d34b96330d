/*
 * Carries a named competition result with optional current and previous weeks, a remain list and a
 * results list. Every member except name is nullable, so getEmpty can return an instance holding
 * only an empty name. When parceled, each nullable member is written behind an int flag, 0 for
 * null and 1 for present. Each list also writes its size and then its elements. createFromParcel
 * reads the same sequence back, so the order currentWeek, name, previousWeek, remain, results is
 * fixed on both sides.
 */
package com.valbelia.stretchit.core_lib.dataset

import kotlinx.parcelize.parcelableCreator
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import com.squareup.moshi.Json

data class CompetitionResult(
    @SerializedName("current_week")
    @Json(name = "current_week")
    val currentWeek: CompetitionWeek?,
    val name: String,
    @SerializedName("previous_week")
    @Json(name = "previous_week")
    val previousWeek: CompetitionWeek?,
    val remain: List<CompetitionRemain>?,
    val results: List<Result>?
) : Parcelable {

    companion object {
        fun getEmpty(): CompetitionResult {
            return CompetitionResult(
                currentWeek = null,
                name = "",
                previousWeek = null,
                remain = null,
                results = null
            )
        }

        @JvmField
        val CREATOR: Parcelable.Creator<CompetitionResult> =
            object : Parcelable.Creator<CompetitionResult> {
                override fun createFromParcel(parcel: Parcel): CompetitionResult {
                    return CompetitionResult(
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            CompetitionWeek.CREATOR.createFromParcel(parcel)
                        },
                        parcel.readString()!!,
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            CompetitionWeek.CREATOR.createFromParcel(parcel)
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            // The element count comes after the presence flag. For example, a
                            // stored list of 2 remains gives flag 1, count 2, then two
                            // CompetitionRemain blocks, which are read here into a new ArrayList.
                            // A count of 0 gives an empty list, which differs from null.
                            parcel.readInt().let {
                                val list = arrayListOf<CompetitionRemain>()
                                for (i in 0 until it) {
                                    list.add(CompetitionRemain.CREATOR.createFromParcel(parcel))
                                }
                                list
                            }
                        },
                        if (parcel.readInt() == 0) {
                            null
                        } else {
                            parcel.readInt().let {
                                val list = arrayListOf<Result>()
                                for (i in 0 until it) {
                                    // Result's creator is obtained through kotlinx.parcelize's
                                    // parcelableCreator, and it must read exactly the bytes that
                                    // Result.writeToParcel wrote.
                                    list.add(parcelableCreator<Result>().createFromParcel(parcel))
                                }
                                list
                            }
                        }
                    )
                }

                override fun newArray(size: Int): Array<CompetitionResult?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // A null week writes only the 0 flag, which takes one int; a present week writes 1
        // followed by its own fields.
        if (currentWeek == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            currentWeek!!.writeToParcel(dest, flags)
        }
        dest.writeString(name)
        if (previousWeek == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            previousWeek.writeToParcel(dest, flags)
        }
        if (remain == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The size goes before the elements so the reader knows how many CompetitionRemain
            // blocks to read. An empty list writes flag 1 and size 0.
            dest.writeInt(remain.size)
            remain.forEach { it.writeToParcel(dest, flags) }
        }
        if (results == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(results.size)
            // Each Result writes itself inline in list order, and the reader keeps that order.
            results.forEach { it.writeToParcel(dest, flags) }
        }
    }

}
