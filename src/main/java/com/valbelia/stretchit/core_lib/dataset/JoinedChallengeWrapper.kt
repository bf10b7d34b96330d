/*
 * Holds one joined program as read from JSON: the Challenge, its scheduled events, media, optional
 * rest days, progress counts and start times. Gson maps the snake_case keys through the field
 * annotations, and @SerialName gives kotlinx.serialization the same names.
 */
package com.valbelia.stretchit.core_lib.dataset

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import java.util.Date

data class JoinedChallengeWrapper(
    val program : Challenge,
    val events : List<ScheduledEvent>,
    val media : List<Media>,
    val restDays : List<RestDay>?,
    @field:SerializedName("days_finished") @SerialName("days_finished")
    val daysFinished : Int,
    @field:SerializedName("days_total") @SerialName("days_total")
    val daysTotal : Int,
    val name : String,
    val notify : Boolean,
    @field:SerializedName("is_started") @SerialName("is_started")
    val isStarted : Boolean,
    @field:SerializedName("is_individual") @SerialName("is_individual")
    val isIndividual : Boolean,
    val complexity : Int,
    @field:SerializedName("start_time") @SerialName("start_time")
    var startTime : Date,
    @field:SerializedName("class_start_time") @SerialName("class_start_time")
    var classStartTime : Date?,
) {
    /**
     * Folds each property in declaration order as result = 31 * result + part; Int fields add
     * directly and null restDays or classStartTime add 0. startTime and classStartTime are var and
     * included, so changing them changes the hash.
     */
    override fun hashCode(): Int {
        var result = program.hashCode()
        result = 31 * result + events.hashCode()
        result = 31 * result + media.hashCode()
        result = 31 * result + (restDays?.hashCode() ?: 0)
        result = 31 * result + daysFinished
        result = 31 * result + daysTotal
        result = 31 * result + name.hashCode()
        result = 31 * result + notify.hashCode()
        result = 31 * result + isStarted.hashCode()
        result = 31 * result + isIndividual.hashCode()
        result = 31 * result + complexity
        result = 31 * result + startTime.hashCode()
        result = 31 * result + (classStartTime?.hashCode() ?: 0)
        return result
    }
}
