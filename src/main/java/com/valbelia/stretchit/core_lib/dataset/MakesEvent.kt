/*
 * Holds a scheduled event together with the challenge totals. Moshi and Gson both read these under
 * the same snake_case keys, and the class is Parcelable so it can be passed between Android
 * components. The three value getters turn the numbers into display strings.
 */
package com.valbelia.stretchit.core_lib.dataset

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.Json

@Parcelize
@SuppressLint("ParcelCreator")
data class MakesEvent(
	val event: ScheduledEvent,
	val is_challenge_fully_done: Boolean,
	@Json(name = "total_challenge_minutes")
	@SerializedName("total_challenge_minutes")
	val totalProgramMinutes: Int? = null,
	@Json(name = "total_challenge_calories")
	@SerializedName("total_challenge_calories")
	val totalProgramCalories: Int? = null,
	@Json(name = "total_challenge_points")
	@SerializedName("total_challenge_points")
	val totalProgramPoints: Int? = null,
	@Json(name = "challenge_fully_done_bonus")
	@SerializedName("challenge_fully_done_bonus")
	val challengeFullyDoneBonus: Int? = null
): Parcelable {

    companion object {
        /**
         * Stub for UI placeholders with every total left null, so each value getter falls back to
         * the stub event's own figures.
         */
        fun getStub() = MakesEvent(ScheduledEvent.createUiStub(), false)
    }

    /**
     * The program total wins over the event's own figure. For example, a totalProgramCalories of
     * 120 gives "120" whatever the event holds.
     */
    val caloriesValue get() = (totalProgramCalories ?: event.calories).toString()
    /**
     * Unlike the other two getters, this one yields an empty string when both the total and the
     * event bonus are null.
     */
    val pointsValue get() = (totalProgramPoints ?: event.bonus)?.toString() ?: ""
    val minutesValue get() = (totalProgramMinutes ?: event.getFullDurationMinutes()).toString()

}
