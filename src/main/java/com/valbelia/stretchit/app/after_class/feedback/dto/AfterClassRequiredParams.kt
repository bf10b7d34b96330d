/*
 * Passes a lesson id, the chosen feedback button and optional required params between Android
 * components as a Parcelable. writeToParcel and createFromParcel must keep the same field order:
 * int, then enum name, then nested parcelable.
 */
package com.valbelia.stretchit.app.after_class.feedback.dto

import android.os.Parcel
import android.os.Parcelable
import com.valbelia.stretchit.core_lib.dataset.RequiredParams

class AfterClassRequiredParams(
    val lessonId: Int,
    val feedback: FeedbackButton,
    val requiredParams: RequiredParams?,
) : android.os.Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(lessonId)
        // The enum is written by name and read back with valueOf, so reading throws if the string
        // matches no entry.
        parcel.writeString(feedback.name)
        parcel.writeParcelable(requiredParams, flags)
    }

    override fun describeContents(): Int {
      return 0
    }

    companion object CREATOR : Parcelable.Creator<AfterClassRequiredParams> {
        override fun createFromParcel(parcel: Parcel): AfterClassRequiredParams {
          return AfterClassRequiredParams(
              parcel.readInt(),
              feedback = FeedbackButton.valueOf(parcel.readString()!!),
              parcel.readParcelable(AfterClassRequiredParams::class.java.classLoader),
          )
        }

        override fun newArray(size: Int): Array<AfterClassRequiredParams?> {
          return arrayOfNulls(size)
        }
    }
}
