/*
 * Holds one scheduled lesson or rest day and can be passed through a Parcel. Its getters fill gaps
 * from the nested lesson before using fixed defaults. Rest days are placeholder copies of the UI
 * stub, and they are later recognised only by their name.
 */
package com.valbelia.stretchit.core_lib.dataset

import android.content.Context
import android.os.Parcelable
import com.valbelia.stretchit.core_ui.R
import kotlinx.parcelize.Parcelize
import java.util.Date

@Parcelize
data class ScheduledEvent(
    var id: Int,
    var lesson_id: Int?,
    var start_time: Date,
    var bonus: Int?,
    var calories: Int,
    var completed: Boolean,
    var duration: Int?,
    var full_duration: Int?,
    var name: String,
    var difficulty: Int? = null,
    val lesson: LessonFreeInt? = null,
    val challenge_day: Int? = null,
    val need_photo: Boolean? = null,
    val watched_seconds: Int? = null,
) : Parcelable {

    companion object {

        fun createUiStub(): ScheduledEvent {
            return ScheduledEvent(
                id = 0,
                lesson_id = 0,
                start_time = Date(),
                bonus = null,
                calories = 15,
                completed = false,
                duration = 5,
                full_duration = 145,
                name = "Hamstring Express 2"
            )
        }

        fun createRestDayStub(): ScheduledEvent {
            // Starts from the UI stub and replaces id and name, so isRestStub matches the result.
            return createUiStub().apply {
                id = -1
                name = "Rest Day"
            }
        }

        fun createRestDayStub(completed: Boolean): ScheduledEvent {
            return createUiStub().apply {
                id = -1
                name = "Rest Day"
                this.completed = completed
            }
        }
    }

    fun getDifficultyValue(): Int {
        // Own difficulty first, then the lesson's difficulty, then 1.
        return difficulty ?: lesson?.difficulty ?: 1
    }

    fun getLessonId(): Int {
        // lesson_id first, then lesson.id, then 0.
        return lesson_id ?: lesson?.id ?: 0
    }

    // Whole minutes, rounded up when more than ten seconds remain.
    fun getFullDurationMinutes(): Int? {
        // Example: 145 gives 2 plus 1, because 25 is more than 10, so 3; 70 gives 1; a null
        // full_duration gives null.
        return full_duration?.let { duration ->
            val residual = duration % 60
            (duration / 60) + if (residual > 10) 1 else 0
        }
    }

    fun getMetaInfo(context: Context): String {
        // Rest stubs give an empty string. Otherwise the minutes come from full_duration, then the
        // lesson's mapped fullDurationMinutes, then 0.
        return if (isRestStub()) "" else context.getString(
            R.string.event_meta_2,
            getFullDurationMinutes() ?: lesson?.map()?.fullDurationMinutes ?: 0
        )
    }

    /**
     * Only the name is checked, so any event named "Rest Day" counts, whatever its id.
     */
    fun isRestStub() = name == "Rest Day"

}
