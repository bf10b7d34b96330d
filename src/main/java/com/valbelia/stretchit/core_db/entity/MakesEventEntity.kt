package com.valbelia.stretchit.core_db.entity

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.valbelia.stretchit.core_lib.dto.MakesEventDto

/**
 * Stored by Room and keyed by id; event needs a Room type converter.
 */
@Entity
data class MakesEventEntity(
    @PrimaryKey val id: String,
    val lessonId: Int,
    val serverUserId: Int,
    val event: MakesEventDto
) {
    companion object {
        /** The row key of a user's event: user id, start time and event id, e.g. "7_20240101T100000_42". */
        fun createPrimaryKey(userId: Int, event: MakesEventDto): String? = "${userId}_${event.start_time}_${event.eventId}"
    }
}
