/*
 * Navigation key for the single-lesson screen. It carries the lesson, the planned date and the
 * package, and can be written to and rebuilt from a Parcel. createFragment supplies the
 * AddClassLessonFragment that reads these values back.
 */
package com.valbelia.stretchit.app.add_class.lesson

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.Package
import com.valbelia.stretchit.core_lib.navigation.BaseKey
import java.util.Date

class AddClassLessonKey(
    val lesson: Lesson,
    val date: Date,
    val pack: Package
) : BaseKey, Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AddClassLessonKey> =
            object : Parcelable.Creator<AddClassLessonKey> {
                override fun createFromParcel(source: Parcel): AddClassLessonKey {
                    return AddClassLessonKey(
                        source.readParcelable(AddClassLessonKey::class.java.classLoader)!!,
                        source.readSerializable() as Date,
                        source.readParcelable(AddClassLessonKey::class.java.classLoader)!!
                    )
                }

                override fun newArray(size: Int): Array<AddClassLessonKey?> {
                    return arrayOfNulls(size)
                }
            }
    }

    override fun createFragment() = AddClassLessonFragment()

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Any change to this write order needs the same change in createFromParcel.
        out.writeParcelable(lesson, flags)
        out.writeSerializable(date)
        out.writeParcelable(pack, flags)
    }
}
